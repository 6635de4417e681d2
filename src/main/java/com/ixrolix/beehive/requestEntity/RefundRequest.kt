/*
 * Request body carrying the refund amount as a single Double value.
 */
package com.ixrolix.beehive.requestEntity

data class RefundRequest(var amount: Double) : BaseRequest()
