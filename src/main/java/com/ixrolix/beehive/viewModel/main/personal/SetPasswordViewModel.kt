/*
 * Holds the set-password screen's observable state: the password text and the flags for enabling
 * login, showing the password and showing a clear button. Commands bound from the view update
 * these values. Construction requires mActivity to be a SetPasswordActivity and hands it the
 * formatted agreement text. Login is delegated to LoginCommandAction, which receives this view
 * model.
 */
package com.ixrolix.beehive.viewModel.main.personal

import android.databinding.ObservableBoolean
import android.databinding.ObservableField

import com.ixrolix.beehive.R
import com.ixrolix.beehive.base.activity.BaseCustomActivity
import com.ixrolix.beehive.base.mvvm.command.Command
import com.ixrolix.beehive.ui.main.personal.user.SetPasswordActivity
import com.ixrolix.beehive.util.ColorPhrase

import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

class SetPasswordViewModel(
        internal val mActivity: BaseCustomActivity,
        private var phone: String,
        private var inviteCode: String,
        private var captcha: String,
        private var type: Int) {

    /**
     * Splits the agreement resource on "{}" markers, colours the inner parts with R.color.vi and
     * the rest with R.color.textDark, then passes the result to the activity.
     */
    init {
        val agreement = ColorPhrase.from((mActivity as SetPasswordActivity).resources.getString(R.string.login_agreement))
                .withSeparator("{}")
                .innerColor(mActivity.resources.getColor(R.color.vi))
                .outerColor(mActivity.resources.getColor(R.color.textDark))
                .format()

        (mActivity as SetPasswordActivity).parseAgreement(agreement)
    }

    val mPassword = ObservableField("")
    val isLoginEnable = ObservableBoolean(false)
    val isShowPass = ObservableBoolean(false)
    val isShowClear = ObservableBoolean(false)

    /**
     * Only resets the field, and does not touch isLoginEnable or isShowClear itself.
     */
    val clearCommand = Command<Void>(Action { mPassword.set("") })
    val switchShowPassStatusCommand = Command<Void>(Action {
        isShowPass.set(!isShowPass.get())
    })
    val passwordChangeCommand = Command<String>(Consumer {
        // The range is inclusive: 5 characters disables login, 6 and 12 enable it, and 13 disables
        // it again.
        isLoginEnable.set(it.length in 6..12)
        isShowClear.set(it.isNotEmpty())
    })

    val loginCommand = Command<Void>(LoginCommandAction(this))
}
