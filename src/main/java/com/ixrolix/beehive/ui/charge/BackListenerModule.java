/*
 * JS-bridge listener module registered under the name "page"; clickBack fires the page's clickBack
 * listener on the given web view with the argument 1.
 */
package com.ixrolix.beehive.ui.charge;

import com.apkfuns.jsbridge.common.IWebView;
import com.apkfuns.jsbridge.module.JsListenerModule;

public class BackListenerModule extends JsListenerModule {
    @Override
    public String getModuleName() {
        return "page";
    }

    public static void clickBack(IWebView webView){
        callJsListener(" MyBridge.page.clickBack", webView, 1);

    }


}
