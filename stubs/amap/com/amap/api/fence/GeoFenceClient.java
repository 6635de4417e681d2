// Stand-in for the AMap geo-fence SDK, written for this build. Fences are kept in memory; each
// fence's status (in or out) is worked out by a point-in-polygon test against the current
// position, from the system properties beehive.location.lat / .lng (default 30.28, 120.15), when
// the fence is added and whenever the fences are read. The app reads the fences only, so no
// trigger broadcast is sent.
package com.amap.api.fence;

import android.content.Context;

import com.amap.api.location.DPoint;

import java.util.ArrayList;
import java.util.List;

public class GeoFenceClient {
    public static final int GEOFENCE_IN = 1;
    public static final int GEOFENCE_OUT = 2;
    public static final int GEOFENCE_STAYED = 4;

    private final List<GeoFence> fences = new ArrayList<>();
    private int activateAction = GEOFENCE_IN;

    public GeoFenceClient(Context context) {
    }

    public int getActivateAction() {
        return activateAction;
    }

    public void setActivateAction(int action) {
        activateAction = action;
    }

    /** Adds a polygon fence; an outline of fewer than three points is refused. */
    public void addGeoFence(List<DPoint> points, String customId) {
        if (points == null || points.size() < 3) return;
        GeoFence fence = new GeoFence(String.valueOf(fences.size() + 1), customId, new ArrayList<>(points));
        fences.add(fence);
        updateStatus();
    }

    public List<GeoFence> getAllGeoFence() {
        updateStatus();
        return new ArrayList<>(fences);
    }

    private void updateStatus() {
        double lat = Double.parseDouble(System.getProperty("beehive.location.lat", "30.28"));
        double lng = Double.parseDouble(System.getProperty("beehive.location.lng", "120.15"));
        for (GeoFence fence : fences) fence.status = fence.contains(lat, lng) ? GeoFence.STATUS_IN : GeoFence.STATUS_OUT;
    }
}
