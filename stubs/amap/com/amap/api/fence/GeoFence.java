// Stand-in for the AMap geo-fence SDK, written for this build: one polygon fence and whether the
// current position is inside it.
package com.amap.api.fence;

import com.amap.api.location.DPoint;

import java.util.Collections;
import java.util.List;

public class GeoFence {
    public static final int STATUS_IN = 1;
    public static final int STATUS_OUT = 2;

    private final String fenceId;
    private final String customId;
    private final List<DPoint> points;
    int status;

    GeoFence(String fenceId, String customId, List<DPoint> points) {
        this.fenceId = fenceId;
        this.customId = customId;
        this.points = points;
    }

    public String getFenceId() {
        return fenceId;
    }

    public String getCustomId() {
        return customId;
    }

    /** The outlines of the fence (one for a polygon fence). */
    public List<List<DPoint>> getPointList() {
        return Collections.singletonList(points);
    }

    public int getStatus() {
        return status;
    }

    /** Even-odd ray test of the point against the outline. */
    boolean contains(double lat, double lng) {
        boolean inside = false;
        for (int i = 0, j = points.size() - 1; i < points.size(); j = i++) {
            DPoint a = points.get(i), b = points.get(j);
            if ((a.getLatitude() > lat) != (b.getLatitude() > lat)
                    && lng < (b.getLongitude() - a.getLongitude()) * (lat - a.getLatitude()) / (b.getLatitude() - a.getLatitude()) + a.getLongitude()) {
                inside = !inside;
            }
        }
        return inside;
    }
}
