package com.ixrolix.beehive.viewModel.main.personal

import com.chenenyu.router.Router
import com.ixrolix.beehive.base.net.Api
import com.ixrolix.beehive.base.net.base.XApi
import io.reactivex.functions.Action

/**
 * Asks the server whether the typed number has an account (1 = registered): a registered number
 * goes on to the password login, any other to the SMS code screen to register (type 1).
 */
internal class NextCommand(private val viewModel: LoginViewModel) : Action {

    override fun run() {
        val phone = viewModel.mPhone.get() ?: ""
        XApi<Int>(viewModel.mActivity)
            .setRequest(Api.getInstance().service.checkIsRegister(phone))
            .onSuccess {
                if (it == 1) {
                    Router.build("loginPassword")
                        .with("phone", phone)
                        .go(viewModel.mActivity)
                } else {
                    Router.build("captcha")
                        .with("phone", phone)
                        .with("type", 1)
                        .go(viewModel.mActivity)
                }
            }
            .execute()
    }

}
