package com.ixrolix.beehive.entity

/**
 * 租赁车状态
 */
data class CarRentState(
    var serviceTime: Long,
    @get:JvmName("orderTimeValue") var orderTime: Long,
    //租赁车状态： true 可租赁 false 不可租赁
    var isFree: Boolean
) : BaseOldEntity() {
    /** Java-style accessor used by GoViewModel. */
    fun getOrderTime(): Long = orderTime
}
