package com.ixrolix.beehive.entity

/**
 * 违章记录
 */
data class WeiZhangItem(
    val carNumber: String,
    val createTime: Long,
    val fines: Int,
    val handle: String,
    val id: Int,
    val idName: String,
    val location: String,
    val locationName: String,
    val mobileNo: String,
    val number: String,
    val pecTime: String,
    val penaltyPoint: Int,
    val reason: String,
    val remark: String,
    val status: Int,
    val updateTime: String
)
