/*
 * Shows a map of parking stations so the user can pick one and send its address as the new parking
 * address of the current order. initView starts the map view, location, geofence fetch and
 * listeners, then draws markers from the global station data and reselects the station passed in
 * by the activity. A 10-second timer and every location or camera change redraw the markers.
 * Tapping a marker holding Station.Data fills the bottom panel and stores it in currParkData and
 * currParkMarker; release clears that state. It also shares fields like mMap, geoFence, polygon
 * and curStationId with the base class and extension functions.
 */
package com.ixrolix.beehive.ui.main.fragment

import android.annotation.SuppressLint
import android.location.Location
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.amap.api.maps.AMap
import com.amap.api.maps.TextureMapView
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.chenenyu.router.Router
import com.ixrolix.beehive.R
import com.ixrolix.beehive.base.fragment.BaseMapFragment
import com.ixrolix.beehive.base.net.Api
import com.ixrolix.beehive.base.net.base.XApiWithoutTemplate
import com.ixrolix.beehive.common.extension.GlobalData
import com.ixrolix.beehive.common.extension.curOrderId
import com.ixrolix.beehive.common.extension.curStationId
import com.ixrolix.beehive.common.extension.isSuccess
import com.ixrolix.beehive.common.extension.parkIcon
import com.ixrolix.beehive.common.extension.parkSettingsMapMarkers
import com.ixrolix.beehive.common.extension.parksOnMap
import com.ixrolix.beehive.common.extension.positionIcon
import com.ixrolix.beehive.common.extension.state
import com.ixrolix.beehive.entity.FenceList
import com.ixrolix.beehive.entity.GeoFenceUtil
import com.ixrolix.beehive.entity.SearchResult
import com.ixrolix.beehive.entity.Station
import com.ixrolix.beehive.requestEntity.FenceRequest
import com.ixrolix.beehive.requestEntity.UpdateOrderRequest
import com.ixrolix.beehive.ui.rental.ParkSettingsActivity
import com.ixrolix.beehive.util.Cache
import com.ixrolix.beehive.util.RxUtil
import com.ixrolix.beehive.util.XLog
import com.ixrolix.beehive.util.rxBus.Subscribe
import com.ixrolix.beehive.viewModel.main.GoViewModel

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

class ParkSettingsFragment : BaseMapFragment() {

    /**
     * Set true when the fence request succeeds with an empty list, so the camera listener stops
     * asking the server again.
     */
    var fenceDataEmpty = false

    /**
     * The selected station, or null when nothing is selected; btnSetting reads its address.
     */
    var currParkData: Station.Data? = null
    /**
     * Marker of the selected station; handleCarSelected compares against it to tell a new
     * selection from a repeated tap.
     */
    private var currParkMarker: Marker? = null

    /**
     * Saved from onCreate and onCreateView so initView can hand it to the map view's onCreate.
     */
    private var mSavedInstanceState: Bundle? = null

    lateinit var mActivity: ParkSettingsActivity

    override fun getLayoutId(): Int {
        return R.layout.fragment_park_settings
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initView() {
        Log.i("mapdebug", "map " + requireView().findViewById<TextureMapView>(R.id.map))
        super.initView()
        // The TextureMapView must get onCreate before its map is used; its other lifecycle calls
        // are forwarded in onResume, onPause, onSaveInstanceState and onDestroyView.
        requireView().findViewById<TextureMapView>(R.id.map).onCreate(mSavedInstanceState)
        mMap = requireView().findViewById<TextureMapView>(R.id.map).map
        mMap.uiSettings.isZoomControlsEnabled = false
        // A stationId of -1 means the activity passed no station to preselect.
        if ((activity as ParkSettingsActivity).stationId != -1) setFirstLocation(true)
        initLocation()
        // Must be set before getFenceList and setPark, which pass it to XApiWithoutTemplate.
        mActivity = activity as ParkSettingsActivity
        getFenceList()
        setHandleMarkerClick()
        // Order matters: release clears any old selection and hides the panel, updateMark fills
        // parkSettingsMapMarkers, and only then can selectStation find the preselected marker
        // there.
        release()
        updateMark()
        selectStation((activity as ParkSettingsActivity).stationId)
        startTimerFetchCar()

        requireView().findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            release()
            mActivity.exit()
        }

        requireView().findViewById<TextView>(R.id.btnSetting).setOnClickListener {
            // Does nothing until a station is selected; otherwise sends the current order id with
            // that station's address.
            currParkData?.let { it1 -> setPark(curOrderId, it1.addr) }
        }

        requireView().findViewById<Button>(R.id.btn_my_location).setOnClickListener {
            myLocationLatLng?.let {
                    myLatLng -> moveAndZoom(myLatLng, 16f) }
        }

        requireView().findViewById<Button>(R.id.btn_service).setOnClickListener {
            mActivity.go("webcamera")
        }

        requireView().findViewById<RelativeLayout>(R.id.rl_search).setOnClickListener {
            // The same code appears on movePosition's @Subscribe, so the search result is
            // delivered back to that method.
            Router.build("searchPosition").with("searchFrom", 131075).go(mActivity)
        }
    }

