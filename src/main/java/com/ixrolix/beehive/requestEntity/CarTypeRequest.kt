/*
 * Request body wrapping a single car type string, extending BaseRequest.
 */
package com.ixrolix.beehive.requestEntity

data class CarTypeRequest(
    var carType: String
) : BaseRequest()
