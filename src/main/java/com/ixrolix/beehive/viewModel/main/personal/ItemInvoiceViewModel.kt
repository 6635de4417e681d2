/*
 * Wraps one invoiceable order for its list row, giving its fee, its stop time and whether it is
 * checked.
 */
package com.ixrolix.beehive.viewModel.main.personal

import android.annotation.SuppressLint
import android.databinding.ObservableBoolean
import com.ixrolix.beehive.entity.Invoice
import com.ixrolix.beehive.ui.main.personal.wallet.invoice.InvoiceActivity
import java.text.SimpleDateFormat
import java.util.Date

/**
 * One finished trip that can be invoiced; checked is toggled by InvoiceViewModel.
 */
@SuppressLint("SimpleDateFormat")
class ItemInvoiceViewModel(val invoice: Invoice.Order, mActivity: InvoiceActivity) {

    /**
     * Starts unchecked each time the view model is built.
     */
    val checked = ObservableBoolean(false)

    /**
     * e.g. fee 30 → "30元".
     */
    val fee = "${invoice.fee}元"

    /**
     * stopTime is read as epoch milliseconds and formatted in the device's time zone.
     */
    val stopTime: String = SimpleDateFormat("yyyy-MM-dd HH:mm").format(Date(invoice.stopTime))
}
