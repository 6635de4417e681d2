package com.ixrolix.beehive.requestEntity

/**
 * Position as text and the search radius (also text, e.g. "99999999" for the whole city).
 */
data class CarRequest(
    var latitude: String,
    var longitude: String,
    var redius: String
) : BaseRequest()
