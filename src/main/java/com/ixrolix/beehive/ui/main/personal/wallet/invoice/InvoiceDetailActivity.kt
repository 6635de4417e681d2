/*
 * Shows one invoice request passed in through the router. initView first injects the intent extras
 * into invoice. When nothing arrived, it shows an error dialog that closes the screen; otherwise
 * it copies the invoice's fields into the header views and the bound rows.
 */
package com.ixrolix.beehive.ui.main.personal.wallet.invoice

import android.databinding.ObservableBoolean
import android.databinding.ObservableField
import com.chenenyu.router.annotation.InjectParam
import com.chenenyu.router.annotation.Route
import com.chenenyu.router.Router
import com.ixrolix.beehive.R
import com.ixrolix.beehive.base.activity.BaseActivity
import com.ixrolix.beehive.common.extension.gone
import com.ixrolix.beehive.common.extension.showError
import com.ixrolix.beehive.databinding.ActivityInvoiceDetailBinding
import com.ixrolix.beehive.entity.InvoiceHistory
import kotlinx.android.synthetic.main.activity_invoice_detail.*

@Route(value = ["invoiceDetail"])
class InvoiceDetailActivity : BaseActivity<ActivityInvoiceDetailBinding>() {

    @InjectParam
    var invoice: InvoiceHistory.History? = null

    val isSuccess = ObservableBoolean(false)

    val requestTime = ObservableField<String>()

    override fun getLayoutId(): Int = R.layout.activity_invoice_detail

    override fun initView() {
        // Must run before invoice is read; until then it is still null.
        Router.injectParams(this)
        title.setTitle("开票详情")
        title.addBackEvent { exit() }
        if (invoice == null) {
            showError(this, "获取发票错误") {
                exit()
            }
        } else {
            invoice?.run {
                tv_top_time.text = time
                tv_top.text = state
                // Only state code 3 gets the success icon; every other code, known or not, shows
                // the waiting icon.
                if (stateCode == 3)
                    iv_top.setImageResource(R.drawable.ic_invoice_success)
                else
                    iv_top.setImageResource(R.drawable.invoice_waitingfor)
                mViewBinding.title.setRightString(invoiceTitle)
                mViewBinding.email.setRightString(email)
                // With no tax ID the row and its divider are hidden, but the empty value is still
                // written below, so showing the row again needs no other change.
                if (taxIDNum.isEmpty()) {
                    mViewBinding.tax.gone()
                    mViewBinding.taxDivider.gone()
                }
                mViewBinding.tax.setRightString(taxIDNum)
                mViewBinding.content.setRightString(content)
                mViewBinding.amount.setRightString("$count")
                mViewBinding.time.setRightString(time)
            }
        }
    }

}
