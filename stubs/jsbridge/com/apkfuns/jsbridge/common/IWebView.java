// Stand-in for the JsBridge library (com.apkfuns.jsbridge), written for this build.
package com.apkfuns.jsbridge.common;

import android.content.Context;

/** The web view the bridge drives: it loads "javascript:" URLs and gives the modules their context. */
public interface IWebView {
    void loadUrl(String url);

    Context getContext();
}
