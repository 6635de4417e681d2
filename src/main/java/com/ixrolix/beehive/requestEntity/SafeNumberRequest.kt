/*
 * Request body carrying just one mobileNo string and no other fields.
 */
package com.ixrolix.beehive.requestEntity

data class SafeNumberRequest(var mobileNo: String) : BaseRequest()
