/*
 * Drives a wallet screen. On construction it requests the balance summary and a goods list, and
 * that list's count feeds a second coupon request. The results go into observable strings that the
 * layout reads. Navigation commands open detail, invoice, coupon and integral screens by route
 * name. The deposit command checks the user's driver license auth state, fetches the deposit
 * status and picks a destination from the refund id, balance, default amount and deposit-free
 * flag.
 */
package com.ixrolix.beehive.viewModel.main.personal

import android.app.Activity
import android.databinding.ObservableField

import com.afollestad.materialdialogs.MaterialDialog
import com.chenenyu.router.Router
import com.ixrolix.beehive.base.activity.BaseCustomActivity
import com.ixrolix.beehive.base.mvvm.command.Command
import com.ixrolix.beehive.base.net.Api
import com.ixrolix.beehive.base.net.base.XApi
import com.ixrolix.beehive.base.net.base.XApiWithoutTemplate
import com.ixrolix.beehive.common.extension.isSuccess
import com.ixrolix.beehive.common.extension.showError
import com.ixrolix.beehive.entity.CpMysListItem
import com.ixrolix.beehive.requestEntity.BaseRequest
import com.ixrolix.beehive.requestEntity.FissionDepositRequest

import io.reactivex.functions.Action

class WalletViewModel(private val mActivity: BaseCustomActivity) {

    /**
     * Runs once from init, and the callback writes the three balance fields.
     */
    private fun updateWalletInfo() {
        XApiWithoutTemplate(mActivity as Activity)
                .setRequest(Api.getInstance().service.updateBalance(BaseRequest()))
                .onSuccess {
                    // The balance is shown as a bare number, while both revenue figures get a "元"
                    // suffix.
                    balance.set(it.balance.toString())
                    shareBalance.set("${it.shareRevenue}元")
                    taskBalance.set("${it.taskRevenue}元")
                }.execute()
    }

    val balance = ObservableField<String>()
    val shareBalance = ObservableField<String>()
    val taskBalance = ObservableField<String>()
    /**
     * Starts as "0张可用" and keeps that text until loadCoupon's response replaces it.
     */
    val couponCount = ObservableField("0张可用")

    val toShareBalanceCommand = Command<Void>(Action {
        Router.build("shareBalance").go(mActivity)
    })

    val toInvoiceCommand = Command<Void>(Action {
        Router.build("invoice ").go(mActivity)
    })

    val toTaskDetailCommand = Command<Void>(Action {
        // Both detail commands use the same route and differ only in the type extra: 8 here, -1
        // below.
        Router.build("balanceDetail").with("type",8).go(mActivity)
    })

    val toBalanceDetailCommand = Command<Void>(Action {
        Router.build("balanceDetail").with("type", -1).go(mActivity)
    })

    val toDepositCommand = Command<Void>(Action {
        // Does nothing when user is null. The deposit is fetched only when driverLicAuthState is
        // 1; otherwise a dialog offers a jump to "personal".
        mActivity.user?.let {
            if (it.userInfo.driverLicAuthState == 1) {
                fetchDeposit()
            } else {
                // The dialog appears only for a present user whose auth state is not 1. Confirming
                // it closes the dialog before navigating.
                MaterialDialog.Builder(mActivity).title("未认证")
                        .content("您尚未通过认证，请先进行身份认证")
                        .positiveText("认证").negativeText("取消")
                        .onPositive { dialog, _ ->
                            run {
                                dialog.dismiss()
                                mActivity.go("personal")
                            }
                        }
                        .show()
            }
        }
    })

    val toCouponCommand = Command<Void>(Action {
        Router.build("coupons_me").go(mActivity)
    })

    val toIntegralCommand = Command<Void>(Action {
        Router.build("integral").go(mActivity)
    })

    /**
     * This must stay below the property declarations. Kotlin runs initializers in textual order,
     * so the fields these requests write are created before the requests start.
     */
    init {
        updateWalletInfo()
        getCpCarList()
    }

    private fun fetchDeposit() {
        XApiWithoutTemplate(mActivity as Activity)
                .setRequest(Api.getInstance().service.fetchFissionDeposit(FissionDepositRequest(0)))
                .setLoadingMessage("正在获取押金状态")
                .onSuccess { deposit ->
                    if (deposit.isSuccess()) {
                        run {
                            // A non-empty refundingId skips every balance check and opens the
                            // refund schedule. It is parsed with toLong, which throws on
                            // non-numeric text.
                            if (deposit.refundingId.isEmpty())
                                when {
                                    // Branch order matters. Balance 99 with default 99 gives
                                    // status 0, and balance 50 opens payDeposit. Balance 0 with
                                    // isDepositFree gives status 3, while balance 0 without it
                                    // opens payDeposit.
                                    deposit.balance >= deposit.defaultAmount -> Router.build("deposit_status")
                                            .with("title", "押金充值成功")
                                            .with("amount", deposit.balance)
                                            .with("status", 0)
                                            .go(mActivity)
                                    deposit.balance > 0 -> mActivity.go("payDeposit")
                                    deposit.isDepositFree -> Router.build("deposit_status")
                                            .with("title", "验证通过")
                                            .with("status", 3)
                                            .go(mActivity)
                                    else -> mActivity.go("payDeposit")
                                }
                            else Router.build("refundSchedule")
                                    .with("refundId", deposit.refundingId.toLong())
                                    .go(mActivity)
                        }
                    } else {
                        (mActivity as Activity).showError(deposit.errMsg)
                    }
                }.execute()
    }

    /**
     * Counts only items with status 1 and passes that count to loadCoupon, so the coupon request
     * always follows this one.
     */
    fun getCpCarList() {
        XApi<List<CpMysListItem>>(mActivity as Activity)
                .setRequest(Api.getInstance().service.getCpMyGoodsList(BaseRequest()))
                .showLoading(true)
                .onSuccess { cpList ->
                    loadCoupon(cpList.filter { it.status == 1 }.toList().size)
                }.execute()
    }

    private fun loadCoupon(cpCount: Int) {
        XApiWithoutTemplate(mActivity as Activity)
                .setRequest(Api.getInstance().service.getAllCoupon(BaseRequest()))
                .onSuccess { result ->
                    if (result.isSuccess()) {
                        run {
                            // The total adds both sources: 2 status-1 items plus 4 returned
                            // coupons gives "6张可用".
                            couponCount.set("${result.coupons.size + cpCount}张可用")
                        }
                    }else{
                        // A failed coupon response falls back to the status-1 count alone, or
                        // "0张可用" when there are none.
                        if (cpCount > 0) {
                            couponCount.set("${cpCount}张可用")
                        }else{
                            couponCount.set("0张可用")
                        }
                    }
                }.execute()
    }
}
