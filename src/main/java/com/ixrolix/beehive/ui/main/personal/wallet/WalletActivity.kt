/*
 * Sets up the wallet screen. It sets a fixed title, makes the back button exit, and binds a
 * WalletViewModel made with this activity as the layout's view model.
 */
package com.ixrolix.beehive.ui.main.personal.wallet

import com.chenenyu.router.annotation.Route
import com.ixrolix.beehive.R
import com.ixrolix.beehive.base.activity.BaseActivity
import com.ixrolix.beehive.databinding.ActivityWalletBinding
import com.ixrolix.beehive.viewModel.main.personal.WalletViewModel

@Route("wallet")
class WalletActivity : BaseActivity<ActivityWalletBinding>() {

    override fun getLayoutId() = R.layout.activity_wallet

    override fun initView() {
        title.setTitle("我的钱包")
        title.addBackEvent { exit() }
        mViewBinding.viewModel = WalletViewModel(this)
    }
}
