/*
 * Holds a nullable current VIP record; its detail starts as a new Vip.VipDetail and its times at
 * zero.
 */
package com.ixrolix.beehive.entity

data class MyVip(var userVip: CurrentVip?) : BaseOldEntity() {

    open class CurrentVip() {
        var vip: Vip.VipDetail = Vip.VipDetail()
        var createTime: Long = 0
        var startTime: Long = 0
        var endTime: Long = 0
    }
}
