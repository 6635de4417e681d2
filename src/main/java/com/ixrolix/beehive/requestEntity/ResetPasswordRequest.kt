/*
 * Password reset body: mobile number, SMS code and password, all strings.
 */
package com.ixrolix.beehive.requestEntity

data class ResetPasswordRequest(
    var mobileNo: String,
    var smsCode: String,
    var password: String
) : BaseRequest()
