/*
 * Holds a fractional sharedHours figure together with couponDesp text.
 */
package com.ixrolix.beehive.entity

data class SharingDetail(
    val sharedHours: Double,
    val couponDesp: String
)
