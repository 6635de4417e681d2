/*
 * Drives a bill payment screen for two kinds of order: type 1 orders, whose fee breakdown is
 * fetched from the server, and all other types, whose name, detail and total come from the
 * activity. On creation it loads the wallet balance first and only then the order, because every
 * bill figure subtracts that balance. Staff info loads in parallel and gates the company payment
 * dialog. initBill splits the total into coupon, wallet balance and a remainder (maintainBill),
 * and refreshBill pushes these to the bound fields. prePay sends the chosen split to the server,
 * then either finishes at once or hands the returned codes to WeChat Pay or Alipay.
 */
package com.ixrolix.beehive.viewModel.rental

import android.databinding.ObservableBoolean
import android.databinding.ObservableDouble
import android.databinding.ObservableField
import android.databinding.ObservableInt
import android.text.TextUtils
import android.util.Log
import com.chenenyu.router.Router
import com.ixrolix.beehive.base.mvvm.command.Command
import com.ixrolix.beehive.base.net.Api
import com.ixrolix.beehive.base.net.base.XApi
import com.ixrolix.beehive.base.net.base.XApiWithoutTemplate
import com.ixrolix.beehive.common.dialog.PayTypeDialog
import com.ixrolix.beehive.common.extension.curOrderId
import com.ixrolix.beehive.common.extension.gone
import com.ixrolix.beehive.common.extension.isSuccess
import com.ixrolix.beehive.common.extension.showError
import com.ixrolix.beehive.common.extension.showSuccess
import com.ixrolix.beehive.common.extension.state
import com.ixrolix.beehive.common.extension.visible
import com.ixrolix.beehive.entity.CouponResponse
import com.ixrolix.beehive.entity.FeeDetail
import com.ixrolix.beehive.entity.OrderDetail
import com.ixrolix.beehive.entity.PayResult
import com.ixrolix.beehive.entity.PrePay
import com.ixrolix.beehive.entity.StaffInfo
import com.ixrolix.beehive.entity.Wallet
import com.ixrolix.beehive.requestEntity.BaseRequest
import com.ixrolix.beehive.requestEntity.FissionOrderCouponRequest
import com.ixrolix.beehive.requestEntity.GoOrderCouponRequest
import com.ixrolix.beehive.requestEntity.PayFissionOrderRequest
import com.ixrolix.beehive.requestEntity.PayFissionOrderWithoutCouponRequest
import com.ixrolix.beehive.requestEntity.PayOrderRequest
import com.ixrolix.beehive.requestEntity.RefreshOrderRequest
import com.ixrolix.beehive.ui.rental.BillPaymentActivity
import com.ixrolix.beehive.util.AlipayHelper
import com.ixrolix.beehive.util.DateUtils
import com.ixrolix.beehive.util.rxBus.RxBus
import com.ixrolix.beehive.util.rxBus.Subscribe
import com.ixrolix.beehive.viewModel.main.GoViewModel
import com.google.gson.GsonBuilder
import com.tencent.mm.opensdk.modelpay.PayReq
import io.reactivex.functions.Action
import java.math.BigDecimal

/**
 * Holds the bill state for one activity and writes to its binding directly, so it must only be
 * created once the binding exists.
 */
class BillPaymentViewModel(private val mActivity: BillPaymentActivity) {
    var isPersonal = ObservableBoolean(true)
    var payTypeText = ObservableField<String>("个人账户支付")
    /**
     * Value of the selected coupon, or 0 when none is selected.
     */
    private var couponBalance = 0.0
    private var totalBill = 0.0
    /**
     * Amount still owed after the coupon and wallet balance, which is the sum left for WeChat Pay
     * or Alipay. Zero switches the payment method to BALANCE.
     */
    private var maintainBill = 0.0
    /**
     * Only set for type 1 orders. It is the sum of the base service, pick-up, parking and overtime
     * fees, so it stays 0 on the other path.
     */
    private var specialBill = 0.0
    /**
     * Amount due after the coupon but before the wallet balance, clamped at 0.
     */
    private var needBill = 0.0
    /**
     * Wallet share when specialBill is positive. prePay sends this value as the balance in that
     * case.
     */
    private var accountBill = 0.0
    private var accountBalance = 0.0
    /**
     * Saves the personal method while the company method is active, so that choosing personal
     * again restores it.
     */
    private var payMethodPersonal: PAY_METHOD = PAY_METHOD.WX

