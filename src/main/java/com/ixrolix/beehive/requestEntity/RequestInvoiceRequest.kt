package com.ixrolix.beehive.requestEntity

/**
 * Personal invoice for orderIds, sent to email.
 */
data class RequestInvoiceRequest(
    var orderIds: List<Int>,
    var invoiceTitle: String,
    var content: String,
    var email: String
) : BaseRequest()
