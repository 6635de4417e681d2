package com.ixrolix.beehive.entity

data class ExchangeHistory(var records: List<Record>) : BaseOldEntity() {

    /**
     * One points exchange; createTime is epoch milliseconds.
     */
    data class Record(
        var name: String,
        var point: Int,
        var createTime: Long
    )
}