    val milestoneFee = ObservableField<String>()
    val accountPay = ObservableField<String>("")
    val timeFee = ObservableField<String>()
    val timeDuration = ObservableField<String>("0分钟")
    val totalFee = ObservableField<String>()
    val needFee = ObservableField<String>()
    val milestoneDetail = ObservableField<String>()
    val timeDetail = ObservableField<String>()

    val baseDetail = ObservableField<String>()


    val couponCount = ObservableField<String>("0张可用")
    val actualPayment = ObservableField<String>("¥0.0")

    val companyName = ObservableField<String>("")
    val companyBalance = ObservableDouble(0.0)
    val companyQuotaBalance = ObservableField<String>("¥0.0")

    val orderType = ObservableInt()

    var baseFee = ObservableBoolean(false)
    var qucheFee = ObservableBoolean(false)
    var returnFee = ObservableBoolean(false)
    var overTimeFee = ObservableBoolean(false)
    var packageFee = ObservableBoolean(false)
    var userCoupon = ObservableBoolean(false)
    val baseFeeText = ObservableField<String>("")
    val qucheFeeText = ObservableField<String>("")
    val returnFeeText = ObservableField<String>("")
    val overTimeFeeText = ObservableField<String>("")
    val packageFeeText = ObservableField<String>("")
    val packageTimeText = ObservableField<String>("")
    val userCouponTimeText = ObservableField<String>("")
    val residualServiceTimeText = ObservableField<String>("")
    val residualTimeText = ObservableField<String>("")

    private var couponId = ""
    /**
     * Starts as WX. refreshBill forces BALANCE whenever maintainBill is 0.
     */
    val payMethod = ObservableField<PAY_METHOD>(PAY_METHOD.WX)
    private var staffInfo: StaffInfo? = null

    init {
        // The type is copied once here, but the methods below read mActivity.type directly.
        orderType.set(mActivity.type)

        // initOrder and initFissionOrder are only started from the wallet callback, so
        // accountBalance is set before any bill is calculated.
        updateWallet()
        // Runs concurrently with the wallet request. Until it returns, staffInfo is null and the
        // pay type dialog does not open.
        getStaffInfo()

        // The checkboxes cannot be tapped themselves. Their ticks are set only by the row click
        // handlers below and by refreshBill.
        mActivity.binding.wepay.checkBox.isEnabled = false
        mActivity.binding.alipay.checkBox.isEnabled = false
        mActivity.binding.wepay.setOnClickListener {
            setDefaultPayment()
        }
        mActivity.binding.alipay.setOnClickListener {
            payMethod.set(PAY_METHOD.ALI)
            mActivity.binding.wepay.checkBox.isChecked = false
            mActivity.binding.alipay.checkBox.isChecked = true
            refreshBill()
        }
    }

    /**
     * Applies a coupon choice. An empty id means no coupon: the coupon value is reset to 0, the
     * count label is shown again and the default WeChat payment is restored.
     */
    fun receiveCoupon(balance: Double, id: String) {
        couponId = id
        couponBalance = balance
        if (couponId.isNotEmpty()) {
            mActivity.binding.couponCount.gone()
            mActivity.binding.coupon.setRightString("-$balance")
            maintainBill = BigDecimal("$maintainBill").subtract(BigDecimal("$balance")).toDouble()
            if (maintainBill < 0) maintainBill = 0.0
        } else {
            couponBalance = 0.0
            initBill()
            mActivity.binding.couponCount.visible()
            mActivity.binding.coupon.setRightString("")
            setDefaultPayment()
        }
        // calculateActualBill recomputes maintainBill, needBill and the account line from
        // couponBalance, then asks the server for the coupon count again.
        calculateActualBill()
        refreshBill()
    }

    /**
     * Restores the personal account with WeChat ticked. refreshBill may still override this with
     * BALANCE if nothing is owed.
     */
    private fun setDefaultPayment() {
        isPersonal.set(true)
        payTypeText.set("个人账户支付")
        payMethod.set(PAY_METHOD.WX)
        mActivity.binding.alipay.checkBox.isChecked = false
        mActivity.binding.wepay.checkBox.isChecked = true
        refreshBill()
    }

