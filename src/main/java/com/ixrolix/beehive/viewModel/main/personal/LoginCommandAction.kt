package com.ixrolix.beehive.viewModel.main.personal

import com.ixrolix.beehive.base.net.Api
import com.ixrolix.beehive.base.net.base.XApi
import com.ixrolix.beehive.entity.User
import com.ixrolix.beehive.requestEntity.RegisterRequest
import com.ixrolix.beehive.requestEntity.ResetPasswordRequest
import com.ixrolix.beehive.ui.main.personal.user.SetPasswordActivity
import io.reactivex.functions.Action

/**
 * Type 1 registers the number with the SMS code, password and invite code; any other type resets
 * the password. The phone, code, invite code and type are read from the screen's extras, the
 * password from the view model; LoginUserCallback handles the returned user.
 */
internal class LoginCommandAction(val viewModel: SetPasswordViewModel) : Action {

    override fun run() {
        val activity = viewModel.mActivity as SetPasswordActivity
        val password = viewModel.mPassword.get() ?: ""
        val request = if (activity.type == 1) {
            Api.getInstance().service.register(RegisterRequest(activity.phone, activity.captcha, password, activity.inviteCode))
        } else {
            Api.getInstance().service.resetPassword(ResetPasswordRequest(activity.phone, activity.captcha, password))
        }
        XApi<User>(activity)
            .setRequest(request)
            .onSuccess(LoginUserCallback(this))
            .execute()
    }

}
