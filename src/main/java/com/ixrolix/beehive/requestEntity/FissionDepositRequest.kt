package com.ixrolix.beehive.requestEntity

/**
 * depositType 1 asks for the deposit of the package (fission) flow, 0 for renting by time.
 */
data class FissionDepositRequest(var depositType: Int) : BaseRequest()
