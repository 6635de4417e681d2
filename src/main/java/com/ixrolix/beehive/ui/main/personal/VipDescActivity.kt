/*
 * Shows a web page for the item named by vipId and sells it. The account balance is spent first,
 * and the rest is paid through a method the user picks. initView injects the router extras, sets
 * up the WebView and calls updateWallet. updateWallet fetches the balance, splits the price into
 * accountPay and needBill, and only then wires the buy button. The dialog's choice goes into
 * payMethod, which decides between the server request alone and pay(), which hands prepay data to
 * Alipay or the WeChat SDK. RxBus events reach the @Subscribe handlers through the registration
 * made in onCreate and removed in onDestroy.
 */
package com.ixrolix.beehive.ui.main.personal

import android.os.Bundle
import android.text.TextUtils
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.Button
import com.chenenyu.router.Router
import com.chenenyu.router.annotation.InjectParam
import com.chenenyu.router.annotation.Route
import com.ixrolix.beehive.R
import com.ixrolix.beehive.base.activity.BaseActivity
import com.ixrolix.beehive.base.mvvm.command.Command
import com.ixrolix.beehive.base.net.Api
import com.ixrolix.beehive.base.net.base.XApiWithoutTemplate
import com.ixrolix.beehive.common.dialog.CpPayDialog
import com.ixrolix.beehive.common.extension.isSuccess
import com.ixrolix.beehive.common.extension.showError
import com.ixrolix.beehive.common.extension.showSuccess
import com.ixrolix.beehive.databinding.ActivityVipDescBinding
import com.ixrolix.beehive.entity.PayResult
import com.ixrolix.beehive.entity.PrePay
import com.ixrolix.beehive.requestEntity.BaseRequest
import com.ixrolix.beehive.requestEntity.PayVipRequest
import com.ixrolix.beehive.util.AlipayHelper
import com.ixrolix.beehive.util.NetUtils
import com.ixrolix.beehive.util.RxUtil
import com.ixrolix.beehive.util.rxBus.RxBus
import com.ixrolix.beehive.util.rxBus.Subscribe
import com.google.gson.GsonBuilder
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import io.reactivex.Observable
import io.reactivex.functions.Action
import android.databinding.ObservableField
import java.math.BigDecimal
import java.util.concurrent.TimeUnit

@Route("vip_desc")
class VipDescActivity : BaseActivity<ActivityVipDescBinding>() {

    /**
     * Filled by Router.injectParams from the extra of the same name; the other injected fields
     * name their key explicitly.
     */
    @InjectParam var url = ""

    @InjectParam(key = "title")
    var titleMsg = ""

    /**
     * Holds the URL exposed to the layout through viewModel; it is set only when a network is
     * available.
     */
    val html = ObservableField<String>()

    /**
     * Full price of the item; it is shown in the pay dialog and split against the account balance
     * in updateWallet.
     */
    @InjectParam(key = "balance")
    var balance = 0.0

    @InjectParam(key = "vipId")
    var vipId: Int = 0

    /**
     * 超出账户余额、需另行支付的金额
     */
    var needBill = 0.0
    /**
     * Last balance reported by the server; it stays 0.0 until updateWallet succeeds.
     */
    var accountBalance = 0.0

    /**
     * 由余额扣除的金额
     */
    var accountPay = 0.0

    /**
     * Created with no value, so it holds null until the first toggle; it is read through
     * isAgreeProtocol().
     */
    private val isAgreeProtocol = ObservableField<Boolean>()

    fun isAgreeProtocol() = isAgreeProtocol

    // Made on first use: the WX API reads the application context, which an activity has only once attached.
    val msgApi by lazy { WXAPIFactory.createWXAPI(this, null)!! }

