/*
 * An RxJava Action that, when run, opens the share flow for the activity's invitation code. It
 * hands InviteCommandCallback the share result and shows an error message if the user cancels.
 */
package com.ixrolix.beehive.ui.main.personal

import com.ixrolix.beehive.common.extension.showError
import com.ixrolix.beehive.common.extension.showShare
import io.reactivex.functions.Action

internal class InviteCommandAction(internal val activity: InviteActivity) : Action {

    override fun run() {
        showShare(
            activity,
            1,
            activity.invitationCode.get()!!,
            0,
            "",
            "",
            "",
            {
            },
            InviteCommandCallback(this),
            {
                //取消分享的回调
                showError(activity, "分享取消")
            }
        )
    }

}
