/*
 * Request body holding a pre-authorization amount and an integer target, extending BaseRequest.
 */
package com.ixrolix.beehive.requestEntity

data class AlipayPreAuthRequest(
    var amount: Double,
    var target: Int
) : BaseRequest()
