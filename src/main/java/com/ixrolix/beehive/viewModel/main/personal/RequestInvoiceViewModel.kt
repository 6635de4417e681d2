/*
 * Holds the fields the invoice form binds to and the commands behind its buttons. The two title
 * buttons only switch titleType. applyCommand checks the fields in order and stops at the first
 * one that is missing. It then sends either the company request or the personal request, and both
 * answers go to RequestInvoiceCheckCallback.
 */
package com.ixrolix.beehive.viewModel.main.personal

import android.databinding.ObservableField
import android.databinding.ObservableInt
import com.ixrolix.beehive.base.mvvm.command.Command
import com.ixrolix.beehive.base.net.Api
import com.ixrolix.beehive.base.net.base.XApiWithoutTemplate
import com.ixrolix.beehive.common.extension.showError
import com.ixrolix.beehive.requestEntity.RequestInvoiceRequest
import com.ixrolix.beehive.requestEntity.RequestInvoiceTaxRequest
import com.ixrolix.beehive.ui.main.personal.wallet.invoice.RequestInvoiceActivity
import io.reactivex.functions.Action

/**
 * The invoice request form. titleType 1 is a company title (with tax number), 2 a personal one.
 */
class RequestInvoiceViewModel(val mActivity: RequestInvoiceActivity) {

    val title = ObservableField<String>("")
    val taxId = ObservableField<String>("")
    val emailAddress = ObservableField<String>("")
    /**
     * Set once from the activity at construction and never updated afterwards.
     */
    val totalBalance = ObservableField<String>("${mActivity.totalBalance}元")
    /**
     * The form starts as a personal title.
     */
    val titleType = ObservableInt(2)

    /**
     * Sent as the invoice content in both the company request and the personal request.
     */
    private val CONTENT = "租车服务费"

    val companyClickCommand = Command<Void>(Action { titleType.set(1) })

    val personalClickCommand = Command<Void>(Action { titleType.set(2) })

    val applyCommand = Command<Void>(Action {
        val invoiceTitle = title.get() ?: ""
        val tax = taxId.get() ?: ""
        val email = emailAddress.get() ?: ""
        when {
            // Only the first failed check shows its message. Example: with company selected and
            // the title empty, the user sees the company-name prompt, and tax and email are not
            // checked yet.
            invoiceTitle.isEmpty() -> mActivity.showError(if (titleType.get() == 1) "请输入公司名称" else "请输入发票抬头")
            // The tax number is required only for company titles; a personal request ignores taxId
            // even if it was filled in.
            titleType.get() == 1 && tax.isEmpty() -> mActivity.showError("请输入税号")
            email.isEmpty() -> mActivity.showError("请输入电子邮箱")
            // Only the company request carries the tax number.
            titleType.get() == 1 -> XApiWithoutTemplate(mActivity).setLoadingMessage("正在提交")
                    .setRequest(Api.instance.service.companyInvoiceApply(RequestInvoiceTaxRequest(mActivity.orderIds, invoiceTitle, tax, CONTENT, email)))
                    .onSuccess(RequestInvoiceCheckCallback(this)).execute()
            else -> XApiWithoutTemplate(mActivity).setLoadingMessage("正在提交")
                    .setRequest(Api.instance.service.personalInvoiceApply(RequestInvoiceRequest(mActivity.orderIds, invoiceTitle, CONTENT, email)))
                    .onSuccess(RequestInvoiceCheckCallback(this)).execute()
        }
    })
}
