package com.ixrolix.beehive.ui.main.personal

import com.ixrolix.beehive.common.extension.showError

/**
 * Called when sharing the invitation code fails.
 */
internal class InviteCommandCallback(private val action: InviteCommandAction) : () -> Unit {

    override fun invoke() {
        showError(action.activity, "分享失败")
    }

}
