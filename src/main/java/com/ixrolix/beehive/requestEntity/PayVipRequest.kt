/*
 * Carries a vip id, a type and two Double amounts; extends BaseRequest.
 */
package com.ixrolix.beehive.requestEntity

data class PayVipRequest (
    var vipId:Int,
    var amount:Double,
    var type:Int,
    var accountAmount:Double
): BaseRequest()
