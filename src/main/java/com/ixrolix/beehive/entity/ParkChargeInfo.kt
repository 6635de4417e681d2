package com.ixrolix.beehive.entity

/**
 * Parking-charge data served from the static charge host.
 */
data class ParkChargeInfo(var parks: List<Park>) {

    data class Park(
        var name: String,
        var latitude: Double,
        var longitude: Double,
        var price: String
    )
}