    /**
     * Fires the update request without a loading dialog; the screen closes only when result equals
     * "10000", and any other result leaves it open with no message.
     */
    fun setPark(orderId: Int, address: String) {
        XApiWithoutTemplate(mActivity)
                .setRequest(
                        Api.getInstance().service.updateOrderInfo(
                                UpdateOrderRequest(
                                        orderId, address
                                )
                        )
                )
                .showLoading(false)
                .onSuccess {
                    if (it.result == "10000") {
                        mActivity.exit()
                    }
                }
                .execute()
    }

    /**
     * Location changes only redraw the park markers.
     */
    override fun updateLocation(location: Location) {
        updateMark()
    }

    /**
     * Does nothing while the global station data or its parks are null.
     */
    fun updateMark() {
        GlobalData.getInstance().stationGlobal?.parks?.let {
            parksOnMap(mMap, it, parkSettingsMapMarkers)
        }
    }

    private var timerDisposable: Disposable? = null

    /**
     * Disposing the old subscription first keeps repeated calls from stacking timers; the first
     * tick comes after 10 seconds, and the subscription ends on activity destroy or in onDestroy.
     */
    fun startTimerFetchCar() {
        timerDisposable?.dispose()
        timerDisposable = Observable.interval(10, TimeUnit.SECONDS)
            .compose(RxUtil.io_main())
            .compose(RxUtil.bindOnDestroy(mActivity))
            .subscribe({
                updateMark()
            }, {
                (it as java.lang.Throwable).printStackTrace()
            })
    }

    fun handleCarSelected(marker: Marker) {
        Log.i("mapdebug", "handleCarSelected")
        // Selection is ignored while the shared state is RELEASE; markers whose object is not
        // Station.Data also do nothing.
        if (state.get() == GoViewModel.STATE.RELEASE) return
        if (marker.`object` is Station.Data) {
            val station = marker.`object` as Station.Data
            requireView().findViewById<TextView>(R.id.park_address).text = station.addr
            // Tapping the already selected marker keeps the selection and only refreshes the panel
            // and camera; a different marker first restores the previous one through release.
            if (currParkMarker != marker) {
                release()
                curStationId = station.id
                currParkData = station
                currParkMarker = marker
                currParkMarker?.setIcon(station.parkIcon)
            }

            // The count is capped for display, e.g. 1200 free spaces shows as "999".
            if (station.remainParkingNum > 999) {
                requireView().findViewById<TextView>(R.id.park_number).text = "999"
            } else {
                requireView().findViewById<TextView>(R.id.park_number).text = station.remainParkingNum.toString()
            }

            requireView().findViewById<TextView>(R.id.iv_drag_station_more).setOnClickListener {
                Router.build("station").with("pickCar", false).with("stationData", station)
                    .go(activity)
            }

            // Cleared first so fee text from the previously selected station does not remain.
            requireView().findViewById<TextView>(R.id.park_fee_type).text = ""
            requireView().findViewById<TextView>(R.id.park_fee).text = ""

            // chargeType 1 shows a paid space with its fee; otherwise the space is free and a fee
            // is shown only when isSupportSuperStop is 1, else a not-supported note with the unit
            // hidden.
            if (station.chargeType == 1) {
                requireView().findViewById<TextView>(R.id.park_type).text = "付费车位:"
                requireView().findViewById<TextView>(R.id.park_fee_type).text = "停车费用"
                requireView().findViewById<TextView>(R.id.park_fee).text = station.parkingFee.toString()
                requireView().findViewById<TextView>(R.id.tv_yuan).visibility = View.VISIBLE
            } else {
                requireView().findViewById<TextView>(R.id.park_type).text = "免费车位:"
                if (station.isSupportSuperStop == 1) {
                    requireView().findViewById<TextView>(R.id.park_fee_type).text = "超停费用"
                    requireView().findViewById<TextView>(R.id.park_fee).text = station.parkingFee.toString()
                    requireView().findViewById<TextView>(R.id.tv_yuan).visibility = View.VISIBLE
                }else {
                    requireView().findViewById<TextView>(R.id.park_fee_type).text = "该站点不支持超停"
                    requireView().findViewById<TextView>(R.id.park_fee).text = ""
                    requireView().findViewById<TextView>(R.id.tv_yuan).visibility = View.GONE
                }
            }
            showParkDetail()
            moveAndZoom(LatLng(station.latitude, station.longitude), 16f)
        }
    }

    /**
     * With -1, or when no marker has key "park" plus the id, nothing is selected.
     */
    private fun selectStation(stationId: Int) {
        if (stationId == -1) return
        val targetMarker = parkSettingsMapMarkers["park$stationId"]
        if (targetMarker != null) {
            handleCarSelected(targetMarker)
        }
    }

