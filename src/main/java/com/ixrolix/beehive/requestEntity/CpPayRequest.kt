/*
 * Payment request with only val fields and no BaseRequest parent.
 */
package com.ixrolix.beehive.requestEntity

data class CpPayRequest(
    val accountPay: Double,
    val carType: String,
    val couponGoodsId: Int,
    val otherPay: Double,
    val payType: Int,
	val tradeType: String
)
