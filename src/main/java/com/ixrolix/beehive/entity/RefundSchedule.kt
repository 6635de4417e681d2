package com.ixrolix.beehive.entity

/**
 * Answer of deposit/refundRecords.c: the steps of one deposit refund.
 */
data class RefundSchedule(var records: List<Record>) : BaseOldEntity() {

    data class Record(
        var state: Int,
        var desp: String,
        var createTime: Long
    )
}
