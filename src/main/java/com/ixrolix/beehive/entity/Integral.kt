package com.ixrolix.beehive.entity

/**
 * Answer of bonusPoint/viewGoods.c: goods that points can be exchanged for, and the user's points.
 */
data class Integral(var goods: List<Detail>, var point: Int) : BaseOldEntity() {

    data class Detail(
        var id: Int,
        var name: String,
        var description: String,
        var point: Int,
        var exchangeRule: List<Rule>
    )

    data class Rule(var 描述: String)
}
