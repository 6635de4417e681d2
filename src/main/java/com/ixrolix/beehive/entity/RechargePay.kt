package com.ixrolix.beehive.entity

/**
 * payType falls back to -1 when omitted; every other field must be supplied.
 */
data class RechargePay(
    /**充值时间*/
    val createTime: Long,
    /**充值金额*/
    val rechargeAmount: Double,
    /**支付标识*/
    val payCode: String,
    /**充值赠送金额*/
    val rechargeGiftAmount: Double,
    /**状态*/
    val state: Int,
    val uuid: String,
    val payType: Int = -1  //支付类型
)
