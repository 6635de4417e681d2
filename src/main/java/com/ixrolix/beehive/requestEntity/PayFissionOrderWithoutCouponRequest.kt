/*
 * Same payment body as PayFissionOrderRequest, but without the couponId field.
 */
package com.ixrolix.beehive.requestEntity

data class PayFissionOrderWithoutCouponRequest(
    var orderId: Int,
    var type: Int,
    var accountPay: String,
    var maintainBill: String
) : BaseRequest()
