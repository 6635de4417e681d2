/*
 * Deposit top-up screen. It creates and registers the WeChat API object, binds a
 * PayDepositViewModel, and asks that model to refresh each time the screen resumes, passing
 * isFromFission. The same view model is registered on RxBus from onCreate until onDestroy.
 */
package com.ixrolix.beehive.ui.main.personal.wallet.deposit

import android.os.Bundle
import com.chenenyu.router.Router
import com.chenenyu.router.annotation.InjectParam
import com.chenenyu.router.annotation.Route
import com.ixrolix.beehive.R
import com.ixrolix.beehive.base.activity.BaseActivity
import com.ixrolix.beehive.databinding.ActivityPayDepositBinding
import com.ixrolix.beehive.util.rxBus.RxBus
import com.ixrolix.beehive.viewModel.main.personal.PayDepositViewModel
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

@Route("payDeposit")
class PayDepositActivity : BaseActivity<ActivityPayDepositBinding>() {
    @InjectParam var isFromFission = false

    /**
     * Created on first use (in initView, once the activity has its context), with the activity itself as context.
     */
    val msgApi: IWXAPI by lazy { WXAPIFactory.createWXAPI(this, null)!! }

    override fun initView() {
        Router.injectParams(this)

        title.setTitle("押金充值")
        title.addBackEvent {
            exit()
        }

        // Registration happens once in initView, before the view model is created.
        msgApi.registerApp("YOUR_WECHAT_APP_ID")

        title.setRightText("明细")
        title.addRightEvent { go("depositDetail") }

        mViewBinding.viewModel = PayDepositViewModel(this)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including when the user comes back from the detail screen or an
        // external payment app, so the displayed state is refreshed each time.
        mViewBinding.viewModel?.update(isFromFission)
    }

    override fun getLayoutId() = R.layout.activity_pay_deposit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers whatever the binding holds after super.onCreate returns, so this relies on
        // initView having set viewModel by then.
        RxBus.get().register(mViewBinding.viewModel)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the same instance that onCreate registered, so the bus no longer refers to
        // it.
        RxBus.get().unRegister(mViewBinding.viewModel)
    }
}
