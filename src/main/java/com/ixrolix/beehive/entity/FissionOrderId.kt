package com.ixrolix.beehive.entity

/**
 * id is the created order, routed to billPayment as an Int "orderId".
 */
data class FissionOrderId(var id: Int) : BaseOldEntity()
