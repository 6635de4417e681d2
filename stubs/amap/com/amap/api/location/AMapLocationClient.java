// Stand-in for the AMap location SDK, written for this build. There is no positioning service
// here: each startLocation() posts one fix on the main looper to the listener, taken from system
// properties (the app only needs a fix per start, so the option's interval is kept but not
// repeated): beehive.location.lat / .lng (default 30.28, 120.15), beehive.location.city
// ("杭州市"), .cityCode ("0571"), .district ("下城区"), .street ("中山北路"), .streetNum ("1号").
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private final Handler main = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public boolean isStarted() {
        return started;
    }

    public void startLocation() {
        started = true;
        main.post(() -> {
            if (started && listener != null) listener.onLocationChanged(configuredLocation());
        });
    }

    public void stopLocation() {
        started = false;
        main.removeCallbacksAndMessages(null);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    static AMapLocation configuredLocation() {
        AMapLocation location = new AMapLocation("lbs");
        location.setLatitude(Double.parseDouble(System.getProperty("beehive.location.lat", "30.28")));
        location.setLongitude(Double.parseDouble(System.getProperty("beehive.location.lng", "120.15")));
        location.setAccuracy(30f);
        location.setTime(System.currentTimeMillis());
        location.setCity(System.getProperty("beehive.location.city", "杭州市"));
        location.setCityCode(System.getProperty("beehive.location.cityCode", "0571"));
        location.setDistrict(System.getProperty("beehive.location.district", "下城区"));
        location.setStreet(System.getProperty("beehive.location.street", "中山北路"));
        location.setStreetNum(System.getProperty("beehive.location.streetNum", "1号"));
        location.setErrorCode(0);
        return location;
    }
}
