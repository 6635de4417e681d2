// Stand-in for the AMap maps SDK, written for this build: a polygon kept in the map's memory.
package com.amap.api.maps.model;

import java.util.List;

/**
 * The SDK's polygon also has setters for points, colours, stroke width and z-index; here only
 * visibility can change once the polygon is added.
 */
public final class Polygon {
    private final PolygonOptions options;
    private final Runnable changed;
    private boolean removed;

    public Polygon(PolygonOptions options, Runnable changed) {
        this.options = options;
        this.changed = changed;
    }

    public PolygonOptions getOptions() {
        return options;
    }

    public List<LatLng> getPoints() {
        return options.getPoints();
    }

    public boolean isVisible() {
        return options.isVisible();
    }

    public void setVisible(boolean visible) {
        options.visible(visible);
        changed.run();
    }

    /** Even-odd ray test of the point against the outline. */
    public boolean contains(LatLng p) {
        List<LatLng> pts = options.getPoints();
        boolean inside = false;
        for (int i = 0, j = pts.size() - 1; i < pts.size(); j = i++) {
            LatLng a = pts.get(i), b = pts.get(j);
            if ((a.latitude > p.latitude) != (b.latitude > p.latitude)
                    && p.longitude < (b.longitude - a.longitude) * (p.latitude - a.latitude) / (b.latitude - a.latitude) + a.longitude) {
                inside = !inside;
            }
        }
        return inside;
    }

    public boolean isRemoved() {
        return removed;
    }

    public void remove() {
        if (removed) return;
        removed = true;
        changed.run();
    }
}