    /**
     * Any failure shows the error and closes the screen. This happens before the order loads, so
     * the user never sees a bill without a balance.
     */
    private fun updateWallet() {
        XApiWithoutTemplate<Wallet>(mActivity)
                .setRequest(Api.getInstance().service
                        .updateBalance(BaseRequest()))
                .onSuccess {
                    if (it.isSuccess) {
                        accountBalance = it.balance
                        // Type 1 loads the order from the server. Every other type uses values
                        // already held by the activity.
                        if (mActivity.type == 1) {
                            initOrder()
                        } else {
                            initFissionOrder()
                        }

                    } else {
                        mActivity.showError(it.errMsg) {
                            mActivity.exit()
                        }
                    }

                }
                .execute()
    }

    /**
     * No request is made on this path. The total comes from the activity, and specialBill keeps
     * its initial 0.
     */
    private fun initFissionOrder() {
        milestoneFee.set(mActivity.carName)
        timeFee.set(mActivity.detail)
        totalBill = mActivity.totalFee
        // Unlike initOrder, these strings have no currency sign. refreshBill later overwrites
        // needFee with the "¥" form.
        totalFee.set("" + mActivity.totalFee)
        needFee.set("" + mActivity.totalFee)
        calculateActualBill()
    }

    private fun initOrder() {
        XApiWithoutTemplate<OrderDetail>(mActivity)
                .setRequest(Api.getInstance().service
                        .refreshOrder(RefreshOrderRequest(mActivity.orderId)))
                .onSuccess {
                    // Success here is the result code "10000" rather than the isSuccess check used
                    // by the other calls.
                    if (it.result == "10000") {
                        val gson = GsonBuilder().create()
                        // feeDetails arrives as a JSON string inside the order and is parsed
                        // separately into FeeDetail.
                        val feeDetail = gson.fromJson(it.feeDetails, FeeDetail::class.java)
                        milestoneFee.set("¥${feeDetail.mileageFee}")
                        timeFee.set("¥${feeDetail.timeFee}")
                        // The duration is the difference between the stop and start timestamps,
                        // formatted by DateUtils.
                        timeDuration.set(DateUtils.formatTimeByM(it.stopTime - it.startTime))
                        totalFee.set("¥${it.fee}")
                        milestoneDetail.set("${feeDetail.mileagePrice}元/公里")
                        timeDetail.set("${feeDetail.timePrice}元/${feeDetail.timeFeeUnit ?: ""} ${feeDetail.timeFeeUnitName}")
                        residualTimeText.set("${feeDetail.residualTime}小时")
                        totalBill = it.fee
                        baseFee.set(true)
                        baseFeeText.set("¥${feeDetail.baseServiceFee}")
                        baseDetail.set("${feeDetail.baseServicePrice}元/小时")
                        // Each optional fee row is turned on only when its amount is positive.
                        // Rows left off keep their empty default text.
                        if (feeDetail.userCouponTime > 0.0) {
                            userCoupon.set(true)
                            userCouponTimeText.set("${feeDetail.userCouponTime}小时")
                            residualServiceTimeText.set("${feeDetail.residualServiceTime}")
                        }
                        if (it.packageFee > 0.0) {
                            packageFee.set(true)
                            packageTimeText.set("${feeDetail.packageTime}小时")
                            packageFeeText.set("¥${it.packageFee}")
                        }

                        if (it.pickUpFee > 0.0) {
                            qucheFee.set(true)
                            qucheFeeText.set("¥${it.pickUpFee}")
                        }
                        if (it.parkingFee > 0.0) {
                            returnFee.set(true)
                            returnFeeText.set("¥${it.parkingFee}")
                        }
                        if (it.superStopFee > 0.0) {
                            overTimeFee.set(true)
                            overTimeFeeText.set("¥${it.superStopFee}")
                        }
                        // For example, a base fee of 5, pick-up 3, parking 2 and overtime 0 give
                        // specialBill = 10. initBillByOrder keeps this part out of the coupon
                        // reduction.
                        specialBill = BigDecimal("${feeDetail.baseServiceFee}")
                                .add(BigDecimal("${it.pickUpFee}"))
                                .add(BigDecimal("${it.parkingFee}"))
                                .add(BigDecimal("${it.superStopFee}"))
                                .toDouble()
                        calculateActualBill()

                    } else {
                        mActivity.showError(it.errMsg) {
                            mActivity.exit()
                        }
                    }
                }
                .execute()
    }


