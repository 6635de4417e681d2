package com.ixrolix.beehive.entity;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.fence.GeoFence;
import com.amap.api.location.DPoint;
import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the server's fence outline into geo-fence points and draws a fence on the map.
 */
public class GeoFenceUtil {

    /**
     * points is "lng,lat;lng,lat;..."; null or malformed pairs give no point.
     */
    public static List<DPoint> getDPoints(String points) {
        List<DPoint> result = new ArrayList<>();
        if (points == null) return result;
        for (String pair : points.split(";")) {
            String[] lngLat = pair.trim().split(",");
            if (lngLat.length != 2) continue;
            try {
                result.add(new DPoint(Double.parseDouble(lngLat[1].trim()), Double.parseDouble(lngLat[0].trim())));
            } catch (NumberFormatException ignored) {
            }
        }
        return result;
    }

    /**
     * Draws the fence's outline as a filled polygon; null when there is no fence or no points.
     */
    public static Polygon drawPolygon(GeoFence geoFence, Context context, AMap map) {
        if (geoFence == null || geoFence.getPointList() == null) return null;
        List<LatLng> latLngs = new ArrayList<>();
        for (List<DPoint> part : geoFence.getPointList()) {
            for (DPoint p : part) {
                latLngs.add(new LatLng(p.getLatitude(), p.getLongitude()));
            }
        }
        if (latLngs.isEmpty()) return null;
        return map.addPolygon(new PolygonOptions()
                .addAll(latLngs)
                .strokeWidth(4f)
                .strokeColor(Color.argb(200, 0, 180, 120))
                .fillColor(Color.argb(40, 0, 180, 120)));
    }
}
