/*
 * Shows one hour coupon and sells it, splitting the price between the wallet balance and an
 * outside payment. initView injects the routed extras, fills the views and loads the wallet; only
 * a successful wallet reply wires the buy button, which opens CpPayDialog with the computed split.
 * The chosen method then decides the path: method 6 finishes on the server reply, method 1 hands
 * the returned code to Alipay, and method 2 launches WeChat, whose result comes back later through
 * the two subscribed methods. Every success path posts PayHourCpEvent and closes the screen two
 * seconds later.
 */
package com.ixrolix.beehive.ui.main.personal

import android.widget.Button
import android.widget.TextView
import com.chenenyu.router.Router
import com.chenenyu.router.annotation.InjectParam
import com.chenenyu.router.annotation.Route
import com.ixrolix.beehive.R
import com.ixrolix.beehive.base.activity.BaseNoBindTitleActivity
import com.ixrolix.beehive.base.net.Api
import com.ixrolix.beehive.base.net.base.XApi
import com.ixrolix.beehive.base.net.base.XApiWithoutTemplate
import com.ixrolix.beehive.common.dialog.CpPayDialog
import com.ixrolix.beehive.common.extension.isSuccess
import com.ixrolix.beehive.common.extension.showError
import com.ixrolix.beehive.common.extension.showSuccess
import com.ixrolix.beehive.entity.CpPayCode
import com.ixrolix.beehive.entity.PayResult
import com.ixrolix.beehive.entity.PrePay
import com.ixrolix.beehive.entity.Wallet
import com.ixrolix.beehive.entity.event.PayHourCpEvent
import com.ixrolix.beehive.requestEntity.BaseRequest
import com.ixrolix.beehive.requestEntity.CpPayRequest
import com.ixrolix.beehive.util.AlipayHelper
import com.ixrolix.beehive.util.RxUtil
import com.ixrolix.beehive.util.rxBus.Subscribe
import com.google.gson.GsonBuilder
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import io.reactivex.Observable
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus

@Route("cp_detail")
class CpDetailActivity : BaseNoBindTitleActivity() {


    /**
     * Filled by Router.injectParams in initView; each keeps its initializer when the intent lacks
     * that key or holds it under another type.
     */
    @InjectParam var description: String= ""
    @InjectParam var name: String= ""
    @InjectParam var carTypeDesc: String = ""
    @InjectParam var id: Int = -1
    @InjectParam var discountsPrice: Int = -1
    @InjectParam var effectiveDay: Int = -1
    @InjectParam var price: Double = -1.0
    @InjectParam var serviceMileage: Int = -1
    @InjectParam var serviceTime: Double = -1.0
    /**
     * accountBalance, needBill and accountPay stay 0.0 until updateWallet gets a successful reply.
     */
    var accountBalance: Double = 0.0
    var needBill: Double = 0.0
    @InjectParam var carType: String= ""
    var accountPay: Double = 0.0
    /**
     * Set from the dialog's choice on each click; the reply handler in the outside-payment branch
     * reads it to pick Alipay or WeChat.
     */
    var payMethod: Int = 0
    // Made on first use: the WX API reads the application context, which an activity has only once attached.
    val msgApi: IWXAPI by lazy { WXAPIFactory.createWXAPI(this, null)!! }

    override fun getLayoutId(): Int = R.layout.activity_cp_detail

    override fun getTitleName(): String = "卡券详情"

    override fun initView() {
        // Must run first: the lines below read the injected properties, which still hold their
        // initializers before this call.
        Router.injectParams(this)
        clearBgTitle(R.color.lorvetra_green)
        findViewById<TextView>(R.id.tv_name).text = name
        findViewById<TextView>(R.id.tv_type).text = "小时劵"
        findViewById<TextView>(R.id.tv_adapter).text = carTypeDesc
        // serviceTime is a Double, so two hours shows as 2.0.
        findViewById<TextView>(R.id.tv_time).text = "$serviceTime" + "小时"
        findViewById<TextView>(R.id.tv_valid).text = "自购买之日起" + "$effectiveDay" + "天"
        findViewById<TextView>(R.id.tv_balance).text = "$price" + "元"
        findViewById<TextView>(R.id.tv_description).text = description

        // Until this request succeeds the buy button has no click listener.
        updateWallet()

    }