    private fun setHandleMarkerClick() {
        mMap.setOnCameraChangeListener(object : AMap.OnCameraChangeListener {
            override fun onCameraChange(cameraPosition: CameraPosition) {
                // Keeps the base class's scalePerPixel current during every camera move.
                scalePerPixel = requireView().findViewById<TextureMapView>(R.id.map).map.scalePerPixel
            }

            override fun onCameraChangeFinish(cameraPosition: CameraPosition) {
                // At zoom 10 or less the fence polygon is drawn once geoFence is known; a first
                // camera stop without a fence only loads it, so the polygon appears on a later
                // camera change.
                if (cameraPosition.zoom <= 10) {
                    if (geoFence != null) {
                        if (polygon == null) //绘制电子围栏
                            polygon = GeoFenceUtil.drawPolygon(geoFence, activity, mMap)
                    } else {
                        if (geoFenceClient.allGeoFence.size > 0) {
                            geoFence = geoFenceClient.allGeoFence.first()
                        } else {
                            // No new request once the server has reported an empty fence list.
                            if (!fenceDataEmpty) {
                                getFenceList()
                            }
                        }
                    }
                } else {
                    // Zooming in past 10 removes the polygon and nulls it so it is drawn again on
                    // zoom out.
                    if (polygon != null) {
                        polygon?.remove()
                        polygon = null
                    }
                }
                updateMark()
                // The my-location style is applied again after each camera move.
                mMap.setMyLocationStyle(myLocationStyle)
            }
        })

        mMap.setOnMarkerClickListener(object : AMap.OnMarkerClickListener {
            override fun onMarkerClick(marker: Marker): Boolean {
                handleCarSelected(marker)
                // Returning true marks the click as handled by this listener.
                return true
            }
        })

        mMap.setOnMapClickListener {
            // Tapping empty map clears the selection.
            release()
        }
    }


    /**
     * Handles search results sent with code 131075: centers on the found point, shows its address,
     * and replaces any earlier position marker.
     */
    @Subscribe(code = 131075)
    fun movePosition(searchResult: SearchResult) {
        val latLng = LatLng(searchResult.latLonPoint.latitude, searchResult.latLonPoint.longitude)
        moveAndZoom(latLng, 16f)
        requireView().findViewById<TextView>(R.id.search_position).text = searchResult.address
        if (positionMarker != null) positionMarker?.remove()
        positionMarker = mMap.addMarker(MarkerOptions().position(latLng).icon(positionIcon))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setNeedTitle(false)
        super.onCreate(savedInstanceState)
        mSavedInstanceState = savedInstanceState
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mSavedInstanceState = savedInstanceState
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        requireView().findViewById<TextureMapView>(R.id.map)?.onDestroy()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Resets the shared curStationId so the selection does not outlive this screen, and stops
        // the marker timer.
        curStationId = -1
        timerDisposable?.dispose()
    }

    override fun onResume() {
        super.onResume()
        requireView().findViewById<TextureMapView>(R.id.map).onResume()
        isStop = false
    }

    private var isStop = false

    override fun onStop() {
        super.onStop()
        isStop = true
    }

    override fun onPause() {
        super.onPause()
        requireView().findViewById<TextureMapView>(R.id.map).onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        requireView().findViewById<TextureMapView>(R.id.map).onSaveInstanceState(outState)
    }

    private fun getFenceList() {
        XApiWithoutTemplate(mActivity)
            .showLoading(false)
            .setRequest(Api.getInstance().service.getFence(FenceRequest(
                Cache.get(
                    activity
                ).getAsString("city_code", "0571"))
            ))
            .onSuccess { it: FenceList ->
                if (it.isSuccess()) {
                    // Only the first fence of the response is added to the client and cached as
                    // geoFence; an empty list sets fenceDataEmpty, and a failed response only logs
                    // errMsg.
                    if (it.fences.isNotEmpty()) {
                        geoFenceClient.addGeoFence(GeoFenceUtil.getDPoints(it.fences.getOrNull(0)?.fencePoints), it.fences.getOrNull(0)?.fenId)
                        if (geoFenceClient.allGeoFence.size > 0) {
                            geoFence = geoFenceClient.allGeoFence.first()
                        }
                    } else {
                        fenceDataEmpty = true
                    }
                } else {
                    XLog.e(it.errMsg)
                }
            }
            .execute()
    }

    fun hideParkDetail() {
        requireView().findViewById<FrameLayout>(R.id.fl_bottom).visibility = View.GONE
    }

    fun showParkDetail() {
        requireView().findViewById<FrameLayout>(R.id.fl_bottom).visibility = View.VISIBLE
    }

    /**
     * Clears the selection: the search position marker is removed only when a park marker was
     * selected, the selected marker's icon is reset from its station's parkIcon, and the panel is
     * hidden. With nothing selected it only resets curStationId and hides the panel.
     */
    fun release() {
        if (currParkMarker != null) {
            positionMarker?.remove()
        }
        curStationId = -1
        if (currParkData != null) {
            currParkMarker?.setIcon(currParkData!!.parkIcon)
        }
        currParkMarker = null
        currParkData = null
        hideParkDetail()
    }
}
