/*
 * Immutable data class holding one car list item, with generated equality and copy.
 */
package com.ixrolix.beehive.entity

data class CpCarListItem(
    val carType: String,
    val carTypeInfo: String,
    val config: String,
    val createTime: String,
    val guideType: Int,
    val id: Int,
    val typeDes: String
)
