/*
 * JS-bridge module named "native" that lets page script call into the hosting Android screen. Each
 * bridged method first checks that the module's context implements WebEvent and does nothing if it
 * does not. Otherwise it forwards the call. For scan and getLocation, it also passes the native
 * result back through the JBCallback the script supplied.
 */
package com.ixrolix.beehive.ui.charge;

import com.apkfuns.jsbridge.module.JBCallback;
import com.apkfuns.jsbridge.module.JSBridgeMethod;
import com.apkfuns.jsbridge.module.JsModule;

public class NativeModule extends JsModule {
    @JSBridgeMethod
    public void scan(final JBCallback sure) {
        if (getContext() != null) {
            // The context is cast only when it is a WebEvent, so hosts that don't implement it
            // never receive these calls.
            WebEvent webEvent=  null;
            if (getContext() instanceof  WebEvent){
                  webEvent = (WebEvent) getContext();
            }
           if (webEvent==null){
               return;
           }
            webEvent.scan(new ScanResult() {
                @Override
                public void onSuccess(String msg) {
                    sure.apply(msg);
                }

                @Override
                public void onCancel() {
                    // A cancelled scan still answers the script, with an empty string in place of
                    // a scanned value.
                    sure.apply("");
                }
            });
        }
    }

    @JSBridgeMethod
    public void navigationStation(String address,double latitude,double longitude) {
        if (getContext() != null) {
            WebEvent webEvent = null;
            if (getContext() instanceof WebEvent) {
                webEvent = (WebEvent) getContext();
            }
            if (webEvent != null)
                webEvent.navigation(address, latitude, longitude);
        }
    }

    @JSBridgeMethod
    public void doNationBack() {
        if (getContext() != null) {
            WebEvent webEvent=  null;
            if (getContext() instanceof  WebEvent){
                webEvent = (WebEvent) getContext();
            }
            if (webEvent==null){
                return;
            }
            webEvent.doNationBack();
        }
    }

    @JSBridgeMethod
    public void getLocation(final JBCallback callback) {
        if (getContext() != null) {
            WebEvent webEvent=  null;
            if (getContext() instanceof  WebEvent){
                webEvent = (WebEvent) getContext();
            }
            if (webEvent==null){
                return;
            }
            // The two coordinates arrive from the host and go back to the script in the same
            // order, as two callback arguments.
            webEvent.getLocation(new LocationResult() {
                @Override
                public void onResult(double longitude, double latitude) {
                    callback.apply(longitude, latitude);
                }
            });

        }
    }


    @Override
    public String getModuleName() {
        return "native";
    }


}
