// Stand-in for the AMap maps SDK, written for this build: a marker kept in the map's memory. Its
// options follow every change; the map is told about changes and removal through `changed`.
package com.amap.api.maps.model;

/**
 * showInfoWindow only sets a flag and draws nothing, unlike the SDK, which opens the window on the
 * map; here the window counts as shown only while the options enable it and a title is set.
 */
public final class Marker {
    private static int nextId;

    private final String id = "Marker" + (++nextId);
    private final MarkerOptions options;
    private final Runnable changed;
    private Object object;
    private boolean removed;
    private boolean infoWindowShown;

    public Marker(MarkerOptions options, Runnable changed) {
        this.options = options;
        this.changed = changed;
    }

    public String getId() {
        return id;
    }

    /** The marker's current state. */
    public MarkerOptions getOptions() {
        return options;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public void setPosition(LatLng position) {
        options.position(position);
        changed.run();
    }

    public void setIcon(BitmapDescriptor icon) {
        options.icon(icon);
        changed.run();
    }

    public String getTitle() {
        return options.getTitle();
    }

    public void setTitle(String title) {
        options.title(title);
    }

    public String getSnippet() {
        return options.getSnippet();
    }

    public void setSnippet(String snippet) {
        options.snippet(snippet);
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public float getZIndex() {
        return options.getZIndex();
    }

    public void setZIndex(float zIndex) {
        options.zIndex(zIndex);
        changed.run();
    }

    public boolean isVisible() {
        return options.isVisible();
    }

    public void setVisible(boolean visible) {
        options.visible(visible);
        changed.run();
    }

    public void showInfoWindow() {
        infoWindowShown = options.isInfoWindowEnable() && options.getTitle() != null;
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public boolean isRemoved() {
        return removed;
    }

    public void remove() {
        if (removed) return;
        removed = true;
        infoWindowShown = false;
        changed.run();
    }

    public void destroy() {
        remove();
    }
}
