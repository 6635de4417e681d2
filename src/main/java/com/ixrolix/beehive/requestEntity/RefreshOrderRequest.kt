/*
 * Request body whose only field is the int orderId to refresh.
 */
package com.ixrolix.beehive.requestEntity

data class RefreshOrderRequest(var orderId: Int) : BaseRequest()