    /**
     * Recalculates the split, updates the coupon row and the balance line, refreshes the coupon
     * count and then the displayed totals. It is called after each load and after each coupon
     * change.
     */
    fun calculateActualBill() {
        initBill()
        // The coupon picker is disabled when the bill total is 0.
        mActivity.binding.coupon.isEnabled = totalBill != 0.0
        mActivity.binding.accountBalance.setRightString("¥$maintainBill")
        initCoupon()
        refreshBill()
    }

    private fun initBill() {
        if (mActivity.type == 1) {
            initBillByOrder()
        } else {
            initBillByFession()
        }
    }

    /**
     * Type 1 split. When special fees exist, the coupon reduces only the part of the total outside
     * specialBill, and the wallet then covers the rest. Otherwise the coupon and wallet both come
     * off the whole total.
     */
    private fun initBillByOrder() {
        if (specialBill > 0.0) {

            // For example, total 50, special 20, coupon 10 and wallet 25: afterSpecial is 30 and
            // afterCoupon is 20.
            var afterSpecial = BigDecimal("$totalBill").subtract(BigDecimal("$specialBill"))
            var afterCoupon = BigDecimal("$afterSpecial").subtract(BigDecimal("$couponBalance")).toDouble()

            // If the coupon exceeds the non-special part, the coupon row shows only the part it
            // can cover. For example, with a coupon of 40, afterCoupon is -10, the row shows -30
            // and afterCoupon becomes 0.
            if (afterCoupon <= 0.0) {
                if (couponBalance > 0) {
                    mActivity.binding.coupon.setRightString("-$afterSpecial")
                }
                afterCoupon = 0.0

            } else if (couponBalance > 0) {
                mActivity.binding.coupon.setRightString("-$couponBalance")
            }

            // Continuing the first example: 20 + 20 - 25 = 15 > 0, so the wallet pays 25,
            // maintainBill is 15 and needBill is 40.
            var result = BigDecimal("$specialBill")
                    .add(BigDecimal("$afterCoupon"))
                    .subtract(BigDecimal("$accountBalance")).toDouble()

            // When the wallet covers everything, the wallet share is exactly what is due.
            // Otherwise it is the whole balance.
            if (result <= 0.0) {
                accountBill = BigDecimal("$specialBill").add(BigDecimal("$afterCoupon")).toDouble()
            } else {
                accountBill = accountBalance
            }

            maintainBill = if (result <= 0.0) 0.0 else result

            needBill = BigDecimal("$specialBill").add(BigDecimal("$afterCoupon")).toDouble()
            accountPay.set("-¥$accountBill")
        } else {
            // With no special fees, for example total 50, wallet 25 and coupon 10: maintainBill is
            // 15, needBill is 40 and the account line shows 25.
            var result = BigDecimal("$totalBill").subtract(BigDecimal("$accountBalance"))
                    .subtract(BigDecimal("$couponBalance")).toDouble()
            maintainBill = if (result <= 0.0) 0.0 else result

            result = BigDecimal("$totalBill").subtract(BigDecimal("$couponBalance")).toDouble()
            needBill = if (result <= 0.0) 0.0 else result

            // The account line is 0 when the coupon covers the total. Otherwise it is the smaller
            // of the balance and needBill.
            accountPay.set("-¥${if (BigDecimal("$totalBill").subtract(BigDecimal("$couponBalance")).toDouble() <= 0.0) 0.0 else if (accountBalance > needBill) needBill else accountBalance} ")
        }
    }

