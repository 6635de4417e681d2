// Stand-in for the AMap maps SDK, written for this build from the app's calls. There is no map
// engine here: the map keeps its markers, polygons, lines, camera, own-position style and
// listeners in memory, draws the overlays on a plain background (Web Mercator, 256 px tiles) and
// reports camera moves and taps the way the SDK does. Camera moves run in order on the main
// looper; none is ever cancelled. The user's own position comes from the system properties
// beehive.location.lat / beehive.location.lng (default 30.28, 120.15) and is reported once each
// time the own-position layer is switched on. Tests can tap with performMarkerClick/performMapClick.
package com.amap.api.maps;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AMap {
    static final float MIN_ZOOM = 3f, MAX_ZOOM = 20f;
    private static final double EARTH_RADIUS = 6378137.0;

    private final View view;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polygon> polygons = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private final Runnable changed = this::onOverlayChanged;
    private CameraPosition camera;
    private MyLocationStyle myLocationStyle = new MyLocationStyle();
    private boolean myLocationEnabled;
    private Location myLocation;
    private OnCameraChangeListener onCameraChangeListener;
    private OnMapClickListener onMapClickListener;
    private OnMarkerClickListener onMarkerClickListener;
    private OnMyLocationChangeListener onMyLocationChangeListener;
    private OnMapTouchListener onMapTouchListener;
    private float downX, downY;

    AMap(View view) {
        this.view = view;
        camera = new CameraPosition(configuredPosition(), 10f, 0f, 0f);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    // ---- overlays

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, changed);
        markers.add(marker);
        view.postInvalidate();
        return marker;
    }

    public Polygon addPolygon(PolygonOptions options) {
        Polygon polygon = new Polygon(options, changed);
        polygons.add(polygon);
        view.postInvalidate();
        return polygon;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options, changed);
        polylines.add(polyline);
        view.postInvalidate();
        return polyline;
    }

    /** The visible markers whose position lies inside the view (all visible ones before layout). */
    public List<Marker> getMapScreenMarkers() {
        List<Marker> result = new ArrayList<>();
        for (Marker m : markers) {
            if (!m.isVisible() || m.getPosition() == null) continue;
            PointF p = toScreen(m.getPosition());
            if (view.getWidth() == 0 || (p.x >= 0 && p.y >= 0 && p.x <= view.getWidth() && p.y <= view.getHeight())) {
                result.add(m);
            }
        }
        return result;
    }

    /** Removes every overlay. */
    public void clear() {
        for (Marker m : new ArrayList<>(markers)) m.remove();
        for (Polygon p : new ArrayList<>(polygons)) p.remove();
        for (Polyline p : new ArrayList<>(polylines)) p.remove();
    }

    private void onOverlayChanged() {
        for (int i = markers.size() - 1; i >= 0; i--) if (markers.get(i).isRemoved()) markers.remove(i);
        for (int i = polygons.size() - 1; i >= 0; i--) if (polygons.get(i).isRemoved()) polygons.remove(i);
        for (int i = polylines.size() - 1; i >= 0; i--) if (polylines.get(i).isRemoved()) polylines.remove(i);
        view.postInvalidate();
    }

    // ---- camera

    public CameraPosition getCameraPosition() {
        return camera;
    }

    /** Metres covered by one pixel at the camera's latitude and zoom. */
    public float getScalePerPixel() {
        return (float) (2 * Math.PI * EARTH_RADIUS * Math.cos(Math.toRadians(camera.target.latitude)) / worldSize(camera.zoom));
    }

    public void moveCamera(CameraUpdate update) {
        applyCamera(update);
    }

    public void animateCamera(CameraUpdate update) {
        animateCamera(update, null);
    }

    /**
     * The SDK animates the camera over time; this stub applies the whole update in one step on the
     * next main-looper turn, so the camera keeps its old position until the looper runs.
     */
    public void animateCamera(CameraUpdate update, final CancelableCallback callback) {
        main.post(() -> {
            applyCamera(update);
            if (callback != null) callback.onFinish();
        });
    }

    /**
     * Each update calls onCameraChange and onCameraChangeFinish once each, back to back, with the
     * final position, while the SDK's animations and gestures report onCameraChange repeatedly
     * first. Through moveCamera this happens before the call returns.
     */
    private void applyCamera(CameraUpdate update) {
        camera = update.apply(this, camera);
        view.postInvalidate();
        if (onCameraChangeListener != null) {
            onCameraChangeListener.onCameraChange(camera);
            onCameraChangeListener.onCameraChangeFinish(camera);
        }
    }

    static float clampZoom(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }

    int viewWidth() {
        return view.getWidth() > 0 ? view.getWidth() : 1080;
    }

    int viewHeight() {
        return view.getHeight() > 0 ? view.getHeight() : 1920;
    }

    static double worldSize(float zoom) {
        return 256.0 * Math.pow(2, zoom);
    }

    /** Web Mercator world pixel of a point at the given zoom. */
    static PointF world(LatLng p, float zoom) {
        double size = worldSize(zoom);
        double siny = Math.sin(Math.toRadians(p.latitude));
        siny = Math.max(-0.9999, Math.min(0.9999, siny));
        double x = (p.longitude + 180.0) / 360.0 * size;
        double y = (0.5 - Math.log((1 + siny) / (1 - siny)) / (4 * Math.PI)) * size;
        return new PointF((float) x, (float) y);
    }

    static LatLng fromWorld(double x, double y, float zoom) {
        double size = worldSize(zoom);
        double lng = x / size * 360.0 - 180.0;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / size))));
        return new LatLng(lat, lng);
    }

    PointF toScreen(LatLng p) {
        PointF w = world(p, camera.zoom), c = world(camera.target, camera.zoom);
        return new PointF(w.x - c.x + viewWidth() / 2f, w.y - c.y + viewHeight() / 2f);
    }

    LatLng fromScreen(float x, float y) {
        PointF c = world(camera.target, camera.zoom);
        return fromWorld(c.x + x - viewWidth() / 2.0, c.y + y - viewHeight() / 2.0, camera.zoom);
    }

    // ---- own position

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationEnabled(boolean enabled) {
        boolean was = myLocationEnabled;
        myLocationEnabled = enabled;
        if (enabled && !was) {
            main.post(() -> {
                if (!myLocationEnabled) return;
                LatLng here = configuredPosition();
                Location location = new Location("lbs");
                location.setLatitude(here.latitude);
                location.setLongitude(here.longitude);
                location.setAccuracy(30f);
                location.setTime(System.currentTimeMillis());
                myLocation = location;
                view.postInvalidate();
                if (onMyLocationChangeListener != null) onMyLocationChangeListener.onMyLocationChange(location);
            });
        }
        view.postInvalidate();
    }

    public Location getMyLocation() {
        return myLocationEnabled ? myLocation : null;
    }

    public MyLocationStyle getMyLocationStyle() {
        return myLocationStyle;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
        view.postInvalidate();
    }

    static LatLng configuredPosition() {
        return new LatLng(Double.parseDouble(System.getProperty("beehive.location.lat", "30.28")),
                Double.parseDouble(System.getProperty("beehive.location.lng", "120.15")));
    }

    // ---- settings and listeners

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        onCameraChangeListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        onMyLocationChangeListener = listener;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        onMapTouchListener = listener;
    }

    /** A tap on the marker: its listener decides; unhandled, the marker shows its info window. */
    public boolean performMarkerClick(Marker marker) {
        if (onMarkerClickListener != null && onMarkerClickListener.onMarkerClick(marker)) return true;
        marker.showInfoWindow();
        return false;
    }

    /** A tap on the map away from any marker. */
    public void performMapClick(LatLng latLng) {
        if (onMapClickListener != null) onMapClickListener.onMapClick(latLng);
    }

    // ---- the view's part

    boolean onTouch(MotionEvent event) {
        // Only taps are recognised here: a drag or pinch leaves the camera where it was, unlike
        // the SDK map, which pans and zooms under the finger. A release 20 px or more from the
        // press on either axis is neither a tap nor a pan; the touch listener alone sees it.
        if (onMapTouchListener != null) onMapTouchListener.onTouch(event);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP
                && Math.abs(event.getX() - downX) < 20 && Math.abs(event.getY() - downY) < 20) {
            Marker hit = markerAt(event.getX(), event.getY());
            if (hit != null) performMarkerClick(hit);
            else performMapClick(fromScreen(event.getX(), event.getY()));
        }
        return true;
    }

    private Marker markerAt(float x, float y) {
        List<Marker> sorted = sortedMarkers();
        for (int i = sorted.size() - 1; i >= 0; i--) {
            Marker m = sorted.get(i);
            float[] box = iconBox(m);
            if (box != null && x >= box[0] && x <= box[2] && y >= box[1] && y <= box[3]) return m;
        }
        return null;
    }

    private List<Marker> sortedMarkers() {
        List<Marker> sorted = new ArrayList<>();
        for (Marker m : markers) if (m.isVisible() && m.getPosition() != null) sorted.add(m);
        Collections.sort(sorted, (a, b) -> Float.compare(a.getZIndex(), b.getZIndex()));
        return sorted;
    }

    /** left, top, right, bottom of the marker's icon on screen. */
    private float[] iconBox(Marker m) {
        BitmapDescriptor icon = m.getOptions().getIcon();
        int w = icon != null ? icon.getWidth() : 40, h = icon != null ? icon.getHeight() : 60;
        PointF p = toScreen(m.getPosition());
        float left = p.x - w * m.getOptions().getAnchorU(), top = p.y - h * m.getOptions().getAnchorV();
        return new float[]{left, top, left + w, top + h};
    }

    void draw(Canvas canvas) {
        canvas.drawColor(0xfff2efe9);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        for (Polygon polygon : polygons) {
            if (!polygon.isVisible() || polygon.getPoints().isEmpty()) continue;
            Path path = path(polygon.getPoints());
            path.close();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(polygon.getOptions().getFillColor());
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(polygon.getOptions().getStrokeWidth());
            paint.setColor(polygon.getOptions().getStrokeColor());
            canvas.drawPath(path, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        for (Polyline line : polylines) {
            if (!line.isVisible() || line.getPoints().isEmpty()) continue;
            paint.setStrokeWidth(line.getOptions().getWidth());
            paint.setColor(line.getOptions().getColor());
            canvas.drawPath(path(line.getPoints()), paint);
        }
        if (myLocationEnabled && myLocation != null) {
            PointF p = toScreen(new LatLng(myLocation.getLatitude(), myLocation.getLongitude()));
            float r = myLocation.getAccuracy() / getScalePerPixel();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(myLocationStyle.getRadiusFillColor());
            canvas.drawCircle(p.x, p.y, r, paint);
            BitmapDescriptor icon = myLocationStyle.getMyLocationIcon();
            if (icon != null && icon.getBitmap() != null) {
                canvas.drawBitmap(icon.getBitmap(), p.x - icon.getWidth() / 2f, p.y - icon.getHeight() / 2f, null);
            }
        }
        for (Marker m : sortedMarkers()) {
            BitmapDescriptor icon = m.getOptions().getIcon();
            float[] box = iconBox(m);
            if (icon != null && icon.getBitmap() != null) {
                canvas.drawBitmap(icon.getBitmap(), box[0], box[1], null);
            } else {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(0xffe53935);
                canvas.drawOval(box[0], box[1], box[2], box[3], paint);
            }
        }
    }

    private Path path(List<LatLng> points) {
        Path path = new Path();
        for (int i = 0; i < points.size(); i++) {
            PointF p = toScreen(points.get(i));
            if (i == 0) path.moveTo(p.x, p.y);
            else path.lineTo(p.x, p.y);
        }
        return path;
    }

    void saveState(Bundle out) {
        out.putDouble("amap.camera.lat", camera.target.latitude);
        out.putDouble("amap.camera.lng", camera.target.longitude);
        out.putFloat("amap.camera.zoom", camera.zoom);
    }

    void restoreState(Bundle in) {
        if (in != null && in.containsKey("amap.camera.zoom")) {
            camera = new CameraPosition(new LatLng(in.getDouble("amap.camera.lat"), in.getDouble("amap.camera.lng")),
                    in.getFloat("amap.camera.zoom"), 0f, 0f);
        }
    }

    void destroy() {
        main.removeCallbacksAndMessages(null);
        clear();
        myLocationEnabled = false;
    }
}
