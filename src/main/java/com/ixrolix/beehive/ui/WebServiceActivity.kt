/*
 * Shows the service page in a web view with JavaScript and DOM storage turned on. It loads the
 * page only when NetUtils reports a network; otherwise it shows an error. The title's back button
 * exits the screen.
 */
package com.ixrolix.beehive.ui

import android.annotation.SuppressLint
import android.webkit.WebViewClient
import com.chenenyu.router.annotation.Route
import com.ixrolix.beehive.BuildConfig
import com.ixrolix.beehive.R
import com.ixrolix.beehive.base.activity.BaseActivity
import com.ixrolix.beehive.common.extension.showError
import com.ixrolix.beehive.databinding.ActivityWebBinding
import com.ixrolix.beehive.util.NetUtils

/**
 * The customer service centre page (BuildConfig.SERVICE_URL) in the web view of activity_web.
 */
@Route("webcamera")
class WebServiceActivity : BaseActivity<ActivityWebBinding>() {

    override fun getLayoutId() = R.layout.activity_web

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView() {
        title.setTitle("客服中心")
        title.addBackEvent {
            exit()
        }
        mViewBinding.web.settings.javaScriptEnabled = true
        mViewBinding.web.settings.domStorageEnabled = true
        // Setting a plain WebViewClient keeps link navigation inside this web view instead of
        // handing it to an external browser.
        mViewBinding.web.webViewClient = WebViewClient()
        if (NetUtils.isNetworkAvailable(activity)) {
            mViewBinding.web.loadUrl(BuildConfig.SERVICE_URL)
        } else {
            showError("无法连接到网络")
        }
    }
}
