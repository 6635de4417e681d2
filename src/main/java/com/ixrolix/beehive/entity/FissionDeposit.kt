package com.ixrolix.beehive.entity

/**
 * deposit/view.c answers a Deposit for the fission flow too, so this is the same type.
 */
typealias FissionDeposit = Deposit
