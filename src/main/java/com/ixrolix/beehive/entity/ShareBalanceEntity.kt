package com.ixrolix.beehive.entity

/**
 * Payload of v2/account/withdraw/info. No screen in the tree reads it yet.
 */
data class ShareBalanceEntity(
    val balance: Double
)