    /**
     * Same split as the type 1 case without special fees. The account line is 0 when the coupon
     * covers the total, otherwise the smaller of the balance and needBill.
     */
    private fun initBillByFession() {
        val result = BigDecimal("$totalBill").subtract(BigDecimal("$accountBalance"))
                .subtract(BigDecimal("$couponBalance")).toDouble()
        maintainBill = if (result <= 0.0) 0.0 else result

        val result2 = BigDecimal("$totalBill").subtract(BigDecimal("$couponBalance")).toDouble()
        needBill = if (result2 <= 0.0) 0.0 else result2
        accountPay.set("-¥${if (BigDecimal("$totalBill").subtract(BigDecimal("$couponBalance")).toDouble() <= 0.0) 0.0 else if (accountBalance > needBill) needBill else accountBalance} ")
    }

    /**
     * Only one of the two requests is sent, chosen by type. The other path passes the order id as
     * userPackageId.
     */
    private fun initCoupon() {
        val request = GoOrderCouponRequest()
        request.orderId = mActivity.orderId

        val requestFission = FissionOrderCouponRequest()
        requestFission.userPackageId = mActivity.orderId

        // No loading dialog is shown. The label is written whenever the response arrives, using
        // maintainBill as it stands at that moment.
        XApiWithoutTemplate<CouponResponse>(mActivity)
                .setRequest(if (mActivity.type == 1) Api.getInstance().service
                        .getCoupon(request) else Api.getInstance().service
                        .getFissionCoupon(requestFission))
                .showLoading(false)
                .onSuccess {
                    if (it.isSuccess) {
                        // When nothing is owed the label says no coupon is needed, instead of
                        // showing the count of coupons returned.
                        couponCount.set(if (maintainBill != 0.0) "${it.coupons.size}张可用" else "无需优惠券")
                    } else {
                        couponCount.set("无可用优惠券")
                    }
                }
                .execute()
    }

    /**
     * Pushes the current figures to the screen. Both third-party rows are enabled only while
     * maintainBill is not 0.
     */
    private fun refreshBill() {
        mActivity.binding.wepay.isEnabled = maintainBill != 0.0
        mActivity.binding.alipay.isEnabled = maintainBill != 0.0
        // Nothing is left for a third party, so both ticks are cleared and the wallet is used.
        // Only setDefaultPayment and the Alipay row click set WX or ALI again.
        if (maintainBill == 0.0) {
            mActivity.binding.alipay.checkBox.isChecked = false
            mActivity.binding.wepay.checkBox.isChecked = false
            payMethod.set(PAY_METHOD.BALANCE)
        }
        actualPayment.set("¥$maintainBill")
        needFee.set("¥$needBill")
        mActivity.binding.accountBalance.setRightString("¥$maintainBill")
    }

    private fun getStaffInfo() {
        // Unlike the other calls this uses XApi, and only the success handler is given.
        XApi<StaffInfo>(mActivity)
                .setRequest(Api.getInstance().service.getStaffInfo())
                .showLoading(false)
                .onSuccess {
                    initStaff(it)
                }
                .execute()
    }

    private fun initStaff(data: StaffInfo) {
        staffInfo = data
        companyName.set(data.enterpriseName)
        companyBalance.set(data.staffQuotaBalance)
        companyQuotaBalance.set("¥${data.staffQuotaBalance}")
    }

