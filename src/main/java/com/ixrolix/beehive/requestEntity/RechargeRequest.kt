/*
 * Carries a Double amount and two Int codes, all mutable; extends BaseRequest.
 */
package com.ixrolix.beehive.requestEntity

data class RechargeRequest (
        var amount:Double,
        var type:Int,
        var depositType:Int
): BaseRequest()
