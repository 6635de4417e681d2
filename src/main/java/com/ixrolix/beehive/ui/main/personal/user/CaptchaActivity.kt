/*
 * Shows the captcha entry screen on the router route "captcha" for a phone number and type passed
 * in by the caller. initView first injects those two parameters. It then styles the title bar and
 * status bar, binds a CaptchaViewModel built from the parameters, and forwards each change of the
 * verification code input to that view model. Type 2 hides the invite-code row. The screen closes
 * on back, from the error dialog when no phone was passed, or when the subscribed bus event
 * arrives.
 */
package com.ixrolix.beehive.ui.main.personal.user

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import com.chenenyu.router.Router
import com.chenenyu.router.annotation.InjectParam
import com.chenenyu.router.annotation.Route
import com.ixrolix.beehive.R
import com.ixrolix.beehive.base.activity.BaseActivity
import com.ixrolix.beehive.common.extension.showError
import com.ixrolix.beehive.common.view.VerificationAction
import com.ixrolix.beehive.databinding.ActivityCaptchaBinding
import com.ixrolix.beehive.util.rxBus.Subscribe
import com.ixrolix.beehive.viewModel.main.personal.CaptchaViewModel

@Route("captcha")
class CaptchaActivity :BaseActivity<ActivityCaptchaBinding>(){

    /**
     * Nullable because it is only assigned in initView; the code-change listener reaches it
     * through a safe call.
     */
    private var mViewModel: CaptchaViewModel? = null

    /**
     * Filled by Router.injectParams from the "phone" extra; stays empty if the caller passed none,
     * which leads to the error dialog below.
     */
    @InjectParam(key = "phone")
    var phone = ""

    /**
     * Forwarded to the view model; 2 hides the invite-code row, any other value (default 1) keeps
     * it.
     */
    @InjectParam(key = "type")
    var type = 1

    override fun getLayoutId(): Int {
        return R.layout.activity_captcha
    }
    /**
     * setClipChildren is called before super.onCreate, so the setting is in place before the base
     * class runs its own creation steps.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setClipChildren(true)
        super.onCreate(savedInstanceState)
    }
    override fun initView() {
        // Must run before phone and type are read below, or both keep their defaults.
        Router.injectParams(this)

        title.addBackEvent { exit() }
        title.setElevation(0f)
        title.setBackground(resources.getColor(R.color.light_green))

        // Window.statusBarColor exists only from API 21, hence the version check.
        if(Build.VERSION.SDK_INT>=21){
            val window = window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = resources.getColor(R.color.light_green)
        }

        if(phone.isEmpty()){
            showError(this,"\u624b\u673a\u53f7\u9519\u8bef"){
                exit()
            }
        }
        mViewModel = CaptchaViewModel(activity,phone,type)

        mViewBinding.viewModel = mViewModel

        if(type==2){
            mViewBinding.registerInviteCode.visibility = View.GONE
        }

        mViewBinding.captcha.setOnVerificationCodeChangedListener(object: VerificationAction.OnVerificationCodeChangedListener{
            override fun onVerCodeChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Each change hands the view model the whole current code as a String, not only
                // the changed range.
                mViewModel?.onCaptchaChange(s.toString())
            }

            // Completion is not handled separately; the view model already sees the finished code
            // through the change callback above.
            override fun onInputCompleted(s: CharSequence?) {
            }
        })
    }

    // login success event
    @Subscribe(code = 65537)
    fun onLoginSuccess(){
        exit()
    }
}
