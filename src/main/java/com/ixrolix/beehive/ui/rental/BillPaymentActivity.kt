/*
 * Order payment screen reached through the router. initView injects the extras, builds and binds
 * the view model, checks that an order id arrived, relabels two rows for type 2 orders and
 * registers the view model with RxBus; onDestroy unregisters that same instance. Coupons picked on
 * another screen come back through onActivityResult and are handed to the view model.
 */
package com.ixrolix.beehive.ui.rental

import android.app.Activity
import android.content.Intent
import com.chenenyu.router.Router
import com.chenenyu.router.annotation.InjectParam
import com.chenenyu.router.annotation.Route
import com.ixrolix.beehive.R
import com.ixrolix.beehive.base.activity.BaseBindTitleActivity
import com.ixrolix.beehive.common.extension.showError
import com.ixrolix.beehive.databinding.ActivityBillPaymentBinding
import com.ixrolix.beehive.util.rxBus.RxBus
import com.ixrolix.beehive.viewModel.rental.BillPaymentViewModel
import com.tencent.mm.opensdk.openapi.WXAPIFactory

@Route(value = ["billPayment"])
class BillPaymentActivity : BaseBindTitleActivity<ActivityBillPaymentBinding>() {

    /**
     * Assigned in initView; onDestroy unregisters this same object, so it must not be replaced
     * after registration.
     */
    private lateinit var mViewModel: BillPaymentViewModel

    @InjectParam
    var needFee = 0.0

    @InjectParam
    var packageId = 0

    @InjectParam
    var suggest: Boolean = false

    @InjectParam
    var totalFee = 0.0

    // Made on first use: the WX API reads the application context, which an activity has only once attached.
    public val msgApi by lazy { WXAPIFactory.createWXAPI(this, null) }

    override fun getLayoutId(): Int = R.layout.activity_bill_payment

    @InjectParam
    var orderId = -1

    @InjectParam
    var type = 1

    @InjectParam
    var carName = ""

    @InjectParam
    var pkgName = ""

    @InjectParam
    var detail = ""

    override fun getTitleName(): String {
        return "订单详情"
    }

    override fun initView() {
        Router.injectParams(this)
        mViewModel = BillPaymentViewModel(this)
        mViewBinding.viewModel = mViewModel
        // -1 is the declared default, so it is still -1 only when the intent had no orderId; the
        // error dialog exits, but the rest of initView still runs first.
        if (orderId == -1) {
            showError(this, "初始化订单失败") {
                exit()
            }
        }
        msgApi.registerApp("YOUR_WECHAT_APP_ID")
        // Type 2 reuses the two fee rows for car and package names and keeps the back button; any
        // other type hides it, which matches onBackPressed.
        if (type == 2) {
            mViewBinding.milestoneFee.text = "车型名称"
            mViewBinding.timeFee.text = "套餐名称"
        } else hideBack()

        val rxBus = RxBus.get()
        rxBus.register(mViewModel)
        marqueeStart()

        mViewBinding.coupon.setLeftTextIsBold(true)
        mViewBinding.accountBalance.setLeftTextIsBold(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        val rxBus = RxBus.get()
        rxBus.unRegister(mViewModel)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Result of the coupon selection screen
        if (resultCode == Activity.RESULT_OK && requestCode == 10001 && data != null) {
            val parm = data.getDoubleExtra("balance", 0.0)
            val id = data.getStringExtra("id")
            mViewModel.receiveCoupon(parm, id)
        }
    }

    // Back navigation is only allowed for type 2 orders
    override fun onBackPressed() {
        if (type == 2) super.onBackPressed()
    }

}
