/*
 * Holds the state and commands of the password-login screen for a fixed phone number. The password
 * text and three flags are bound to the view. passwordChangeCommand recomputes the login-enable
 * and clear-icon flags on each edit, and the other commands reset the field, toggle visibility or
 * open routes by name. The activity passed in must be a LoginByPasswordActivity, because init
 * casts it to hand over the agreement text.
 */
package com.ixrolix.beehive.viewModel.main.personal

import android.databinding.ObservableBoolean
import android.databinding.ObservableField

import com.chenenyu.router.Router
import com.ixrolix.beehive.R
import com.ixrolix.beehive.base.activity.BaseCustomActivity
import com.ixrolix.beehive.base.mvvm.command.Command
import com.ixrolix.beehive.ui.main.personal.user.LoginByPasswordActivity
import com.ixrolix.beehive.util.ColorPhrase

import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

class LoginBPViewModel(
    internal val mActivity: BaseCustomActivity,
    internal val phone: String
) {

    val mPassword = ObservableField<String>("")

    val isLoginEnable = ObservableBoolean(false)

    val isShowPass = ObservableBoolean(false)

    val isShowClear = ObservableBoolean(false)

    /**
     * Throws ClassCastException if any other BaseCustomActivity is passed. The agreement string
     * goes through ColorPhrase with "{}" as its separator and two color resources.
     */
    init {
        (mActivity as LoginByPasswordActivity).parseAgreement(
            ColorPhrase.from(mActivity.resources.getString(R.string.login_agreement))
                .withSeparator("{}")
                .innerColor(mActivity.resources.getColor(R.color.vi))
                .outerColor(mActivity.resources.getColor(R.color.textDark))
                .format()
        )
    }

    val clearCommand = Command<Void>(Action {
        // Only the field is reset here; isLoginEnable and isShowClear are recomputed by
        // passwordChangeCommand, not by this command.
        mPassword.set("")
    })

    val switchShowPassStatusCommand = Command<Void>(Action {
        isShowPass.set(!isShowPass.get())
    })

    val passwordChangeCommand = Command<String>(Consumer {
        // The range is inclusive and reads the passed text, not mPassword. For example, 5
        // characters gives false, 6 and 12 give true, and 13 gives false.
        isLoginEnable.set(it.length in 6..12)
        isShowClear.set(it.isNotEmpty())
    })

    val forgotPasswordCommand = Command<Void>(Action {
        // Passes the phone and type 2 to the captcha route.
        Router.build("captcha")
            .with("phone", phone)
            .with("type", 2)
            .go(mActivity)
    })

    val userAgreement = Command<Void>(Action {
        // Opens the agreement page in the webBrowser route with a title and the needLargerSize
        // flag.
        Router.build("webBrowser")
            .with("url", "https://static.example/agreement/yongHuXieYi.html")
            .with("title", "用户协议")
            .with("needLargerSize", true)
            .go(mActivity)
    })

    /**
     * The login work is done by LoginCommand, which receives this view model.
     */
    val loginCommand = Command<Void>(LoginCommand(this))

}
