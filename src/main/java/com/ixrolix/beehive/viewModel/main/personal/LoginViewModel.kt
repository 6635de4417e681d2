/*
 * Holds the phone-entry state of the login screen. phoneChangeCommand revalidates on each edit and
 * sets the next-button, clear-icon and mismatch-hint flags. nextCommand hands the next step to
 * NextCommand with this view model.
 */
package com.ixrolix.beehive.viewModel.main.personal

import android.databinding.ObservableBoolean
import android.databinding.ObservableField

import com.ixrolix.beehive.base.activity.BaseCustomActivity
import com.ixrolix.beehive.base.mvvm.command.Command
import com.ixrolix.beehive.util.VerificationUtils

import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

class LoginViewModel(internal val mActivity: BaseCustomActivity) {

    val mPhone = ObservableField<String>("")

    val isNextEnable = ObservableBoolean(false)

    val isShowClear = ObservableBoolean(false)

    val isShowMatche = ObservableBoolean(false)

    val phoneChangeCommand = Command<String>(Consumer {
        // Validation reads mPhone, while the clear flag below uses the passed text.
        val matcherPhoneNum = VerificationUtils.matcherPhoneNum(mPhone.get())
        isNextEnable.set(matcherPhoneNum)
        isShowClear.set(it.isNotEmpty())
        // The elvis binds tighter than >=, so a null value counts as length 0. The hint appears
        // only for invalid input of at least 11 characters: 10 characters shows none, and 11
        // invalid characters shows it.
        if (!matcherPhoneNum && mPhone.get()?.length ?: 0 >= 11) {
            isShowMatche.set(true)
        } else {
            isShowMatche.set(false)
        }
    })

    val clearCommand = Command<Void>(Action {
        mPhone.set("")
    })

    val nextCommand = Command<Void>(NextCommand(this))

}