    /**
     * Builds the payment request from the current split. payType is 0 for type 1 BALANCE and 6 for
     * other types, 1 for ALI, 2 for WX and 7 for COMPANY.
     */
    private fun prePay() {
        var payType = 0
        when (payMethod.get()) {
            PAY_METHOD.BALANCE -> payType = if (mActivity.type == 1) 0 else 6
            PAY_METHOD.ALI -> payType = 1
            PAY_METHOD.WX -> payType = 2
            PAY_METHOD.COMPANY -> payType = 7
            else -> {
            }
        }


        // This is the balance amount sent to the server. It is capped by the amount still due
        // after the coupon, as the account line shown to the user is.
        val balance = if (mActivity.type == 1) {
            // For type 1 with special fees, the wallet share from initBillByOrder is sent.
            // Otherwise it is the same value shown on the account line, for example min(25, 40) =
            // 25.
            if (specialBill > 0.0) {
                accountBill
            } else {
                if (BigDecimal("$totalBill").subtract(BigDecimal("$couponBalance")).toDouble() <= 0.0) 0.0 else if (accountBalance > needBill) needBill else accountBalance
            }
        } else {
            if (BigDecimal("$totalBill").subtract(BigDecimal("$couponBalance")).toDouble() <= 0) 0.0 else if (accountBalance > needBill) needBill else accountBalance
        }

        if (!isPersonal.get()) {
            if (companyBalance.get() > totalBill) companyBalance.get()
            else {
                totalBill
            }
        } else {
            0.0
        }

        // Type 1 always sends a coupon list, which is empty when no coupon is held, plus a company
        // amount. That amount is the full totalBill when the company account is chosen and 0
        // otherwise. Other types choose between two requests depending on whether a coupon is
        // held.
        XApiWithoutTemplate<PrePay>(mActivity)
                .setRequest(if (mActivity.type == 1) {
                    Api.getInstance().service
                            .payBillNew(PayOrderRequest(mActivity.orderId, payType,
                                    "$balance",
                                    if (couponId.isEmpty()) ArrayList()
                                    else arrayListOf(couponId),
                                    "$maintainBill", if (isPersonal.get()) 0.0 else totalBill))
                } else {
                    if (couponId.isEmpty()) {
                        Api.getInstance().service
                                .payFissionWithoutCoupon(PayFissionOrderWithoutCouponRequest(mActivity.orderId, payType,
                                        "$balance",
                                        "$maintainBill"))
                    } else {
                        Api.getInstance().service
                                .payFission(PayFissionOrderRequest(mActivity.orderId, payType,
                                        "$balance",
                                        couponId,
                                        "$maintainBill"))
                    }

                })
                .setLoadingMessage("正在创建交易")
                .onSuccess {
                    if (it.isSuccess) {

                        // Types 1 and 2 need a client-side payment using the returned codes. Types
                        // 0, 6 and 7 are finished by the server call alone.
                        if (payType != 0 && payType != 6 && payType != 7) {
                            pay(it)
                        } else {
                            mActivity.showSuccess("支付成功") {
                                // After a type 1 order is paid, the shared current order and state
                                // are moved to WAIT_COMMENT and an RxBus event is sent before the
                                // screen closes.
                                if (mActivity.type == 1) {
                                    curOrderId = mActivity.orderId
                                    state.set(GoViewModel.STATE.WAIT_COMMENT)
                                    RxBus.get().send(65544)
                                    // The suggest route is opened only when the activity asks for
                                    // it, and it receives the same order id.
                                    if (mActivity.suggest) {
                                        Router.build("suggest")
                                                .with("orderId", mActivity.orderId)
                                                .go(mActivity)
                                    }
                                    mActivity.exit()
                                } else {
                                        mActivity.exit()
                                }
                            }
                        }
                    } else {
                        mActivity.showError("创建交易失败:${it.errMsg}")
                    }
                }
                .execute()
    }

    /**
     * Handles RxBus events with code 65552 after the WeChat flow started in pay. It shows success,
     * optionally opens the suggest route and closes the screen.
     */
    @Subscribe(code = 65552)
    fun wxPaySuccess() {
        Log.i("PayDebug", "wxPaySuccess")
        mActivity.showSuccess("支付成功") {
            if (mActivity.suggest) {
                Router.build("suggest")
                        .with("orderId", mActivity.orderId)
                        .go(mActivity)
            }
            mActivity.exit()

        }
    }

    /**
     * Handles RxBus events with code 65553. It only shows an error, so the screen stays open for
     * another try.
     */
    @Subscribe(code = 65553)
    fun wxPayFailed() {
        Log.i("PayDebug", "wxPayFailed")
        mActivity.showError("支付失败")
    }

