/*
 * Carries the same city code, app type and six keys as LoginConfigRequest, but sends no mobile
 * number and never reads the cache.
 */
package com.ixrolix.beehive.requestEntity

data class NotLoginConfigRequest(
    var cityCode: String
) {
    var appType: String = "ANDROID"
    //APP_VERSION,IMG_STARTUP,APP_UPGRADE,RENT_DISTANCE_LIMIT,PARK_DISTANCE_LIMIT,NOTICE
    var keys: ArrayList<String> =
        arrayListOf(
            "APP_VERSION",
            "IMG_STARTUP",
            "APP_UPGRADE",
            "RENT_DISTANCE_LIMIT",
            "PARK_DISTANCE_LIMIT",
            "NOTICE"
        )
}
