/*
 * Handles the user returned once a password is set. When the activity's type is 1, it caches the
 * user, sends two bus events and requests an alias binding with the device's Android ID. Otherwise
 * it shows a success message with a callback that sends one event and exits the activity.
 */
package com.ixrolix.beehive.viewModel.main.personal

import android.app.Activity
import android.content.Context

import com.ixrolix.beehive.base.net.Api
import com.ixrolix.beehive.base.net.base.XApiWithoutTemplate
import com.ixrolix.beehive.common.extension.showSuccess
import com.ixrolix.beehive.entity.User
import com.ixrolix.beehive.requestEntity.BindAliasRequest
import com.ixrolix.beehive.ui.main.personal.user.SetPasswordActivity
import com.ixrolix.beehive.util.Cache
import com.ixrolix.beehive.util.DeviceUtils
import com.ixrolix.beehive.util.rxBus.RxBus

import java.io.Serializable

/**
 * Used as a plain (User) -> Unit callback, and reaches the screen through
 * owner.viewModel.mActivity.
 */
internal class LoginUserCallback(internal val owner: LoginCommandAction) : (User) -> Unit {
    override fun invoke(it: User) {
        // The cast throws ClassCastException if the view model was built with any activity other
        // than SetPasswordActivity.
        if ((owner.viewModel.mActivity as SetPasswordActivity).type == 1) {
            // The cast to Serializable fails at runtime unless User implements it, and the value
            // is stored under the key "user_cache".
            Cache.get(owner.viewModel.mActivity as Context).put("user_cache", it as Serializable)
            RxBus.get().send(65537)
            RxBus.get().send(65536)
            // The success handler receives this callback, so it can reach the same owner and
            // activity.
            XApiWithoutTemplate(owner.viewModel.mActivity as Activity)
                    .setRequest(Api.getInstance().service.bindAlias(BindAliasRequest(
                            DeviceUtils.getAndroidID(owner.viewModel.mActivity as Context))))
                    .onSuccess(BindAliasSuccess(this))
                    .execute()
        } else {
            (owner.viewModel.mActivity as Activity).showSuccess("重置成功") {
                RxBus.get().send(65537)
                owner.viewModel.mActivity.exit()
            }
        }
    }
}
