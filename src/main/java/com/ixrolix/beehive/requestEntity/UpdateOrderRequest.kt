/*
 * Carries an order id and a new return-car address as one request.
 */
package com.ixrolix.beehive.requestEntity

data class UpdateOrderRequest(
    var orderId: Int,
    var returnCarAddress: String
) : BaseRequest()
