/*
 * Shows a confirmation dialog before logging out; only the positive button is given a callback
 * that does anything.
 */
package com.ixrolix.beehive.viewModel.main.personal

import com.afollestad.materialdialogs.MaterialDialog
import io.reactivex.functions.Action

/**
 * Asks before logging out; LogoutDialogCallback does the logout on confirmation.
 */
internal class LogoutCommandAction(private val model: PersonalViewModel) : Action {

    /**
     * The negative button has no callback of its own, so cancelling leaves the user logged in.
     */
    override fun run() {
        MaterialDialog.Builder(model.mActivity)
            .title("退出登录")
            .content("确定要退出登录吗")
            .positiveText("退出")
            .negativeText("取消")
            .onPositive(LogoutDialogCallback(model))
            .build()
            .show()
    }

}
