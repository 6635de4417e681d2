package com.ixrolix.beehive.entity

/**
 * Where a subscribed car was left: name of the place and up to three photo URLs.
 */
data class ParkingInfo(
    var name: String,
    var photos: List<String>?
) : BaseOldEntity()
