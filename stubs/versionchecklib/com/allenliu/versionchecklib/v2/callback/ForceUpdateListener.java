// Stand-in for the versionchecklib library (com.allenliu.versionchecklib), written for this build.
package com.allenliu.versionchecklib.v2.callback;

/** Told when the user turns down an update that is forced. */
public interface ForceUpdateListener {
    void onShouldForceUpdate();
}
