package com.ixrolix.beehive.entity

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * One row of the recharge history. payType 1 is Alipay, 2 WeChat; createTime is epoch ms.
 */
class RechargeHistoryItem(
    val rechargeAmount: Double,
    val rechargeGiftAmount: Double,
    val payType: Int,
    val createTime: Long
) {
    val timeText: String
        get() = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(Date(createTime))

    val moneyText: String
        get() = "充值${rechargeAmount}元"

    val giftMoneyText: String
        get() = "赠送${rechargeGiftAmount}元"

    val typeText: String
        get() = when (payType) {
            1 -> "支付宝"
            2 -> "微信"
            else -> ""
        }
}
