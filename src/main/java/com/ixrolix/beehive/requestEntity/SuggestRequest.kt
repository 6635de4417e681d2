package com.ixrolix.beehive.requestEntity

/**
 * Rating of a finished order: suggestIn / suggestOut are 1 good, 0 bad (inside and outside of the
 * car).
 */
data class SuggestRequest(
    var orderId: Int,
    var content: String,
    var suggestIn: Int,
    var suggestOut: Int
) : BaseRequest()
