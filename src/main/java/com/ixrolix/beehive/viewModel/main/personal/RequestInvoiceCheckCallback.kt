/*
 * Handles the invoice request reply as a plain function, so it can be passed wherever a
 * (BaseOldEntity) -> Unit handler is expected. Success shows a success dialog, and any failure
 * shows the server's errMsg.
 */
package com.ixrolix.beehive.viewModel.main.personal

import com.ixrolix.beehive.R
import com.ixrolix.beehive.common.dialog.SuccessDialog
import com.ixrolix.beehive.common.extension.isSuccess
import com.ixrolix.beehive.common.extension.showError
import com.ixrolix.beehive.entity.BaseOldEntity

internal class RequestInvoiceCheckCallback(private val model: RequestInvoiceViewModel) : (BaseOldEntity) -> Unit {

    override fun invoke(it: BaseOldEntity) {
        if (it.isSuccess()) {
            SuccessDialog(
                model.mActivity,
                model.mActivity.getString(R.string.fapiao_success),
                model.mActivity.getString(R.string.fapiao_success_sub),
                R.mipmap.dialog_success_type1
            )
                .setOnClick {
                    // Clicking the dialog closes the activity, which ends the flow after a
                    // successful request.
                    model.mActivity.exit()
                }
                .show()
        } else {
            model.mActivity.showError(it.errMsg)
        }
    }

}
