package com.ixrolix.beehive.entity

import java.io.Serializable

/**
 * Logged-in user, cached under "user_cache", so it and UserInfoBean must stay Serializable.
 */
data class User(var authToken: String, var userInfo: UserInfoBean) : Serializable {

    data class UserInfoBean(
        var mobileNo: String,
        /** 0 not uploaded, 1 verified, 2 pending, 3 rejected, 4 deferred */
        var driverLicAuthState: Int
    ) : Serializable
}
