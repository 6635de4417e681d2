/*
 * Runs the deposit payment screen: it loads the amount due, lets the user pick one of three
 * payment methods, and starts the matching payment flow. The init block re-checks license
 * authentication and wires the option rows so that paymentType follows the tapped row. update
 * fills the observable fields, and prePayCommand then reads paymentType and payBalance to request
 * either a pre-authorization or a recharge order. pay hands the returned pay code to the Alipay
 * helper or the WeChat SDK. Alipay success is handled in its callback and WeChat success in the
 * bus-subscribed wxPaySuccess; both open the status screen and close the activity.
 */
package com.ixrolix.beehive.viewModel.main.personal

import android.databinding.ObservableBoolean
import android.databinding.ObservableField
import com.afollestad.materialdialogs.MaterialDialog
import com.chenenyu.router.Router
import com.ixrolix.beehive.base.mvvm.command.Command
import com.ixrolix.beehive.base.net.Api
import com.ixrolix.beehive.base.net.base.XApiWithoutTemplate
import com.ixrolix.beehive.common.extension.isSuccess
import com.ixrolix.beehive.common.extension.showError
import com.ixrolix.beehive.common.extension.showSuccess
import com.ixrolix.beehive.entity.AlipayCreditPrePay
import com.ixrolix.beehive.entity.Deposit
import com.ixrolix.beehive.entity.PayResult
import com.ixrolix.beehive.entity.PrePay
import com.ixrolix.beehive.entity.User
import com.ixrolix.beehive.requestEntity.AlipayPreAuthRequest
import com.ixrolix.beehive.requestEntity.FissionDepositRequest
import com.ixrolix.beehive.requestEntity.RechargeRequest
import com.ixrolix.beehive.ui.main.personal.wallet.deposit.PayDepositActivity
import com.ixrolix.beehive.util.AlipayHelper
import com.ixrolix.beehive.util.rxBus.Subscribe
import com.google.gson.GsonBuilder
import com.tencent.mm.opensdk.modelpay.PayReq
import io.reactivex.functions.Action
import java.math.BigDecimal

/**
 * Reads user, binding, isFromFission and msgApi from the activity, and init touches the binding,
 * so the binding must exist before construction.
 */
class PayDepositViewModel(private val mActivity: PayDepositActivity) {

    /**
     * Set once from the activity's flag and never changed here.
     */
    val isHidden = ObservableBoolean(mActivity.isFromFission)
    /**
     * Cleared by update when the server returns no credit authentication URL.
     */
    val isEnable = ObservableBoolean(true)

    /**
     * 充值类型 1：代表支付宝 2：代表微信 -1：代表支付宝预授权
     */
    private var paymentType = 1

    val payBalance = ObservableField<String>("0.0")

    val creditDescription = ObservableField<String>("")

    val rechargeDescription = ObservableField<String>("'")

    /**
     * Stays empty until update receives a non-empty URL, and antCertificateAuthCommand checks for
     * that emptiness.
     */
    var antCertificateUrl = ""

    /**
     * Does nothing when the activity has no user. A user whose license state is not 1 gets the
     * authentication dialog. Otherwise, type -1 goes to pre-authorization and the other types go
     * to a recharge order.
     */
    val prePayCommand = Command<Void>(Action {
        mActivity.user?.let {
            if (it.userInfo.driverLicAuthState != 1) {
                toAuth(it)
            } else {
                if (paymentType == -1) {
                    alipayPreAuth()
                } else {
                    prePay(mActivity.isFromFission)
                }
            }
        }
    })

    val antCertificateAuthCommand = Command<Void>(Action {
        when {
            antCertificateUrl.isNotEmpty() -> Router.build("antCertificated").with("url", antCertificateUrl).go(mActivity)
            else -> showError(mActivity, "无法获取芝麻认证接口")
        }
    })

