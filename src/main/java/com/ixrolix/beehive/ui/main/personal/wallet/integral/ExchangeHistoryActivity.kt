/*
 * Sets up the integral exchange history screen. It sets a fixed title, makes the back button exit,
 * and binds an ExchangeHistoryViewModel made with this activity as the layout's view model.
 */
package com.ixrolix.beehive.ui.main.personal.wallet.integral

import com.chenenyu.router.annotation.Route
import com.ixrolix.beehive.R
import com.ixrolix.beehive.base.activity.BaseActivity
import com.ixrolix.beehive.databinding.ActivityExchangeHistoryBinding
import com.ixrolix.beehive.viewModel.main.personal.ExchangeHistoryViewModel

@Route("integralExchangeHistory")
class ExchangeHistoryActivity : BaseActivity<ActivityExchangeHistoryBinding>() {

    override fun getLayoutId() = R.layout.activity_exchange_history

    override fun initView() {
        title.setTitle("兑换记录")
        title.addBackEvent { exit() }
        mViewBinding.viewModel = ExchangeHistoryViewModel(this)
    }
}
