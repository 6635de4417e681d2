package com.ixrolix.beehive.base.mvvm.bindingadapter.webview

import android.databinding.BindingAdapter
import android.webkit.WebView

object ViewBindingAdapter {

    /**
     * A null or empty url (e.g. no network yet) leaves the page as it is.
     */
    @JvmStatic
    @BindingAdapter("webUrl")
    fun loadUrl(webView: WebView, url: String?) {
        if (!url.isNullOrEmpty()) {
            webView.loadUrl(url)
        }
    }
}
