/*
 * Wraps one invoice history entry for its list row, giving the amount text and a tap command that
 * opens the detail screen.
 */
package com.ixrolix.beehive.viewModel.main.personal

import com.chenenyu.router.Router
import com.ixrolix.beehive.base.mvvm.command.Command
import com.ixrolix.beehive.entity.InvoiceHistory
import com.ixrolix.beehive.ui.main.personal.wallet.invoice.InvoiceHistoryActivity
import io.reactivex.functions.Action

/**
 * One requested invoice; a tap opens its details.
 */
class ItemInvoiceHistoryViewModel(val history: InvoiceHistory.History, private val mActivity: InvoiceHistoryActivity) {

    /**
     * e.g. count 58 → "58元".
     */
    val count = "${history.count}元"

    /**
     * The detail screen receives the whole history entry under "invoice", taken again on each tap.
     */
    val clickCommand = Command<Void>(Action {
        Router.build("invoiceDetail").with("invoice", history).go(mActivity)
    })
}
