package com.ixrolix.beehive.viewModel.main.personal

import com.ixrolix.beehive.common.extension.isSuccess
import com.ixrolix.beehive.entity.BaseOldEntity
import com.ixrolix.beehive.util.XLog

/**
 * Answer of the push-alias binding after registration: the new account is logged in by then, so
 * the set-password screen closes whatever the answer was.
 */
internal class BindAliasSuccess(private val callback: LoginUserCallback) : (BaseOldEntity) -> Unit {

    override fun invoke(it: BaseOldEntity) {
        if (!it.isSuccess()) {
            XLog.d("bindAlias: " + it.errMsg)
        }
        callback.owner.viewModel.mActivity.exit()
    }

}
