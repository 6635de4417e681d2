// Stand-in for the JsBridge library (com.apkfuns.jsbridge), written for this build.
package com.apkfuns.jsbridge.module;

import com.apkfuns.jsbridge.JsBridge;
import com.apkfuns.jsbridge.common.IWebView;

/** A module whose page-side functions are listeners the page sets and the native side calls. */
public abstract class JsListenerModule extends JsModule {

    /**
     * Calls the page function named {@code listener} (e.g. "MyBridge.page.clickBack") with the
     * values as JSON; nothing happens when the page has not set it.
     */
    public static void callJsListener(String listener, IWebView webView, Object... args) {
        String name = listener.trim();
        String js = "javascript:(function(){try{var f=" + name + ";if(typeof f==='function'){f.apply(null,"
                + JsBridge.toJsonArray(args) + ");}}catch(e){}})()";
        JsBridge.loadOnMain(webView, js);
    }
}
