/*
 * Invoice information request carrying an integer limit, extending BaseRequest.
 */
package com.ixrolix.beehive.requestEntity

data class InvoiceInfoRequest(
    var limit: Int
) : BaseRequest()
