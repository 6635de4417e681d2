/*
 * Shows the outcome of a deposit step, picked by the routed integer status: 0 is a paid deposit, 1
 * is a passed credit pre-authorization, 2 is a failed one, and 3 is a pre-authorization whose
 * frozen amount is fetched from the server. initView reads the injected route params and fills the
 * image and texts. The activity binds itself as the layout's viewModel, so the layout can reach
 * refundCommand. Both network paths show the server's errMsg when the response is not successful.
 */
package com.ixrolix.beehive.ui.main.personal.wallet.deposit

import android.view.View
import com.chenenyu.router.Router
import com.chenenyu.router.annotation.InjectParam
import com.chenenyu.router.annotation.Route
import com.ixrolix.beehive.R
import com.ixrolix.beehive.base.activity.BaseActivity
import com.ixrolix.beehive.base.mvvm.command.Command
import com.ixrolix.beehive.base.net.Api
import com.ixrolix.beehive.base.net.base.XApiWithoutTemplate
import com.ixrolix.beehive.common.dialog.SuccessDialog
import com.ixrolix.beehive.common.dialog.WebDialog
import com.ixrolix.beehive.common.extension.isSuccess
import com.ixrolix.beehive.common.extension.showError
import com.ixrolix.beehive.databinding.ActivityDepositStatusBinding
import com.ixrolix.beehive.requestEntity.BaseRequest
import com.ixrolix.beehive.requestEntity.RefundRequest

@Route("deposit_status")
class DepositStatusActivity : BaseActivity<ActivityDepositStatusBinding>() {

    /**
     * Values outside 0–3 match no branch, so the layout's default image and texts stay as they
     * are.
     */
    @InjectParam(key = "status") var status = 0
    @InjectParam(key = "amount") var amount = 0.0
    @InjectParam(key = "title") var titleMsg = ""

    override fun initView() {
        // Must run before the when below; otherwise status, amount and titleMsg keep their
        // defaults of 0, 0.0 and "", and status 0 would be shown.
        Router.injectParams(this)

        mViewBinding.viewModel = this

        title.setTitle(titleMsg)
        title.setLeftImage(R.mipmap.back)
        title.addBackEvent { exit() }

        title.setRightText("完成")
        title.addRightEvent { exit() }

        when (status) {
            0 -> {
                mViewBinding.img.setImageResource(R.mipmap.bg_deposit_pay_success)
                // amount is a Double, so 30 is shown as "¥30.0".
                mViewBinding.tvDeposit.text = "¥$amount"
                mViewBinding.tvHint.text = "您已支付${amount}元押金，开始用车吧"
            }
            1 -> {
                mViewBinding.img.setImageResource(R.mipmap.bg_deposit_credit_success)
                mViewBinding.tvDeposit.visibility = View.GONE
                // Only status 0 leaves btnRefund visible, so refundCommand can be triggered only
                // on the paid-deposit screen.
                mViewBinding.btnRefund.visibility = View.GONE
                mViewBinding.tvHint.text = "您已经通过支付宝预授权，\n" +
                        "冻结金额为${amount}元，\n" +
                        "即日起30天后会自动解冻。"
            }
            2 -> {
                mViewBinding.img.setImageResource(R.mipmap.bg_deposit_credit_failed)
                mViewBinding.tvDeposit.visibility = View.GONE
                mViewBinding.btnRefund.visibility = View.GONE
                mViewBinding.tvHint.text = "您未通过支付宝预授权，\n" +
                        "请充值押金后方可使用车辆。"
            }
            3 -> {
                mViewBinding.img.setImageResource(R.mipmap.bg_deposit_credit_success)
                mViewBinding.tvDeposit.visibility = View.GONE
                mViewBinding.btnRefund.visibility = View.GONE

                // The hint is filled only when the query returns; until then, or on failure,
                // tvHint keeps the layout's text.
                alipayPreAuthInfo()
            }
        }

    }

    /**
     * Runs from the bound refund button. No request is sent until the dialog's own button is
     * pressed, and the refund asks for the routed amount, not a server value.
     */
    val refundCommand: Command<Void> = Command {
        val dialog = WebDialog(this, "https://static.example/agreement/yaJinShuoMing.html", "押金协议", "申请退款")
        dialog.setOnClick {
            //申请退款
            XApiWithoutTemplate(activity)
                .setRequest(Api.instance.service.requestRefund(RefundRequest(amount)))
                .setLoadingMessage("正在申请退款")
                .onSuccess {
                    if (it.isSuccess()) {
                        // Closing the success dialog also exits this screen.
                        SuccessDialog(activity,
                            "申请提现成功", "系统会在2个工作日完成转账，请注意查收",
                            R.mipmap.ic_refund_success).setOnClick { exit() }.show()
                    } else {
                        showError(it.errMsg)
                    }
                }.execute()
        }
        dialog.show()
    }

    fun alipayPreAuthInfo() {
        //查询预授权详情
        XApiWithoutTemplate(activity)
            .setRequest(Api.instance.service.alipayPreAuthInfo(BaseRequest()))
            .setLoadingMessage("正在查询...")
            .onSuccess {
                if (it.isSuccess()) {
                    // Uses the amount from the server response rather than the routed amount,
                    // which status 3 never shows.
                    mViewBinding.tvHint.text = "您已经通过支付宝预授权，\n" +
                            "冻结金额为${it.data.amount}元，\n" +
                            "即日起30天后会自动解冻。"
                } else {
                    showError(it.errMsg)
                }
            }
            .execute()
    }

    override fun getLayoutId() = R.layout.activity_deposit_status

}
