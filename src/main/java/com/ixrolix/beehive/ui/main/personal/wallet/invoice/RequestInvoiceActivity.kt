/*
 * Sets up the invoice request screen from a routed total and a list of order ids. Both are
 * injected before a RequestInvoiceViewModel is built with this activity.
 */
package com.ixrolix.beehive.ui.main.personal.wallet.invoice

import com.chenenyu.router.Router
import com.chenenyu.router.annotation.InjectParam
import com.chenenyu.router.annotation.Route
import com.ixrolix.beehive.R
import com.ixrolix.beehive.base.activity.BaseActivity
import com.ixrolix.beehive.databinding.ActivityRequestInvoiceBinding
import com.ixrolix.beehive.viewModel.main.personal.RequestInvoiceViewModel

@Route("requestInvoice")
class RequestInvoiceActivity : BaseActivity<ActivityRequestInvoiceBinding>() {

    @InjectParam
    var totalBalance = 0.0

    @InjectParam
    var orderIds = ArrayList<Int>()

    override fun getLayoutId() = R.layout.activity_request_invoice

    override fun initView() {
        // This runs first so the view model finds totalBalance and orderIds already filled in.
        Router.injectParams(this)
        title.setTitle("开具发票")
        title.addBackEvent { exit() }
        mViewBinding.viewModel = RequestInvoiceViewModel(this)
    }
}
