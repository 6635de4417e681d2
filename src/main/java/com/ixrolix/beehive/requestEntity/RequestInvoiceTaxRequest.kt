package com.ixrolix.beehive.requestEntity

/**
 * Company invoice: as RequestInvoiceRequest plus the tax number.
 */
data class RequestInvoiceTaxRequest(
    var orderIds: List<Int>,
    var invoiceTitle: String,
    var taxIDNum: String,
    var content: String,
    var email: String
) : BaseRequest()
