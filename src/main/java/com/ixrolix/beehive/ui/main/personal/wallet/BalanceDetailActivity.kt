package com.ixrolix.beehive.ui.main.personal.wallet

import com.chenenyu.router.Router
import com.chenenyu.router.annotation.InjectParam
import com.chenenyu.router.annotation.Route
import com.ixrolix.beehive.R
import com.ixrolix.beehive.base.activity.BaseActivity
import com.ixrolix.beehive.databinding.ActivityBalanceDetailBinding
import com.ixrolix.beehive.viewModel.main.personal.BalanceDetailViewModel

@Route("balanceDetail")
class BalanceDetailActivity : BaseActivity<ActivityBalanceDetailBinding>() {

    /**
     * Record type to list: -1 all, 8 task revenue, 2 share revenue.
     */
    @InjectParam
    var type = -1

    override fun getLayoutId() = R.layout.activity_balance_detail

    override fun initView() {
        // Before the view model is made, since it reads type at once.
        Router.injectParams(this)
        title.setTitle(when (type) {
            8 -> "任务收益明细"
            2 -> "分享收益明细"
            else -> "收支明细"
        })
        title.addBackEvent { exit() }
        mViewBinding.viewModel = BalanceDetailViewModel(this)
    }
}
