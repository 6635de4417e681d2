/*
 * Shows a web page in a WebView. Router injection supplies the address and the header text, and
 * the address is put into the observable html only when the network is available. The page's own
 * title fills the header when the caller passed none.
 */
package com.ixrolix.beehive.ui.main

import android.annotation.SuppressLint
import android.databinding.ObservableField
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import com.chenenyu.router.Router
import com.chenenyu.router.annotation.InjectParam
import com.chenenyu.router.annotation.Route
import com.ixrolix.beehive.R
import com.ixrolix.beehive.base.activity.BaseActivity
import com.ixrolix.beehive.common.extension.showError
import com.ixrolix.beehive.databinding.ActivityWebBinding
import com.ixrolix.beehive.util.NetUtils

/**
 * Opened through the router path "webBrowser" with the "url", "title" and "needLargerSize" extras.
 */
@Route(value = ["webBrowser"])
class WebActivity:BaseActivity<ActivityWebBinding>() {

    @InjectParam
    var needLargerSize:Boolean=false

    @InjectParam()
    var url: String = ""
    @InjectParam(key = "title")
    var titleMsg: String = ""
    /**
     * Observable address exposed to the layout through the binding's viewModel; stays unset when
     * offline.
     */
    val html = ObservableField<String>()
    @SuppressLint("SetJavaScriptEnabled")
    override fun initView() {
        // Runs first, so titleMsg and url below hold the caller's values rather than empty
        // strings.
        Router.injectParams(this)
        title!!.setTitle(titleMsg)
        title!!.addBackEvent {
            exit()
        }
        mViewBinding.viewModel=this

        // When offline, html stays unset and an error is shown instead.
        if(NetUtils.isNetworkAvailable(activity)){
            html.set(url)
        }else{
            showError("无法连接到网络")
        }

        mViewBinding.web.settings.apply {
            // Blocks insecure content inside secure pages, denies file access and skips the cache,
            // so each load comes from the network.
            mixedContentMode=  WebSettings.MIXED_CONTENT_NEVER_ALLOW
            javaScriptEnabled=true
            allowFileAccess = false
            databaseEnabled = true
            domStorageEnabled=true
            saveFormData = false
            setAppCacheEnabled(false)
            cacheMode = WebSettings.LOAD_NO_CACHE
            loadWithOverviewMode = true
            useWideViewPort = true
        }
        mViewBinding.web.webChromeClient = object : WebChromeClient(){
            override fun onReceivedTitle(view: WebView?, title: String?) {
                // The page's title replaces the header only when no title was passed, e.g.
                // titleMsg "", and null titles are ignored.
                if (titleMsg.isEmpty()){
                    if (title != null)
                         this@WebActivity.title!!.setTitle(title)
                }
            }
        }
    }
    override fun getLayoutId() = R.layout.activity_web
}
