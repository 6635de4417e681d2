/*
 * Request body whose only field is a cityCode string for lookup.
 */
package com.ixrolix.beehive.requestEntity

data class FenceRequest(var cityCode: String) : BaseRequest()
