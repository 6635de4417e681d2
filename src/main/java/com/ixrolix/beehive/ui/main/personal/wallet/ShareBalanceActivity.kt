/*
 * Fetches the share balance when the screen opens and again after each withdrawal attempt. It
 * shows the balance and enables the withdraw button only when the balance is above zero.
 */
package com.ixrolix.beehive.ui.main.personal.wallet

import com.chenenyu.router.annotation.Route
import com.ixrolix.beehive.R
import com.ixrolix.beehive.base.activity.BaseNoBindTitleActivity
import com.ixrolix.beehive.base.net.Api
import com.ixrolix.beehive.base.net.base.XApi
import com.ixrolix.beehive.common.extension.showError
import com.ixrolix.beehive.common.extension.showSuccess
import kotlinx.android.synthetic.main.activity_share_balance.*

/**
 * The withdrawable car-sharing revenue and its withdrawal.
 */
@Route("shareBalance")
class ShareBalanceActivity : BaseNoBindTitleActivity() {

    override fun getLayoutId() = R.layout.activity_share_balance

    override fun getTitleName() = "分享收益"

    override fun initView() {
        btn_withdraw.setOnClickListener { withdraw() }
        fetchShareBalance()
    }

    private fun fetchShareBalance() {
        XApi(this).setRequest(Api.getInstance().service.fetchShareBalance())
                .onSuccess {
                    tv_balance.text = "${it.balance}"
                    // A zero or negative balance disables withdrawing. The flag is recomputed on
                    // every fetch.
                    btn_withdraw.isEnabled = it.balance > 0
                }.execute()
    }

    private fun withdraw() {
        XApi(this).setRequest(Api.getInstance().service.withdraw())
                .setLoadingMessage("正在提现")
                .onSuccess {
                    // it is the server's boolean answer to the withdrawal request.
                    if (it) showSuccess("提现申请已提交") else showError("提现失败")
                    // The balance is refetched whatever the outcome, so the shown balance and the
                    // button follow the server.
                    fetchShareBalance()
                }.execute()
    }
}
