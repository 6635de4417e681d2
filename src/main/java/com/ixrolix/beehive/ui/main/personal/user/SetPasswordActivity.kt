/*
 * Shows the set-password screen on route "password", with the phone, captcha, invite code and type
 * passed through the router. initView injects these values, then styles the title and status bar
 * in light green. When type is 2 it swaps the hint text. Finally it binds a SetPasswordViewModel
 * built from all four values. parseAgreement lets other code set the agreement text, keeping any
 * spans in it.
 */
package com.ixrolix.beehive.ui.main.personal.user

import android.os.Build
import android.os.Bundle
import android.view.WindowManager

import com.chenenyu.router.Router
import com.chenenyu.router.annotation.InjectParam
import com.chenenyu.router.annotation.Route
import com.ixrolix.beehive.R
import com.ixrolix.beehive.base.activity.BaseActivity
import com.ixrolix.beehive.databinding.ActivitySetPasswordBinding
import com.ixrolix.beehive.viewModel.main.personal.SetPasswordViewModel

@Route("password")
class SetPasswordActivity : BaseActivity<ActivitySetPasswordBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_set_password
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setClipChildren(true)
        super.onCreate(savedInstanceState)
    }

    @InjectParam
    var phone:String = ""
    @InjectParam
    var captcha:String = ""
    @InjectParam
    var inviteCode:String = ""
    /**
     * 2 swaps the password hint text; the value is also forwarded to the view model, default 1.
     */
    @InjectParam
    var type = 1

    override fun initView() {
        // Must run before type is checked and the view model is built, or all four fields keep
        // their defaults.
        Router.injectParams(this)

        title.addBackEvent { exit() }
        title.setElevation(0f)
        title.setBackground(resources.getColor(R.color.light_green))

        // Window.statusBarColor needs API 21, so older devices keep the default bar colour.
        if(Build.VERSION.SDK_INT >= 21){
            val window = window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = resources.getColor(R.color.light_green)
        }

        if(type==2){
            mViewBinding.loginPasswordHint.text="\u8bbe\u7f6e\u65b0\u5bc6\u7801"
        }
        // Arguments go in the order phone, inviteCode, captcha, type, unlike the field
        // declarations, so keep them matched to the view model's constructor when editing.
        mViewBinding.viewModel = SetPasswordViewModel(activity,phone,inviteCode,captcha,type)

    }

    fun parseAgreement(ssb: CharSequence){
        mViewBinding.agreement.text = ssb
    }
}
