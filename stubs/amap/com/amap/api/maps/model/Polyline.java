// Stand-in for the AMap maps SDK, written for this build: a line kept in the map's memory.
package com.amap.api.maps.model;

import java.util.List;

public final class Polyline {
    private final PolylineOptions options;
    private final Runnable changed;
    private boolean removed;

    public Polyline(PolylineOptions options, Runnable changed) {
        this.options = options;
        this.changed = changed;
    }

    public PolylineOptions getOptions() {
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

    public boolean isRemoved() {
        return removed;
    }

    public void remove() {
        if (removed) return;
        removed = true;
        changed.run();
    }
}
