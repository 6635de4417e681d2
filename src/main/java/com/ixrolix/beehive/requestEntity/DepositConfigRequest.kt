package com.ixrolix.beehive.requestEntity

/**
 * Asks config/getSysConfigs.c for the cities where no deposit is taken.
 */
data class DepositConfigRequest(
    var cityCode: String
) : BaseRequest() {
    var appType: String = "ANDROID"
    var keys: ArrayList<String> = arrayListOf("FREE_DEPOSIT_CITYCODE")
}
