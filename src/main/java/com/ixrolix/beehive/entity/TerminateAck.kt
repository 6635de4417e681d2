package com.ixrolix.beehive.entity

/**
 * result "10005" means the return is still pending and should be asked again.
 */
data class TerminateAck(var orderId: Int) : BaseOldEntity()
