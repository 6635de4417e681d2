package com.ixrolix.beehive.ui.main.personal.wallet.invoice

import com.chenenyu.router.annotation.Route
import com.ixrolix.beehive.R
import com.ixrolix.beehive.base.activity.BaseActivity
import com.ixrolix.beehive.databinding.ActivityInvoiceBinding
import com.ixrolix.beehive.viewModel.main.personal.InvoiceViewModel

/**
 * Finished trips to pick for an invoice; the title's right text opens the invoice history.
 */
@Route("invoice ")
class InvoiceActivity : BaseActivity<ActivityInvoiceBinding>() {

    override fun getLayoutId() = R.layout.activity_invoice

    override fun initView() {
        title.setTitle("按行程开票")
        title.addBackEvent { exit() }
        title.setRightText("开票历史")
        title.addRightEvent { go("invoiceHistory") }
        mViewBinding.viewModel = InvoiceViewModel(this)
        // The view model does not load by itself.
        mViewBinding.viewModel?.getInvoiceOrders()
    }
}
