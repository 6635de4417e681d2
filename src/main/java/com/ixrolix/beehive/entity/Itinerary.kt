/*
 * Holds a result, an error message, an order count and a list of orders; nothing here ties
 * orderCount to the list's size.
 */
package com.ixrolix.beehive.entity

data class Itinerary(
        var result: String,
        var errMsg: String,
        var orderCount: Long,
        var orders: List<ItineraryOrder>) {

    /**
     * Being inner, an ItineraryOrder can only be created through an existing Itinerary, as in
     * itinerary.ItineraryOrder().
     */
    inner class ItineraryOrder() {
        var startTime: Long = 0
        var stopTime: Long = 0
        var destinations: String = ""
        var carId: String = ""
        var carLicenseNum: String = ""
        var miles: Double = 0.toDouble()
        var fee: Double = 0.toDouble()
        /**
         * These three fees have private setters, so code outside ItineraryOrder can read but not
         * assign them.
         */
        var payFee: Double = 0.toDouble()
            private set
        var accountPayFee: Double = 0.toDouble()
            private set
        var couponPayFee: Double = 0.toDouble()
            private set
        var orderId: Int = 0
        var startLatitude: Double = 0.toDouble()
        var startLongitude: Double = 0.toDouble()
        var stopLatitude: Double = 0.toDouble()
        var stopLongitude: Double = 0.toDouble()
    }
}
