/*
 * Carries a carId string and an isFree flag; extends BaseRequest.
 */
package com.ixrolix.beehive.requestEntity

data class ReqTerminateRequest (
    var carId:String,
    var isFree:Boolean
): BaseRequest()
