/*
 * Carries one mutable carId string; extends BaseRequest and adds no logic.
 */
package com.ixrolix.beehive.requestEntity

data class ReqCheckRequest (
    var carId:String
): BaseRequest()