    /**
     * Starts the client-side payment for WX or ALI with the codes from prePay. Other methods do
     * nothing here.
     */
    private fun pay(prePayInfo: PrePay) {
        when (payMethod.get()) {
            PAY_METHOD.WX -> {
                val mApi = mActivity.msgApi
                // Without the WeChat app installed, no request is sent and only an error is shown.
                if (mApi.isWXAppInstalled) {
                    val req = PayReq()

                    req.appId = "WX_APP_ID_PLACEHOLDER"
                    // Prefers the structured wx_code. If it is absent, pay_code is parsed as a
                    // WXCode JSON string, and an empty pay_code stops with an error.
                    val wxInfo = if (prePayInfo.wx_code == null) {
                        if (TextUtils.isEmpty(prePayInfo.pay_code)) {
                            mActivity.showError("支付失败")
                            return
                        }
                        val gson = GsonBuilder().create()
                        gson.fromJson(prePayInfo.pay_code, PrePay.WXCode::class.java)
                    } else {
                        prePayInfo.wx_code
                    }
                    req.partnerId = wxInfo!!.partnerid // 商家ID。
                    req.prepayId = wxInfo.prepayid // 预付款ID。
                    req.packageValue = "Sign=WXPay" // 扩展字段, 暂填写固定值Sign=WXPay。
                    req.nonceStr = wxInfo.noncestr// 随机字符串。
                    req.timeStamp = wxInfo.timestamp// 时间戳。
                    req.sign = wxInfo.sign // 签名。
                    Log.i("PayDebug", "========wxPay pay send ========= ")
                    mActivity.msgApi.sendReq(req)
                } else {
                    mActivity.showError("请先安装微信客户端")
                }
            }
            // Type 1 orders pay with zhifubao_code and other types with pay_code. The callback
            // repeats the success and failure handling used for WeChat.
            PAY_METHOD.ALI -> AlipayHelper.getInstance(mActivity)
                    .pay(mActivity,
                            if (mActivity.type == 1)
                                prePayInfo.zhifubao_code else prePayInfo.pay_code,
                            object : AlipayHelper.PayResultCallback() {
                                override fun onSuccess(result: PayResult) {
                                    Log.i("PayDebug", "AlipayHelper onSuccess")
                                    mActivity.showSuccess("支付成功") {
                                        if (mActivity.suggest) {
                                            Router.build("suggest")
                                                    .with("orderId", mActivity.orderId)
                                                    .go(mActivity)
                                        }
                                        mActivity.exit()

                                    }
                                }

                                override fun onError() {
                                    Log.i("PayDebug", "AlipayHelper onError")
                                    mActivity.showError("支付失败")
                                }
                            })
        }
    }

    /**
     * BALANCE is chosen automatically by refreshBill, WX and ALI by the payment rows, and COMPANY
     * by the pay type dialog.
     */
    enum class PAY_METHOD {
        BALANCE,
        WX,
        ALI,
        COMPANY
    }

    val payCommand = Command<Nothing> {
        prePay()
    }

    /**
     * Opens the coupon picker with type 2 for type 1 orders and 3 otherwise, passing the coupon
     * held now (empty when none) and request code 10001.
     */
    val selectCouponCommand = Command<Nothing> {
        Router.build("coupon")
                .with("type", if (mActivity.type == 1) 2 else 3)
                .with("orderId", mActivity.orderId)
                .with("packageId", mActivity.packageId)
                .with("currentSelectCouponId", couponId)
                .requestCode(10001)
                .go(mActivity)
    }

    val showPayTypeDialogCommand = Command<Nothing>(
            {
                // The dialog opens only when both the enterprise state and the staff state equal
                // 1. It does nothing while staffInfo is still null.
                if (staffInfo?.enterpriseState == 1 && staffInfo?.state == 1) {
                    val dialog = PayTypeDialog(mActivity, isPersonal.get())
                    dialog.setOnCompanyClick {
                        // The personal method is saved before it is replaced by COMPANY, so the
                        // personal click below can restore it.
                        payMethodPersonal = payMethod.get()
                        isPersonal.set(false)
                        payTypeText.set("企业账户支付")
                        payMethod.set(PAY_METHOD.COMPANY)
                        // The company view shows the full total, because the company amount sent
                        // by prePay is totalBill.
                        actualPayment.set("¥$totalBill")
                    }
                    dialog.setOnPersonalClick {
                        payMethod.set(payMethodPersonal)
                        isPersonal.set(true)
                        payTypeText.set("个人账户支付")
                        // Going back to personal shows the coupon and wallet adjusted remainder
                        // again.
                        actualPayment.set("¥$maintainBill")
                    }
                    dialog.show()
                }
            }
    )
}