    private fun updateWallet() {
        XApiWithoutTemplate(this)
                .setRequest(Api.getInstance().service.updateBalance(BaseRequest()))
                .onSuccess<Wallet> { wallet ->
                    if (wallet.isSuccess()) {
                        // With price 30.0 and balance 12.5, needBill becomes 17.5 and accountPay
                        // 12.5; with balance 40.0 the difference -10.0 becomes 0.0, so accountPay
                        // is the full 30.0.
                        accountBalance = wallet.balance
                        // part of the price not covered by the balance, never below zero
                        needBill = (BigDecimal("$price").subtract(BigDecimal("$accountBalance")).toDouble()
                                .let { if (it <= 0) {
                                    0.0
                                } else {
                                    it
                                } })
                        // Both subtractions parse the doubles' decimal strings into BigDecimal, so
                        // 0.3 minus 0.1 gives 0.2 rather than the 0.19999999999999998 of plain
                        // double arithmetic.
                        accountPay = BigDecimal("$price").subtract(BigDecimal("$needBill")).toDouble()
                        findViewById<Button>(R.id.btn_buy).setOnClickListener {
                            // The dialog receives the current name, price, needBill and
                            // accountBalance each time the button is clicked.
                            CpPayDialog(this, name, price, needBill, accountBalance)
                                    .setOnClick { payMethod ->
                                        this.payMethod = payMethod
                                        // Method 6 has no outside payment step: the payCp reply
                                        // alone decides success or failure, and the request
                                        // carries 6 as its method.
                                        if (this.payMethod == 6) {
                                            XApi(this)
                                                    .setRequest(Api.getInstance().service.payCp(CpPayRequest(accountPay, carType, id, needBill, 6, "app")))
                                                    .showLoading(true)
                                                    .onSuccess<CpPayCode> {
                                                        // Posts PayHourCpEvent, then closes the screen two
                                                        // seconds after the success message's callback runs.
                                                        showSuccess(this, "支付成功") {
                                                            EventBus.getDefault().post(PayHourCpEvent())
                                                            Observable.timer(2, TimeUnit.SECONDS)
                                                                    .compose(RxUtil.io_main())
                                                                    .subscribe {
                                                                        exit()
                                                                    }
                                                        }
                                                    }
                                                    .onFailure {
                                                        showError(this, "支付失败")
                                                    }
                                                    .execute()
                                        } else {
                                            // Built before the request so the Alipay branch can
                                            // pass it to AlipayHelper; its success path matches
                                            // method 6.
                                            val aliCallback = object : AlipayHelper.PayResultCallback() {
                                                override fun onError() {
                                                    showError(this@CpDetailActivity, "支付失败")
                                                }

                                                override fun onSuccess(result: PayResult) {
                                                    showSuccess(this@CpDetailActivity, "支付成功") {
                                                        EventBus.getDefault().post(PayHourCpEvent())
                                                        Observable.timer(2, TimeUnit.SECONDS)
                                                                .compose(RxUtil.io_main())
                                                                .subscribe {
                                                                    exit()
                                                                }
                                                    }
                                                }
                                            }
                                            // Sends the dialog's own method; the reply's payCode
                                            // is the input for the chosen payment app.
                                            XApi(this)
                                                    .setRequest(Api.getInstance().service.payCp(CpPayRequest(accountPay, carType, id, needBill, payMethod, "app")))
                                                    .showLoading(true)
                                                    .onSuccess<CpPayCode> { payCode ->
                                                        when (this.payMethod) {
                                                            1 -> {
                                                                val alipayHelper = AlipayHelper.getInstance(this)
                                                                // The Alipay result reaches aliCallback, not this
                                                                // handler.
                                                                alipayHelper.pay(this,payCode.payCode, aliCallback)
                                                            }
                                                            2 -> {
                                                                // Without WeChat installed no request is built and
                                                                // only an error is shown.
                                                                if (msgApi.isWXAppInstalled) {
                                                                    // For WeChat, payCode holds JSON whose fields are
                                                                    // parsed into PrePay.WXCode and copied into the
                                                                    // PayReq below.
                                                                    val retBean = GsonBuilder().create().fromJson(payCode.payCode, PrePay.WXCode::class.java)
                                                                    val appId = "YOUR_WECHAT_APP_ID"
                                                                    val request = PayReq()
                                                                    request.appId = appId
                                                                    request.partnerId = retBean.partnerid
                                                                    request.prepayId = retBean.prepayid
                                                                    // A fixed package value, as the WeChat app pay
                                                                    // request expects, while the other fields come from
                                                                    // the server reply.
                                                                    request.packageValue = "Sign=WXPay"
                                                                    request.nonceStr = retBean.noncestr
                                                                    request.timeStamp = retBean.timestamp
                                                                    request.sign = retBean.sign
                                                                    // This only opens WeChat; the outcome arrives later
                                                                    // through wxPaySuccess or wxPayFailed.
                                                                    msgApi.sendReq(request)
                                                                } else {
                                                                    showError(this, "请先安装微信客户端")
                                                                }
                                                            }


                                                        }
                                                    }
                                                    .execute()
                                        }
                                    }.show()
                        }

                    } else {
                        // If the wallet cannot be loaded, the error message is shown and the
                        // screen closes, so nothing can be bought without a known balance.
                        showError(this, wallet.errMsg) {
                            exit()
                        }
                    }
                }
                .execute()

    }


    /**
     * Called through the project's rxBus for this code after a WeChat payment; it follows the same
     * success path as the other methods.
     */
    @Subscribe(code = 65552)
    fun wxPaySuccess() {
        showSuccess(this, "支付成功") {
            EventBus.getDefault().post(PayHourCpEvent())
            Observable.timer(2, TimeUnit.SECONDS)
                    .compose(RxUtil.io_main())
                    .subscribe {
                        exit()
                    }
        }
    }

    @Subscribe(code = 65553)
    fun wxPayFailed() {
        // Failure only shows a message; the screen stays open and the buy button remains usable.
        showError(this, "支付失败")
    }

}
