/*
 * Request body asking by a single cityCode string and nothing else.
 */
package com.ixrolix.beehive.requestEntity

data class StationsRequest(var cityCode: String) : BaseRequest()
