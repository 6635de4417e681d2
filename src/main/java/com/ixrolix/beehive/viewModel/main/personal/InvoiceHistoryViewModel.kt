/*
 * Loads the invoice history once, as soon as the view model is built, and exposes it as a bindable
 * list of item view models plus an empty flag. The request runs through XApiWithoutTemplate; a
 * successful response rebuilds the list, and any other response shows the server's error message
 * on the activity.
 */
package com.ixrolix.beehive.viewModel.main.personal

import android.databinding.ObservableArrayList
import android.databinding.ObservableBoolean

import com.ixrolix.beehive.BR
import com.ixrolix.beehive.R
import com.ixrolix.beehive.base.net.Api
import com.ixrolix.beehive.base.net.base.XApiWithoutTemplate
import com.ixrolix.beehive.common.extension.isSuccess
import com.ixrolix.beehive.common.extension.showError
import com.ixrolix.beehive.entity.InvoiceHistory
import com.ixrolix.beehive.requestEntity.BaseRequest
import com.ixrolix.beehive.ui.main.personal.wallet.invoice.InvoiceHistoryActivity

import me.tatarka.bindingcollectionadapter2.ItemBinding

class InvoiceHistoryViewModel(private val mActivity: InvoiceHistoryActivity) {

    /**
     * Every row is bound to item_invoice_history through the itemViewModel variable.
     */
    val itemBinding = ItemBinding.of<ItemInvoiceHistoryViewModel>(BR.itemViewModel, R.layout.item_invoice_history)

    val items = ObservableArrayList<ItemInvoiceHistoryViewModel>()

    val isEmpty = ObservableBoolean(true)

    init {
        getHistory()
    }

    private fun getHistory() {
        XApiWithoutTemplate(mActivity)
                .setRequest(Api.getInstance().service.getInvoiceHistory(BaseRequest()))
                .onSuccess { data: InvoiceHistory ->
                    if (data.isSuccess) {
                        // isEmpty starts true and is only switched to false here, when at least
                        // one invoice arrives; an empty result leaves it unchanged.
                        if (data.invoices.isNotEmpty()) {
                            isEmpty.set(false)
                        }
                        // Clearing before adding keeps a repeated response from duplicating rows;
                        // each invoice gets its own item view model tied to the activity.
                        items.clear()
                        data.invoices.forEach {
                            items.add(ItemInvoiceHistoryViewModel(it, mActivity))
                        }
                    } else mActivity.showError(data.errMsg)
                }.execute()
    }

}
