package com.ixrolix.beehive.entity

/**
 * 车辆处于  superStop : true 特座区域内可以停车 false 超出特座范围，不可停车
 */
data class CarStopCheck(
    var isSuperStop: Boolean = false
) : BaseOldEntity()
