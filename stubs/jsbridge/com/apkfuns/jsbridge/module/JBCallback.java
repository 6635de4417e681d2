// Stand-in for the JsBridge library (com.apkfuns.jsbridge), written for this build.
package com.apkfuns.jsbridge.module;

/** A JavaScript function passed to a native method; apply() calls it in the page with the given values. */
public interface JBCallback {
    void apply(Object... args);
}
