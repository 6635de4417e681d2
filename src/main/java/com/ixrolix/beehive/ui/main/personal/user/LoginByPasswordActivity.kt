/*
 * Shows the password login screen on route "loginPassword" for a phone number passed through the
 * router. initView injects the phone and styles the title and status bar in light green. If no
 * phone was passed, it shows an error dialog whose callback closes the screen. It then binds a
 * LoginBPViewModel built from that phone. parseAgreement lets other code replace the agreement
 * text.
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
import com.ixrolix.beehive.common.extension.showError
import com.ixrolix.beehive.databinding.ActivityLoginByPasswordBinding
import com.ixrolix.beehive.viewModel.main.personal.LoginBPViewModel

@Route("loginPassword")
class LoginByPasswordActivity : BaseActivity<ActivityLoginByPasswordBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_login_by_password
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setClipChildren(true)
        super.onCreate(savedInstanceState)
    }

    /**
     * Empty unless the caller passes a "phone" extra; the empty case is checked in initView.
     */
    @InjectParam(key = "phone")
    var phone = ""

    override fun initView() {
        // Has to precede the phone check, or phone would always be empty there.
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

        if(phone.isEmpty()){
            showError(this,"\u624b\u673a\u53f7\u6709\u8bef"){
                exit()
            }
        }
        var viewModel = LoginBPViewModel(activity,phone)
        mViewBinding.viewModel = viewModel
    }

    /**
     * Takes a CharSequence so spans such as colours or clickable links inside ssb are kept when
     * set on the view.
     */
    fun parseAgreement(ssb: CharSequence){
        mViewBinding.agreement.text = ssb
    }
}