    /**
     * 支付宝刷脸预授权
     */
    private fun alipayPreAuth() {
        // The amount comes from payBalance; a null or non-numeric value throws before any request
        // is sent.
        XApiWithoutTemplate(mActivity)
                .setRequest(Api.instance.service.alipayPreAuth(AlipayPreAuthRequest(payBalance.get()!!.toDouble(), 0)))
                .setLoadingMessage("正在创建交易")
                .onSuccess { data: AlipayCreditPrePay ->
                    if (data.isSuccess()) {
                        // Only the payCode string from the response is passed to the Alipay SDK.
                        payByAlipayPre(data.payCode)
                    } else {
                        showError(mActivity, data.errMsg)
                    }
                }.execute()
    }

    /**
     * 支付宝刷脸预授权
     *
     * @param param 交易参数
     */
    private fun payByAlipayPre(param: String) {
        AlipayHelper.getInstance(mActivity).pay(mActivity, param, object : AlipayHelper.PayResultCallback() {
            override fun onSuccess(result: PayResult) {
                showSuccess(mActivity, "支付宝预授权成功")
                // Status 1 marks a pre-authorization; the recharge paths send status 0 with a
                // different title.
                Router.build("deposit_status").with("title", "验证成功").with("amount", payBalance.get()!!.toDouble()).with("status", 1).go(mActivity)
                mActivity.exit()
            }

            override fun onError() {
                showError(mActivity, "支付宝预授权失败")
            }
        })
    }

    /**
     * Both dialog buttons end with the activity exiting. With state 0 the positive button opens
     * license authentication; with any other state it shows the authentication status page for
     * that state.
     */
    private fun toAuth(user: User) {
        MaterialDialog.Builder(mActivity)
                .title("您还未认证")
                .content("请先完成认证")
                .positiveText("去认证")
                .negativeText("取消")
                .onNegative { dialog, _ ->
                    dialog.dismiss()
                    mActivity.exit()
                }.onPositive { _, _ ->
                    if (user.userInfo.driverLicAuthState == 0) {
                        mActivity.go("licenseAuthentication")
                        mActivity.exit()
                    } else {
                        Router.build("authenticationStatus").with("status", user.userInfo.driverLicAuthState).go(mActivity)
                    }
                    mActivity.exit()
                }.build().show()
    }

    /**
     * Shows the dialog as soon as the screen opens, and prePayCommand shows it again on each
     * attempt while the user is still unverified.
     */
    init {
        mActivity.user?.let {
            if (it.userInfo.driverLicAuthState != 1) {
                toAuth(it)
            }
        }

        // The checkboxes cannot be toggled directly, so selection changes only through the row
        // listeners below.
        mActivity.binding.wepay.checkBox.isEnabled = false
        mActivity.binding.alipay.checkBox.isEnabled = false

        mActivity.binding.alipayCredit.checkBox.isEnabled = false

        /**
         * 默认选中支付宝
         */
        mActivity.binding.alipay.setCbChecked(true)
        // Each row listener sets paymentType and leaves only its own box checked. The default type
        // 1 matches the Alipay box checked above.
        mActivity.binding.wepay.setOnClickListener {
            paymentType = 2
            mActivity.binding.alipay.checkBox.isChecked = false
            mActivity.binding.wepay.checkBox.isChecked = true
            mActivity.binding.alipayCredit.checkBox.isChecked = false
        }
        mActivity.binding.alipay.setOnClickListener {
            paymentType = 1
            mActivity.binding.wepay.checkBox.isChecked = false
            mActivity.binding.alipay.checkBox.isChecked = true
            mActivity.binding.alipayCredit.checkBox.isChecked = false
        }
        mActivity.binding.alipayCredit.setOnClickListener {
            paymentType = -1
            mActivity.binding.wepay.checkBox.isChecked = false
            mActivity.binding.alipay.checkBox.isChecked = false
            mActivity.binding.alipayCredit.checkBox.isChecked = true
        }
    }

