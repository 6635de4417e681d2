package com.ixrolix.beehive.requestEntity

/**
 * lastId "-1" asks for the newest page.
 */
data class ExchangeHistoryRequest(var lastId: String) : BaseRequest()
