package com.ixrolix.beehive.entity

data class BalanceDetail(var records: List<Record>) : BaseOldEntity() {

    /**
     * One account movement; createTime is epoch milliseconds.
     */
    data class Record(
        var createTime: Long,
        var amount: Double,
        var desp: String
    )
}
