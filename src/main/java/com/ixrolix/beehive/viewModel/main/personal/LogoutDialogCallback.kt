/*
 * Handles the logout dialog button: it drops the cached user entry, restarts at a fresh home task,
 * then opens login on top.
 */
package com.ixrolix.beehive.viewModel.main.personal

import android.content.Intent
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.chenenyu.router.Router
import com.ixrolix.beehive.util.Cache

internal class LogoutDialogCallback(private val model: PersonalViewModel) : MaterialDialog.SingleButtonCallback {

    override fun onClick(dialog: MaterialDialog, action: DialogAction) {
        // The entry under "user_cache" is removed before any navigation.
        Cache.get(model.mActivity).remove("user_cache")
        Router.build("home")
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .go(model.mActivity)
        // Started after home, so login sits above the new home screen and is not cleared with the
        // old task.
        Router.build("login")
            .go(model.mActivity)
    }

}
