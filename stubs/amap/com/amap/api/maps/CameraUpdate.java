// Stand-in for the AMap maps SDK, written for this build: one camera change, applied by AMap to
// the camera it has when the change runs.
package com.amap.api.maps;

import android.graphics.PointF;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdate {
    private final LatLng target;
    private final Float zoom;
    private final float scrollX, scrollY;
    private final LatLngBounds bounds;
    private final int padding;

    CameraUpdate(LatLng target, Float zoom, float scrollX, float scrollY, LatLngBounds bounds, int padding) {
        this.target = target;
        this.zoom = zoom;
        this.scrollX = scrollX;
        this.scrollY = scrollY;
        this.bounds = bounds;
        this.padding = padding;
    }

    CameraPosition apply(AMap map, CameraPosition current) {
        if (bounds != null) {
            float z0 = 0f;
            PointF sw = AMap.world(bounds.southwest, z0), ne = AMap.world(bounds.northeast, z0);
            double spanX = Math.max(1e-9, Math.abs(ne.x - sw.x)), spanY = Math.max(1e-9, Math.abs(sw.y - ne.y));
            double fitX = Math.max(1, map.viewWidth() - 2 * padding) / spanX;
            double fitY = Math.max(1, map.viewHeight() - 2 * padding) / spanY;
            float z = AMap.clampZoom((float) (Math.log(Math.min(fitX, fitY)) / Math.log(2)));
            LatLng center = AMap.fromWorld((sw.x + ne.x) / 2.0, (sw.y + ne.y) / 2.0, z0);
            return new CameraPosition(center, z, current.tilt, current.bearing);
        }
        LatLng t = target != null ? target : current.target;
        float z = zoom != null ? AMap.clampZoom(zoom) : current.zoom;
        if (scrollX != 0 || scrollY != 0) {
            PointF c = AMap.world(t, z);
            t = AMap.fromWorld(c.x + scrollX, c.y + scrollY, z);
        }
        return new CameraPosition(t, z, current.tilt, current.bearing);
    }
}
