/*
 * Immutable area entry from the nearby-areas response, with name, city code, coordinates and a car
 * count that defaults to 0.
 */
package com.ixrolix.beehive.entity

data class AreaBean(
    val carCount: Int = 0,
    val cityCode: String,
    val id: Long,
    val latitude: Double,
    val longitude: Double,
    val name: String
)
