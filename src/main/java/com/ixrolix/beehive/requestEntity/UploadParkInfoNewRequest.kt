/*
 * Pairs a car id with a list of reason strings and a free-text description.
 */
package com.ixrolix.beehive.requestEntity

data class UploadParkInfoNewRequest(
    var carId: String,
    var reason: List<String>,
    var description: String
) :
    BaseRequest()
