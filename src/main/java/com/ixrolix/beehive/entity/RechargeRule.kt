package com.ixrolix.beehive.entity

/**
 * 充值规则: paying minAmount earns giftAmount on top.
 */
data class RechargeRule(
    val minAmount: Double,
    val giftAmount: Double
)
