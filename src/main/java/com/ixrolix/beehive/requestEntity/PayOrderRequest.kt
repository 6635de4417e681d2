/*
 * Carries an order id, a type, coupon strings and payment fields; extends BaseRequest.
 */
package com.ixrolix.beehive.requestEntity

import java.util.ArrayList

data class PayOrderRequest (
    var orderId:Int,
    var type:Int,
    var accountPay:String,
    var coupons:MutableList<String>,
    var zhifubao:String,
    var enterpriseAccountPay:Double
): BaseRequest()
