/*
 * Drives the captcha step for a phone number: a code is requested as soon as the view model is
 * built. Each successful request starts a 60-second countdown that disables the resend button and
 * updates its label once a second. Code and invite-code input are kept in private fields. The next
 * button turns on when the code is exactly four characters long. A server-side check of the code
 * then opens the password route, carrying phone, code, invite code and type.
 */
package com.ixrolix.beehive.viewModel.main.personal

import android.databinding.ObservableBoolean
import android.databinding.ObservableField

import com.chenenyu.router.Router
import com.ixrolix.beehive.R
import com.ixrolix.beehive.base.activity.BaseCustomActivity
import com.ixrolix.beehive.base.mvvm.command.Command
import com.ixrolix.beehive.base.net.Api
import com.ixrolix.beehive.base.net.base.XApi
import com.ixrolix.beehive.common.extension.showSuccess
import com.ixrolix.beehive.util.RxUtil
import com.ixrolix.beehive.util.XLog

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

import java.util.concurrent.TimeUnit

class CaptchaViewModel(
        private val mActivity: BaseCustomActivity,
        private val phone: String,
        private var type: Int) {

    val captchaBtnText = ObservableField<String>(mActivity.getString(R.string.captcha_resend))
    val captchaEnable = ObservableBoolean(true)
    private var inviteCode = ""
    private var captcha = ""
    /**
     * Kept so that a new countdown can dispose of one that is still running; without this, a
     * resend before the first countdown ends would leave two timers writing the same label.
     */
    private var countdownDisposable: Disposable? = null
    val nextEnable = ObservableBoolean(false)

    fun onCaptchaChange(captcha: String) {
        XLog.d("onCaptchaChange:$captcha")
        this.captcha = captcha
        updateUI()
    }

    val fetchCaptchaCommand = Command<Void>(Action {
        fetchCaptcha()
    })

    init {
        fetchCaptcha()
    }

    private fun fetchCaptcha() {
        XApi<Any>(mActivity)
                .setRequest(Api.instance.service.fetchCaptcha(phone))
                .onSuccess {
                    mActivity.showSuccess("验证码已发送")
                    countDown()
                }.execute()
    }

    private fun countDown() {
        captchaEnable.set(false)
        captchaBtnText.set("60s")
        if (countdownDisposable != null && !countdownDisposable!!.isDisposed) {
            countdownDisposable!!.dispose()
        }
        countdownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .compose(RxUtil.bindOnDestroy(mActivity))
                .take(60)
                .subscribe {
                    // The interval emits 0 through 59, so this counts 59 down to 0. The first tick
                    // replaces the 60s label at once, and only the last tick, with 0, enables the
                    // button and restores the resend text.
                    val currentCount = (59 - it)
                    captchaEnable.set(currentCount <= 0)
                    captchaBtnText.set(when {
                        currentCount > 0 -> "${currentCount}s后重新发送"
                        else -> mActivity.getString(R.string.captcha_resend)
                    })
                }
    }

    val inviteCodeChangeCommand = Command(Consumer<String> {
        this.inviteCode = it
        updateUI()
    })

    /** The server checks the code first; a refused code shows the server's message on this screen. */
    val nextCommand = Command<Void>(Action {
        XApi<Int>(mActivity)
                .setRequest(Api.instance.service.verifyCaptcha(phone, captcha))
                .onSuccess {
                    Router.build("password").with("phone", phone).with("captcha", captcha).with("inviteCode", inviteCode).with("type", type).go(mActivity)
                }.execute()
    })

    private fun updateUI() {
        // The invite code has no effect here, although its command also calls this.
        nextEnable.set(captcha.length == 4)
    }
}
