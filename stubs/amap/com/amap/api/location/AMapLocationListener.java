// Stand-in for the AMap location SDK, written for this build.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
