/*
 * Request body naming the goods to exchange by an int id.
 */
package com.ixrolix.beehive.requestEntity

data class ExchangeRequest(var goodsId: Int) : BaseRequest()
