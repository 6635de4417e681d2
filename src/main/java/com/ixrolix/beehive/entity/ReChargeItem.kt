package com.ixrolix.beehive.entity

import java.math.BigDecimal

/**
 * One preset of the recharge grid: pay money, get giftMoney on top. isChoose is the grid's
 * selection.
 */
class ReChargeItem(val money: Double, val giftMoney: Double) {
    var isChoose: Boolean = false

    val title: String
        get() = "${plain(money)}元"

    val subTitle: String
        get() = "送${plain(giftMoney)}元"

    private fun plain(v: Double) = BigDecimal(v.toString()).stripTrailingZeros().toPlainString()
}
