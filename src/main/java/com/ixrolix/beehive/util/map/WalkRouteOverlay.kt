/*
 * Draws a walking route on an AMap as a single polyline. points builds the list from start, every
 * step's polyline points and then end. addToMap draws that list after removing any earlier line,
 * and zoomToSpan fits the camera to the same points. The one Polyline reference is shared by
 * addToMap and removeFromMap, so repeated addToMap calls leave a single line.
 */
package com.ixrolix.beehive.util.map

import android.content.Context
import android.graphics.Color
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.Polyline
import com.amap.api.maps.model.PolylineOptions
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.route.WalkPath

/**
 * Draws a walking route on the map as one green line from [start] through every step of
 * [path] to [end]; [zoomToSpan] shows the whole route.
 */
class WalkRouteOverlay(
    private val context: Context?,
    private val aMap: AMap,
    private val path: WalkPath,
    private val start: LatLonPoint,
    private val end: LatLonPoint
) {
    private var polyline: Polyline? = null

    private fun points(): List<LatLng> {
        val points = ArrayList<LatLng>()
        points.add(LatLng(start.latitude, start.longitude))
        // Null steps or step polylines are skipped, so a route without steps still draws a
        // straight line from start to end.
        path.steps?.forEach { step ->
            step.polyline?.forEach { points.add(LatLng(it.latitude, it.longitude)) }
        }
        points.add(LatLng(end.latitude, end.longitude))
        return points
    }

    fun addToMap() {
        removeFromMap()
        // The width is in dp scaled by the display density; with a null context, density 1 is used
        // and 6 dp becomes 6 px.
        val density = context?.resources?.displayMetrics?.density ?: 1f
        polyline = aMap.addPolyline(
            PolylineOptions()
                .addAll(points())
                .width(6 * density)
                .color(Color.parseColor("#1DB97A"))
        )
    }

    fun removeFromMap() {
        polyline?.remove()
        polyline = null
    }

    fun zoomToSpan() {
        val builder = LatLngBounds.builder()
        points().forEach { builder.include(it) }
        // The padding is 50 dp in pixels; for example, density 3 gives 150 px around the bounds.
        val padding = (50 * (context?.resources?.displayMetrics?.density ?: 1f)).toInt()
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), padding))
    }
}
