package com.ixrolix.beehive.viewModel.main.personal

import com.ixrolix.beehive.base.net.Api
import com.ixrolix.beehive.base.net.base.XApi
import com.ixrolix.beehive.entity.User
import com.ixrolix.beehive.requestEntity.LoginRequest
import com.ixrolix.beehive.util.Cache
import com.ixrolix.beehive.util.rxBus.RxBus
import io.reactivex.functions.Action

/**
 * Logs in with the phone and password of the view model. The user is cached under "user_cache",
 * both login events are sent (65537 closes the phone screen) and the password screen exits.
 */
internal class LoginCommand(private val viewModel: LoginBPViewModel) : Action {

    override fun run() {
        XApi<User>(viewModel.mActivity)
            .setRequest(Api.getInstance().service.login(LoginRequest(viewModel.phone, viewModel.mPassword.get() ?: "")))
            .onSuccess {
                Cache.get(viewModel.mActivity).put("user_cache", it)
                RxBus.get().send(65537)
                RxBus.get().send(65536)
                viewModel.mActivity.exit()
            }
            .execute()
    }

}
