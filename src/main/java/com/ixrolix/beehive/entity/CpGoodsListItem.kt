/*
 * Immutable data class for one goods list item; price is a Double but discountsPrice is an Int.
 */
package com.ixrolix.beehive.entity

data class CpGoodsListItem(
    val carType: String,
    val description: String,
    val discountsPrice: Int,
    val id: Int,
    val carTypeDesc: String,
    val effectiveDay: Int,
    val name: String,
    val price: Double,
    val serviceMileage: Int,
    val serviceTime: Double
)
