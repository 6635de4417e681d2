/*
 * Builds a config query for a city with the fixed ANDROID app type, a list of six config keys, and
 * the mobile number of the user stored under user_cache. The number is looked up once, when the
 * object is built, so a later change to the cache does not update an existing request.
 */
package com.ixrolix.beehive.requestEntity

import com.ixrolix.beehive.base.application.MApplication
import com.ixrolix.beehive.entity.User
import com.ixrolix.beehive.util.Cache

data class LoginConfigRequest(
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
    /**
     * Becomes an empty string if the user, its info or its number is null.
     */
    var mobileNo: String = getUser()?.userInfo?.mobileNo ?: ""

    private fun getUser(): User? {
        val user =
            Cache.get(MApplication.mApplication.applicationContext).getAsObject("user_cache") as User?
        return user
    }
}
