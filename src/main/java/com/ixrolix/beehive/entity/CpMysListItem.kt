/*
 * Immutable data class for one list item; overdueTime is a Long, and the residual values are
 * Doubles.
 */
package com.ixrolix.beehive.entity

data class CpMysListItem(
    val carType: String,
    val carTypeDesc: String,
    val couponId: Int,
    val id: Int,
    val name: String,
    val overdueTime: Long,
    val residualServiceMileage: Double,
    val residualServiceTime: Double,
    val status: Int
)
