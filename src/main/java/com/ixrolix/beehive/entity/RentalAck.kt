package com.ixrolix.beehive.entity

/**
 * result: "10000" rented, "10005" pending, "10004" not verified, "10008" deposit too low.
 */
data class RentalAck(
    var carId: String,
    var orderId: Int,
    var ifBlueTeeth: Int,
    var authCode: String,
    var bluetoothName: String
) : BaseOldEntity()
