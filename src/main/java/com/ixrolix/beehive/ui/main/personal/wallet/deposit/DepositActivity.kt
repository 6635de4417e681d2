/*
 * Fetches the deposit once when the screen opens. The paid balance and the server's hint go to
 * labels, and the pay button is hidden once the balance reaches the default amount. A failed reply
 * only shows its message.
 */
package com.ixrolix.beehive.ui.main.personal.wallet.deposit

import com.chenenyu.router.annotation.Route
import com.ixrolix.beehive.R
import com.ixrolix.beehive.base.activity.BaseNoBindTitleActivity
import com.ixrolix.beehive.base.net.Api
import com.ixrolix.beehive.base.net.base.XApiWithoutTemplate
import com.ixrolix.beehive.common.extension.gone
import com.ixrolix.beehive.common.extension.showError
import com.ixrolix.beehive.entity.Deposit
import com.ixrolix.beehive.requestEntity.BaseRequest
import kotlinx.android.synthetic.main.activity_deposit.*

/**
 * The paid deposit; the pay button shows while it is below the required amount.
 */
@Route("deposit")
class DepositActivity : BaseNoBindTitleActivity() {

    override fun getLayoutId() = R.layout.activity_deposit

    override fun getTitleName() = "我的押金"

    override fun initView() {
        // The button is wired before the fetch, so it already works while the balance is loading.
        btn_pay.setOnClickListener { go("payDeposit") }
        XApiWithoutTemplate(this)
                .setRequest(Api.getInstance().service.fetchDeposit(BaseRequest()))
                .onSuccess { deposit: Deposit ->
                    if (deposit.isSuccess) {
                        tv_deposit.text = "¥${deposit.balance}"
                        tv_hint.text = deposit.rechargeDesp
                        // Reaching the default amount exactly counts as paid up. For example, a
                        // balance of 300 against a default of 300 hides the button, while 299
                        // keeps it visible.
                        if (deposit.balance >= deposit.defaultAmount) btn_pay.gone()
                    } else showError(deposit.errMsg)
                }.execute()
    }
}
