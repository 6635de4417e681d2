/*
 * Sets up the invoice history screen. It sets a fixed title, makes the back button exit, and binds
 * an InvoiceHistoryViewModel made with this activity as the layout's view model.
 */
package com.ixrolix.beehive.ui.main.personal.wallet.invoice

import com.chenenyu.router.annotation.Route
import com.ixrolix.beehive.R
import com.ixrolix.beehive.base.activity.BaseActivity
import com.ixrolix.beehive.databinding.ActivityInvoiceHistoryBinding
import com.ixrolix.beehive.viewModel.main.personal.InvoiceHistoryViewModel

@Route("invoiceHistory")
class InvoiceHistoryActivity : BaseActivity<ActivityInvoiceHistoryBinding>() {

    override fun getLayoutId() = R.layout.activity_invoice_history

    override fun initView() {
        title.setTitle("开票历史")
        title.addBackEvent { exit() }
        mViewBinding.viewModel = InvoiceHistoryViewModel(this)
    }
}
