/*
 * Sign-up body: mobile number, SMS code, password and invitation code strings.
 */
package com.ixrolix.beehive.requestEntity

data class RegisterRequest(
    var mobileNo: String,
    var smsCode: String,
    var password: String,
    var invitationCode: String
) : BaseRequest()
