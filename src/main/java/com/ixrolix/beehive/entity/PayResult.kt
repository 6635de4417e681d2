package com.ixrolix.beehive.entity

/**
 * Outcome of an Alipay payment as the pay SDK reports it; resultStatus "9000" means paid.
 */
data class PayResult(
    val resultStatus: String,
    val result: String,
    val memo: String
)
