package com.ixrolix.beehive.requestEntity

/**
 * Orders older than lastOrderId; 0 asks for the newest page.
 */
data class MyItineraryRequest(var lastOrderId: Long) : BaseRequest()
