package com.ixrolix.beehive.viewModel.main.personal

/**
 * Header model type of the balance detail month groups (BalanceDetailViewModel names it as the
 * second type argument of its GroupItemDecoration).
 */
class BalanceDetailGroupViewModel