    /**
     * Sends flag 1 for fission deposits and 0 otherwise.
     */
    fun update(isFromFission: Boolean) {
        XApiWithoutTemplate(mActivity)
                .setLoadingMessage("正在获取押金状态")
                .setRequest(Api.instance.service.fetchFissionDeposit(FissionDepositRequest(if (isFromFission) 1 else 0)))
                .onSuccess { data: Deposit ->
                    if (data.isSuccess()) {
                        this@PayDepositViewModel.rechargeDescription.set(data.rechargeDesp)
                        this@PayDepositViewModel.creditDescription.set(data.zmxyDesp)
                        // Uses BigDecimal to avoid double rounding. For example, a defaultAmount
                        // of 99.0 and a balance of 0.5 give "98.5".
                        this@PayDepositViewModel.payBalance.set("${BigDecimal("${data.defaultAmount}").subtract(BigDecimal("${data.balance}"))}")
                        // An empty URL disables the credit option; a non-empty one is kept for
                        // antCertificateAuthCommand.
                        if (data.zmxyAuthUrl.isEmpty()) {
                            isEnable.set(false)
                        } else {
                            antCertificateUrl = data.zmxyAuthUrl
                        }
                    } else {
                        showError(mActivity, data.errMsg)
                    }
                }
                .execute()
    }

    /**
     * paymentType is 1 or 2 here, because type -1 is routed to alipayPreAuth instead.
     */
    private fun prePay(isFissionOrder: Boolean) {
        XApiWithoutTemplate(mActivity)
                .setRequest(Api.instance.service.rechargeDeposit(RechargeRequest(payBalance.get()!!.toDouble(), paymentType, if (isFissionOrder) 1 else 0)))
                .setLoadingMessage("正在创建交易")
                .onSuccess { data: PrePay ->
                    if (data.isSuccess()) {
                        pay(data)
                    } else {
                        showError(mActivity, data.errMsg)
                    }
                }.execute()
    }

    /**
     * 微信支付返回监听
     */
    @Subscribe(code = 65552)
    fun wxPaySuccess() {
        // Runs when the rx bus delivers the subscribed code. This is where WeChat success is
        // handled, because sendReq in pay takes no callback.
        showSuccess(mActivity, "支付成功")
        Router.build("deposit_status").with("title", "押金充值成功").with("amount", payBalance.get()!!.toDouble()).with("status", 0).go(mActivity)
        mActivity.exit()
    }

    /**
     * 支付
     *
     * @param pay 支付参数
     */
    private fun pay(pay: PrePay) {
        // paymentType is read when the order response arrives, not when the order was sent. Type
        // -1 matches no branch and does nothing.
        when (paymentType) {
            1 -> AlipayHelper.getInstance(mActivity).pay(mActivity, pay.pay_code, object : AlipayHelper.PayResultCallback() {

                override fun onSuccess(result: PayResult) {
                    showSuccess(mActivity, "支付成功")
                    Router.build("deposit_status").with("title", "押金充值成功").with("amount", payBalance.get()!!.toDouble()).with("status", 0).go(mActivity)
                    mActivity.exit()
                }

                override fun onError() {
                    showError(mActivity, "支付失败")
                }
            })
            2 -> if (mActivity.msgApi.isWXAppInstalled) {
                // For WeChat, pay_code is JSON parsed into the request fields; for Alipay it is
                // passed through as a plain string.
                val code = GsonBuilder().create().fromJson(pay.pay_code, PrePay.WXCode::class.java)
                val request = PayReq()
                request.appId = "YOUR_WECHAT_APP_ID"
                request.partnerId = code.partnerid
                request.prepayId = code.prepayid
                // WeChat's SDK expects this fixed package value for app payments.
                request.packageValue = "Sign=WXPay"
                request.nonceStr = code.noncestr
                request.timeStamp = code.timestamp
                request.sign = code.sign
                // The payment result is not returned here; success reaches wxPaySuccess through
                // the bus.
                mActivity.msgApi.sendReq(request)
            } else {
                showError(mActivity, "请先安装微信客户端")
            }
        }
    }
}
