/*
 * Loads the routed url into a WebView with JavaScript enabled, under a fixed title.
 */
package com.ixrolix.beehive.ui.main.personal.wallet.deposit

import android.webkit.WebViewClient
import com.chenenyu.router.Router
import com.chenenyu.router.annotation.InjectParam
import com.chenenyu.router.annotation.Route
import com.ixrolix.beehive.R
import com.ixrolix.beehive.base.activity.BaseNoBindTitleActivity
import kotlinx.android.synthetic.main.activity_ant_auth.*

/**
 * The credit-score authorisation page whose address the deposit screen got from the server.
 */
@Route("antCertificated")
class AntAuthActivity : BaseNoBindTitleActivity() {

    @InjectParam
    var url = ""

    override fun getLayoutId() = R.layout.activity_ant_auth

    override fun getTitleName() = "信用授权"

    override fun initView() {
        // url is injected here, before loadUrl reads it.
        Router.injectParams(this)
        web_view.settings.javaScriptEnabled = true
        // A plain WebViewClient keeps links that are followed inside the page in this WebView
        // instead of handing them to another app.
        web_view.webViewClient = WebViewClient()
        web_view.loadUrl(url)
    }
}
