/*
 * Payment body for an order; accountPay, couponId and maintainBill travel as strings.
 */
package com.ixrolix.beehive.requestEntity

data class PayFissionOrderRequest(
    var orderId: Int,
    var type: Int,
    var accountPay: String,
    var couponId: String,
    var maintainBill: String
) : BaseRequest()
