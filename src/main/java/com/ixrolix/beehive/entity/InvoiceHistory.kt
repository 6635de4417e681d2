package com.ixrolix.beehive.entity

import java.io.Serializable

data class InvoiceHistory(var invoices: List<History>) : BaseOldEntity() {

    /**
     * Passed to the invoice detail page as a route extra, so it must stay Serializable.
     * stateCode 3 means issued; count is the invoiced amount.
     */
    data class History(
        var time: String,
        var state: String,
        var stateCode: Int,
        var invoiceTitle: String,
        var email: String,
        var taxIDNum: String,
        var content: String,
        var count: Double
    ) : Serializable
}
