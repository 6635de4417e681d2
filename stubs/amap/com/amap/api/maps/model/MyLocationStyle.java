// Stand-in for the AMap maps SDK, written for this build: how the user's own position is shown.
package com.amap.api.maps.model;

/**
 * Only one location-type constant is defined here, while the AMap class also has others such as
 * LOCATION_TYPE_SHOW and LOCATION_TYPE_FOLLOW.
 */
public final class MyLocationStyle {
    /** Follows the position without moving the camera. */
    public static final int LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER = 5;

    private long interval = 2000;
    private BitmapDescriptor myLocationIcon;
    private int myLocationType = 4;
    private int radiusFillColor;
    private int strokeColor;
    private float strokeWidth;

    public MyLocationStyle interval(long interval) {
        this.interval = interval;
        return this;
    }

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        myLocationIcon = icon;
        return this;
    }

    public MyLocationStyle myLocationType(int type) {
        myLocationType = type;
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        radiusFillColor = color;
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        strokeColor = color;
        return this;
    }

    public MyLocationStyle strokeWidth(float width) {
        strokeWidth = width;
        return this;
    }

    public long getInterval() {
        return interval;
    }

    public BitmapDescriptor getMyLocationIcon() {
        return myLocationIcon;
    }

    public int getMyLocationType() {
        return myLocationType;
    }

    public int getRadiusFillColor() {
        return radiusFillColor;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }
}
