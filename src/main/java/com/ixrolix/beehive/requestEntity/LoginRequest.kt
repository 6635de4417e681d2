/*
 * Request body with the mobileNo and password fields used to log in.
 */
package com.ixrolix.beehive.requestEntity

data class LoginRequest(
    var mobileNo: String,
    var password: String
) : BaseRequest()
