package com.ixrolix.beehive.requestEntity

/**
 * Subscribes to package packageId; location is where the car is to be delivered and useTime
 * (epoch ms) when.
 */
data class FissionOrderRequest(
    var packageId: Int,
    var type: Int,
    var location: String,
    var useTime: Long
) : BaseRequest()
