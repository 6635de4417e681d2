/*
 * Plans and draws a walking route between two router-injected points. initView reads the start and
 * end points; if either is missing, it shows an error and stops. Otherwise it starts an
 * asynchronous AMap walk-route search with this activity as listener. The result callback replaces
 * any drawn overlay, zooms the map to the route and writes its length and duration. The activity
 * forwards its lifecycle calls to the MapView.
 */
package com.ixrolix.beehive.ui

import android.os.Bundle
import android.widget.TextView
import com.amap.api.maps.MapView
import com.amap.api.maps.model.LatLng
import com.amap.api.services.core.AMapException
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.route.BusRouteResult
import com.amap.api.services.route.DriveRouteResult
import com.amap.api.services.route.RideRouteResult
import com.amap.api.services.route.RouteSearch
import com.amap.api.services.route.WalkRouteResult
import com.chenenyu.router.Router
import com.chenenyu.router.annotation.InjectParam
import com.chenenyu.router.annotation.Route
import com.ixrolix.beehive.R
import com.ixrolix.beehive.base.activity.BaseNoBindTitleActivity
import com.ixrolix.beehive.common.extension.showError
import com.ixrolix.beehive.util.map.WalkRouteOverlay

/**
 * In-app navigation to a car: the walking route from startLatLng to endLatLng on the map, with its
 * length and time.
 */
@Route("navigation")
class NavigationActivity : BaseNoBindTitleActivity(), RouteSearch.OnRouteSearchListener {

    /**
     * Filled by Router.injectParams in initView, not at construction; it stays null when the
     * caller passes no value.
     */
    @InjectParam
    var startLatLng: LatLng? = null
    @InjectParam
    var endLatLng: LatLng? = null

    private lateinit var mMapView: MapView
    private var walkRouteOverlay: WalkRouteOverlay? = null

    override fun getLayoutId(): Int = R.layout.activity_navigation

    override fun getTitleName(): String = "步行导航"

    override fun initView() {
        // Must run before the null check below, because this call sets startLatLng and endLatLng
        // from the launch arguments.
        Router.injectParams(this)
        mMapView = findViewById(R.id.map)
        val start = startLatLng
        val end = endLatLng
        // A caller without a known position of its own passes no start.
        if (start == null || end == null) {
            showError("无法获取导航起点或终点")
            // Returning here leaves the map empty with no search running, while the screen stays
            // open.
            return
        }
        val routeSearch = RouteSearch(this)
        routeSearch.setRouteSearchListener(this)
        // The result arrives later, asynchronously, in onWalkRouteSearched on this listener.
        routeSearch.calculateWalkRouteAsyn(RouteSearch.WalkRouteQuery(RouteSearch.FromAndTo(
                LatLonPoint(start.latitude, start.longitude), LatLonPoint(end.latitude, end.longitude)), 0))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // mMapView is lateinit and assigned only in initView, so it must be assigned before this
        // line or the access throws.
        mMapView.onCreate(savedInstanceState)
    }

    override fun onWalkRouteSearched(result: WalkRouteResult?, errorCode: Int) {
        // Only the first path is used; a null result or an empty path list falls through to the
        // error branch.
        val path = result?.paths?.firstOrNull()
        if (errorCode != AMapException.CODE_AMAP_SUCCESS || result == null || path == null) {
            showError("步行路线规划失败")
            return
        }
        // Removes the overlay from an earlier result so that repeated searches do not stack routes
        // on the map.
        walkRouteOverlay?.removeFromMap()
        walkRouteOverlay = WalkRouteOverlay(this, mMapView.map, path, result.startPos, result.targetPos)
        walkRouteOverlay?.addToMap()
        walkRouteOverlay?.zoomToSpan()
        // Distance is truncated to whole metres; duration is rounded up to whole minutes by
        // integer division, so 61 gives (61 + 59) / 60 = 2 and 60 gives 1.
        findViewById<TextView>(R.id.tv_route).text = "步行${path.distance.toInt()}米，约${(path.duration + 59) / 60}分钟"
    }

    /**
     * Only a walk route is requested here, so the bus, drive and ride callbacks stay empty.
     */
    override fun onBusRouteSearched(result: BusRouteResult?, errorCode: Int) {
    }

    override fun onDriveRouteSearched(result: DriveRouteResult?, errorCode: Int) {
    }

    override fun onRideRouteSearched(result: RideRouteResult?, errorCode: Int) {
    }

    override fun onResume() {
        super.onResume()
        // Each lifecycle step is forwarded to the MapView, which needs them to draw and to release
        // its resources.
        mMapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        mMapView.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mMapView.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        super.onDestroy()
        mMapView.onDestroy()
    }
}
