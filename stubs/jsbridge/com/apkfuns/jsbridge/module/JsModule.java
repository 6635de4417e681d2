// Stand-in for the JsBridge library (com.apkfuns.jsbridge), written for this build.
package com.apkfuns.jsbridge.module;

import android.content.Context;

/**
 * A native module exposed to the page as {@code <protocol>.<moduleName>}; its {@link JSBridgeMethod}
 * methods become functions there. The context is the web view's, set when the bridge is injected.
 */
public abstract class JsModule {
    private Context mContext;

    public abstract String getModuleName();

    public Context getContext() {
        return mContext;
    }

    /** Set by the bridge when it is injected into a web view, cleared on release. */
    public void setContext(Context context) {
        mContext = context;
    }
}
