package com.ixrolix.beehive.entity

/**
 * Answer of invoice/order/list.c: the orders that may still be invoiced, and the allowed total.
 */
data class Invoice(
    var config: Config?,
    var orders: List<Order>
) : BaseOldEntity() {

    data class Config(var max: Double, var min: Double)

    data class Order(
        var orderId: Int,
        var stopTime: Long,
        var fee: Double
    )
}
