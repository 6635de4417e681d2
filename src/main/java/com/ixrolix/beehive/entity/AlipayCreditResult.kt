/*
 * Response entity on BaseOldEntity that wraps one Alipay credit record in data. The nested class
 * holds the amount, trade and payer identifiers, status text, and creation, update and expiry
 * times as Long values.
 */
package com.ixrolix.beehive.entity

data class AlipayCreditResult(var data: AlipayCredit) : BaseOldEntity() {

    data class AlipayCredit(
        var amount: Double,
        var authNo: String,
        var mobileNo: String,
        var type: String,
        var userId: Int,
        var target: Int,
        var createdAt: Long,
        var expiredAt: Long,
        var payerLogonId: String,
        var outTradeNo: String,
        var id: Int,
        var payerUserId: String,
        var status: String,
        var updatedAt: Long
    )
}
