/*
 * Hosts the login screen on route "login": it binds a LoginViewModel to the layout and finishes
 * itself when the subscribed bus event arrives.
 */
package com.ixrolix.beehive.ui.main.personal.user

import android.os.Bundle

import com.chenenyu.router.annotation.Route
import com.ixrolix.beehive.R
import com.ixrolix.beehive.base.activity.BaseActivity
import com.ixrolix.beehive.databinding.ActivityLoginBinding
import com.ixrolix.beehive.util.rxBus.Subscribe
import com.ixrolix.beehive.viewModel.main.personal.LoginViewModel

@Route("login")
class LoginActivity: BaseActivity<ActivityLoginBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_login
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setClipChildren(true)
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        // All login behaviour lives in the bound view model, which is built from the base class's
        // activity reference.
        mViewBinding.viewModel = LoginViewModel(activity)
    }

    // login success event
    @Subscribe(code = 65537)
    fun onLoginSuccess(){
        exit()
    }
}