    override fun initView() {
        // Must run first, because titleMsg and url, used just below, come from the extras.
        Router.injectParams(this)
        title.setTitle(titleMsg)
        title.addBackEvent { exit() }

        mViewBinding.viewModel = this

        if (NetUtils.isNetworkAvailable(activity)) {
            html.set(url)
        } else {
            showError("无法连接到网络")
        }

        mViewBinding.web.settings.apply {

            // https pages may not load http content. With app cache off and LOAD_NO_CACHE, every
            // visit fetches the page from the network again.
            mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            javaScriptEnabled = true
            allowFileAccess = true
            databaseEnabled = true
            domStorageEnabled = true
            saveFormData = false
            setAppCacheEnabled(false)
            cacheMode = WebSettings.LOAD_NO_CACHE
            loadWithOverviewMode = true
            useWideViewPort = true

            layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
        }
        // The page's own title replaces the header only when no title extra was passed.
        mViewBinding.web.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                if (titleMsg.isEmpty() && title != null) {
                    this@VipDescActivity.title.setTitle(title)
                }
            }
        }

        // Called last. Until the balance request succeeds, this class attaches no click handler to
        // the buy button.
        updateWallet()
    }

    /**
     * Flips the flag and pushes it to the checked view and the observable, keeping all three in
     * step; the lambda only runs on command, so isChecked, declared below, is initialised by then.
     */
    private val checkCommand = Command<Void>(Action {
        isChecked = !isChecked
        mViewBinding.ctvProtocol.isChecked = isChecked
        isAgreeProtocol.set(isChecked)
    })

    fun getCheckCommand() = checkCommand

    var isChecked = false

    /**
     * Set from the pay dialog's choice; pay() acts only on 1 and 2, and other values do nothing
     * there.
     */
    var payMethod: Int = 0

    override fun getLayoutId() = R.layout.activity_vip_desc

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registers the object bound as viewModel so the @Subscribe methods receive RxBus events;
        // onDestroy unregisters the same object.
        RxBus.get().register(mViewBinding.viewModel)
    }

    override fun onDestroy() {
        super.onDestroy()

        RxBus.get().unRegister(mViewBinding.viewModel)
    }

    private fun updateWallet() {
        XApiWithoutTemplate(this)
            .setRequest(Api.getInstance().service.updateBalance(BaseRequest()))
            .onSuccess {
                if (isSuccess(it)) {
                    accountBalance = it.balance
                    // BigDecimal built from the doubles' printed strings avoids binary rounding in
                    // the subtraction. Example: balance 30.0 and accountBalance 12.5 give needBill
                    // 17.5 and accountPay 12.5. With accountBalance 50.0 the difference is -20.0,
                    // so needBill clamps to 0.0 and accountPay is the whole 30.0.
                    val bigDecimal = BigDecimal("$balance")
                    val subtract: Double =
                        bigDecimal.subtract(BigDecimal("$accountBalance")).toDouble()
                    needBill = (if (subtract <= 0) 0.0 else subtract)
                    accountPay = BigDecimal("$balance").subtract(BigDecimal("$needBill")).toDouble()

                    // Replaced on each successful call, so the dialog always gets the latest
                    // split.
                    findViewById<Button>(R.id.btn_buy).setOnClickListener {
                        CpPayDialog(
                            this,
                            titleMsg,
                            balance,
                            needBill,
                            accountBalance
                        )
                            .setOnClick { onMethod ->
                                payMethod = onMethod
                                // Method 6 has no client-side payment step: a successful server
                                // response is reported as paid straight away.
                                if (payMethod == 6) {
                                    XApiWithoutTemplate(this)
                                        .setRequest(
                                            Api.getInstance().service.payVip(
                                                PayVipRequest(vipId, needBill, 6, accountPay)
                                            )
                                        )
                                        .setLoadingMessage("正在创建交易")
                                        .onSuccess {
                                            if (isSuccess(it)) {
                                                showSuccess("支付成功") {
                                                    // Closes the screen two seconds after the success
                                                    // callback runs.
                                                    Observable.timer(2, TimeUnit.SECONDS)
                                                        .compose(RxUtil.io_main<Long>())
                                                        .subscribe { exit() }
                                                }
                                            } else {
                                                showError("创建交易失败:${it.errMsg}")
                                            }
                                        }
                                        .execute()
                                } else {
                                    // For every other method, the server's response carries the
                                    // prepay data that pay() passes to the matching SDK.
                                    XApiWithoutTemplate(this)
                                        .setRequest(
                                            Api.getInstance().service.payVip(
                                                PayVipRequest(
                                                    vipId,
                                                    needBill,
                                                    payMethod,
                                                    accountPay
                                                )
                                            )
                                        )
                                        .setLoadingMessage("正在创建交易")
                                        .onSuccess {
                                            if (isSuccess(it)) {
                                                pay(it)
                                            } else {
                                                showError("创建交易失败:${it.errMsg}")
                                            }
                                        }
                                        .execute()
                                }

                            }
                            .show()
                    }
                } else {
                    // Without a balance the split cannot be computed, so the screen closes after
                    // the error.
                    showError(it.errMsg) { exit() }
                }
            }
            .execute()
    }

    /**
     * Handles the RxBus event with this code by showing success and closing the screen two seconds
     * later, like the other success paths.
     */
    @Subscribe(code = 65552)
    fun wxPaySuccess(){
        showSuccess("支付成功") {
            Observable.timer(2, TimeUnit.SECONDS)
                .compose(RxUtil.io_main<Long>())
                .subscribe { exit() }
        }
    }

    /**
     * Only reports the failure; the screen stays open so the user can try again.
     */
    @Subscribe(code = 65553)
    fun wxPayFailed(){
        showError("支付失败")
    }

    fun pay(prePay: PrePay) {
        if (payMethod == 1) {
            // Alipay receives the server's pay_code as it is, and its callback reports the result
            // directly.
            AlipayHelper.getInstance(this).pay(
                this, prePay.pay_code,
                object : AlipayHelper.PayResultCallback() {
                    override fun onSuccess(payResult: PayResult) {
                        showSuccess("支付成功") {
                            Observable.timer(2, TimeUnit.SECONDS)
                                .compose(RxUtil.io_main<Long>())
                                .subscribe { t -> exit() }
                        }
                    }

                    override fun onError() {
                        showError("支付失败")
                    }
                }
            )
        } else if (payMethod == 2) {
            // The SDK cannot take a pay request without the client app installed, so the check
            // comes first.
            if (msgApi.isWXAppInstalled) {
                val wxCode: PrePay.WXCode
                // The structured wx_code is preferred. Otherwise pay_code must hold the same
                // fields as JSON, and an empty one ends here with an error.
                if (prePay.wx_code == null) {
                    if (TextUtils.isEmpty(prePay.pay_code)) {
                        showError("支付失败")
                        return
                    }
                    val codeStr = prePay.pay_code
                    val gson = GsonBuilder().create()
                    wxCode = gson.fromJson(codeStr, PrePay.WXCode::class.java)
                } else {
                    wxCode = prePay.wx_code
                }
                val req = PayReq()
                req.appId = "WX_APP_ID_PLACEHOLDER"
                req.partnerId = wxCode.partnerid
                req.prepayId = wxCode.prepayid
                // Fixed package value for the WeChat pay request; the other fields are copied from
                // the server's prepay data.
                req.packageValue = "Sign=WXPay"
                req.nonceStr = wxCode.noncestr
                req.timeStamp = wxCode.timestamp
                req.sign = wxCode.sign
                // sendReq only dispatches the request, and no result is read here; in this class,
                // payment outcomes on this path are shown only by the @Subscribe handlers.
                msgApi.sendReq(req)
            } else {
                showError("请先安装微信客户端")
            }
        }
    }
}
