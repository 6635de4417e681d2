/*
 * Shows a map screen with the user's position, cars and parking stations as markers. Tapping a
 * marker selects it, moves the camera, fills the sliding bottom panel, and asks for a walking
 * route whose duration is then drawn into the marker icon. initView wires everything in order:
 * map, route search, geofence client, permissions, location style, panel and back key. Selection
 * state is kept in currMarker, currCar and currentCluster, plus the curCarId and curClusterId
 * values; releaseCurrentSource restores the marker icon and clears them. Methods marked @Subscribe
 * respond to bus codes to release, refresh, start an order or drop a position pin. The camera
 * listener refetches data and shows or hides the fence polygon depending on zoom.
 */
package com.ixrolix.beehive.ui.main.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.location.Location
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.amap.api.fence.GeoFence
import com.amap.api.fence.GeoFenceClient
import com.amap.api.maps.AMap
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.model.BitmapDescriptor
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.MyLocationStyle
import com.amap.api.maps.model.Polygon
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.route.BusRouteResult
import com.amap.api.services.route.DriveRouteResult
import com.amap.api.services.route.RideRouteResult
import com.amap.api.services.route.RouteSearch
import com.amap.api.services.route.WalkRouteResult
import com.chenenyu.router.Router
import com.ixrolix.beehive.R
import com.ixrolix.beehive.base.application.MApplication
import com.ixrolix.beehive.base.fragment.DatabindingFragment
import com.ixrolix.beehive.base.net.Api
import com.ixrolix.beehive.base.net.base.XApiWithoutTemplate
import com.ixrolix.beehive.common.dialog.WeekendDialog
import com.ixrolix.beehive.common.extension.*
import com.ixrolix.beehive.common.view.slide.SlidingUpPanelLayout
import com.ixrolix.beehive.databinding.FragmentGoBinding
import com.ixrolix.beehive.entity.AreaBean
import com.ixrolix.beehive.entity.Car
import com.ixrolix.beehive.entity.FenceList
import com.ixrolix.beehive.entity.GeoFenceUtil
import com.ixrolix.beehive.entity.MarkStationData
import com.ixrolix.beehive.entity.RentalAck
import com.ixrolix.beehive.entity.Station
import com.ixrolix.beehive.requestEntity.FenceRequest
import com.ixrolix.beehive.ui.adapter.GoGridAdapter
import com.ixrolix.beehive.ui.main.HomeActivity
import com.ixrolix.beehive.base.activity.BaseCustomActivity
import com.ixrolix.beehive.util.Cache
import com.ixrolix.beehive.util.DensityUtil
import com.ixrolix.beehive.util.MapUtil
import com.ixrolix.beehive.util.RxUtil
import com.ixrolix.beehive.util.XLog
import com.ixrolix.beehive.util.map.WalkRouteOverlay
import com.ixrolix.beehive.util.rxBus.Subscribe
import com.ixrolix.beehive.util.view.CarDetailsPagerAdapter
import com.ixrolix.beehive.util.view.MyGridView
import com.ixrolix.beehive.viewModel.main.GoViewModel
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class GoFragment : DatabindingFragment<FragmentGoBinding>(), AMap.OnMyLocationChangeListener, RouteSearch.OnRouteSearchListener {



    /**
     * Created in initView and bound to the layout; being lateinit, it throws if any method reads
     * it before initView runs.
     */
    private lateinit var mViewModel: GoViewModel
    lateinit var mMap: AMap
    /**
     * A single style object is reused. The camera listener changes its interval, but a change only
     * takes effect when the object is assigned back to mMap.myLocationStyle.
     */
    private val myLocationStyle = MyLocationStyle()
    /**
     * Kept from onCreate and onCreateView so that initView can hand it to the map view's onCreate.
     */
    private var mSavedInstanceState: Bundle? = null

    /**
     * Set in onStop and cleared in onResume; while it is true, location updates do not trigger
     * fetchData.
     */
    private var isStop = false
    /**
     * The selected marker, with null meaning nothing is selected. Clicks on the marker that is
     * already selected are ignored by comparing against this.
     */
    private var currMarker: Marker? = null
    var currCar: Car.CarDetail? = null
    /**
     * The object of the selected station marker; first becomes curClusterId. It stays null while a
     * single car is selected.
     */
    var currentCluster: Pair<Int, MarkStationData>? = null
    /**
     * Once true, location updates stop pulling the camera to the user.
     */
    private var isFirstLocation: Boolean = false

    //地理围栏工具类
    lateinit var geoFenceClient: GeoFenceClient

    /**
     * The first fence held by geoFenceClient; it is drawn as polygon only while the camera is
     * zoomed out.
     */
    var geoFence: GeoFence? = null
    var polygon: Polygon? = null
    private var scalePerPixel: Float = 0f

    var positionMarker: Marker? = null

    var walkRouteOverlay: WalkRouteOverlay? = null
    lateinit var mRouteSearch: RouteSearch
    var myCarMarker: Marker? = null
    var goGridAdapter: GoGridAdapter? = null
    var orderCar: Car.CarDetail? = null
    private var mCarDetailAdapter: CarDetailsPagerAdapter? = null
    var fistTime = 0L
    /**
     * Set when the server returns no fences, so the camera listener stops requesting them again.
     */
    var fenceDataEmpty = false
    /**
     * Pending selection requested from home, with -1 and "" meaning none. It is consumed by
     * selectMarkerByHome once markers exist.
     */
    var firstParkId = -1
    var firstCarId = ""

    @SuppressLint("ClickableViewAccessibility")
    override fun initView() {
        mViewBinding.map.onCreate(mSavedInstanceState) // 此方法必须重写  不调用会无法显示地图
        mMap = mViewBinding.map.map
        mMap.uiSettings.isZoomControlsEnabled = false
        // Empties the marker lookups so that selectMarkerByHome never finds markers from an
        // earlier map instance.
        goMapMarkers.clear()
        goMapMarkersPark.clear()
        mRouteSearch = RouteSearch(activity)
        // Walking route results come back asynchronously through onWalkRouteSearched on this
        // fragment.
        mRouteSearch.setRouteSearchListener(this)
        mViewModel = GoViewModel(activity as BaseCustomActivity, this)
        mViewBinding.viewModel = mViewModel
        //获取地理围栏客户端
        geoFenceClient = GeoFenceClient(activity)
        geoFenceClient.setActivateAction(GeoFenceClient.GEOFENCE_IN or GeoFenceClient.GEOFENCE_OUT or GeoFenceClient.GEOFENCE_STAYED)//设置希望侦测的围栏触发行为
        // Asynchronous; geoFence stays null until the response adds a fence to the client.
        getFenceList()
        setHandleMarkerClick()
        initPermission()
        initLocation()
        initSlide()
        initBackTouch()

    }


    /**
     * 响应返回键事件，收起底栏或回到首页
     */
    fun initBackTouch() {
        // The root view must be focusable and focused, or its key listener never receives the back
        // key.
        view?.isFocusableInTouchMode = true
        view?.requestFocus()
        view?.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View?, i: Int, event: KeyEvent?): Boolean {
                if (event!!.action == KeyEvent.ACTION_DOWN && i == KeyEvent.KEYCODE_BACK) {
                     // Back first collapses an expanded or anchored panel and consumes the key.
                     // Otherwise it returns to home and recentres on the user when the zoom is
                     // below 13.
                     if(requireView().findViewById<SlidingUpPanelLayout>(
                            R.id.sliding_layout
                         )!= null){
                        val panelState =
                            requireView().findViewById<SlidingUpPanelLayout>(
                                R.id.sliding_layout
                            ).panelState
                        if (panelState === SlidingUpPanelLayout.PanelState.EXPANDED || panelState === SlidingUpPanelLayout.PanelState.ANCHORED) {
                            requireView().findViewById<SlidingUpPanelLayout>(R.id.sliding_layout).panelState =
                                SlidingUpPanelLayout.PanelState.COLLAPSED
                            return true
                        }
                     }
                    (activity as? HomeActivity)?.showCurrentHome()
                    if (mViewModel.getZoom() < 13) {
                        moveMyLocation()
                    }
                    // Every back press on ACTION_DOWN is consumed, so the fragment never lets the
                    // host handle it directly.
                    return true
                }
                // Other keys and the ACTION_UP half of back fall through to default handling.
                return false
            }
        })
    }

    private fun setHandleMarkerClick() {
        mMap.setOnCameraChangeListener(object : AMap.OnCameraChangeListener {
            override fun onCameraChangeFinish(cameraPosition: CameraPosition) {
                // The fence polygon is drawn once at zoom 10 or less and kept until zoom goes
                // above 10. For example, zoom 10 draws it and zoom 11 removes it. If no fence is
                // known yet, the first one from the client is taken, or the list is refetched
                // unless the server already reported none.
                if (cameraPosition.zoom <= 10) {
                    if (geoFence != null) {
                        if (polygon == null) {
                            polygon = GeoFenceUtil.drawPolygon(
                                geoFence,
                                activity,
                                mMap
                            )
                        }
                    } else {
                        if (geoFenceClient.allGeoFence.size > 0) {
                            geoFence = geoFenceClient.allGeoFence.first()
                        } else {
                            if (!fenceDataEmpty)
                                getFenceList()
                        }
                    }
                    // Location updates are spaced 10 s when zoomed out and 5 s when zoomed in; the
                    // renting branch below overrides both with 8 s.
                    myLocationStyle.interval(10000)
                } else {
                    if (polygon != null) {
                        polygon?.remove()
                        polygon = null
                    }
                    myLocationStyle.interval(5000)
                }
                // While renting, markers are not refetched on camera moves; in every other state
                // the visible area is reloaded after each move.
                if (state.get() == GoViewModel.STATE.RENTING) {
                    myLocationStyle.interval(8000)
                } else {
                    fetchData()
                }
                // Reassigning the style is what makes the changed interval take effect.
                mMap.myLocationStyle = myLocationStyle
            }

            // Runs continuously during camera movement, keeping the zoom that the back handler
            // reads through getZoom up to date.
            override fun onCameraChange(cameraPosition: CameraPosition) {
                scalePerPixel = mMap.scalePerPixel
                mViewModel.setZoom(cameraPosition.zoom)
            }
        })

        mMap.setOnMarkerClickListener {
            handleCarSelected(it)
            // Returning true consumes the click, so the map's default marker handling does not
            // run.
            true
        }

        mMap.setOnMapClickListener {
            // A tap on empty map clears the selection; releaseCar does this only in RELEASE state.
            releaseCar()
        }
    }

    /**
     * 处理点击Car
     */
    fun handleCarSelected(marker: Marker) {
        Log.i("xiaobai","handleCarSelected")
        if (marker.`object` is Station.Data) {
            val stationData = marker.`object` as Station.Data
            Router.build("parking_settings").with("stationId", stationData.id).go(activity)
        }
        if (marker.`object` is AreaBean) {
            val areaBean = marker.`object` as AreaBean
            mViewModel.moveAndZoom(
                LatLng(
                    areaBean.latitude,
                    areaBean.longitude
                ), 14f
            )
        }

        if (marker.`object` is Pair<*, *>) {
            val cluster = marker.`object` as Pair<Int, MarkStationData>
            // Tapping the marker that is already selected does nothing; otherwise the previous
            // selection is released first so its icon is restored.
            if (currMarker != marker) {
                Log.i("xiaobai","selectCluster")

                releaseCar()
                selectCluster(marker, cluster, true)
            }
        }

        if (marker.`object` is Car.CarDetail) {

            val car = marker.`object` as Car.CarDetail
            //判断是否可用车
            if (car.isEnable == 1) {
                if (currMarker != marker) {
                    releaseCar()
                    selectCar(marker, car, true)
                }
            } else {
                //不可选车
                if (state.get() != GoViewModel.STATE.RENTING && car.isMyCar != 1) {
                    WeekendDialog(activity as Context, car.disableMsg).setOnClick {
                        activity?.let { showCallDialog(it) }
                    }.show()
                }
            }
        }
    }

    fun selectMarkerByHome(){
        Log.i("xiaobai","selectMarkerByHome")

        // Acts only when a pending station or car id exists. Setting isFirstLocation stops the
        // next location fix from moving the camera away from the chosen marker.
        if(firstParkId!=-1||!TextUtils.isEmpty(firstCarId)){
            isFirstLocation = true
            selectMarkerByHome(firstParkId,firstCarId)
        }
    }

    /**
     * parkId takes precedence over carId. Station markers are looked up under "station" plus the
     * id, cars under carId. The pending values are cleared once a lookup is tried, even if no
     * marker is found, but they are kept while renting.
     */
    fun selectMarkerByHome(parkId:Int,carId:String){
        Log.i("xiaobai","selectMarkerByHome $carId $parkId")
        //非用车
        if(state.get()!= GoViewModel.STATE.RENTING) {
            if (parkId != -1) {
                val marker = goMapMarkers["station$parkId"]
                firstParkId = -1
                firstCarId = ""
                if (marker != null) {
                    handleCarSelected(marker)
                }
            } else if (!TextUtils.isEmpty(carId)) {
                val marker = goMapMarkers[carId]
                firstParkId = -1
                firstCarId = ""
                if (marker != null) {
                    handleCarSelected(marker)
                }
            }
        }
    }

    /**
     * Only records the ids; selection happens later through selectMarkerByHome once markers are on
     * the map.
     */
    fun firstMarkerByHome(parkId:Int,carId: String) {
        Log.i("xiaobai","firstMarkerByHome")
        firstCarId = carId
        firstParkId = parkId
    }

    /**
     * 选中车库
     */
    private fun selectCluster(
        currMarker2: Marker,
        it: Pair<Int, MarkStationData>,
        needOpenCarDetail: Boolean
    ) {
        // Selecting a station moves to zoom 16 and fills the grid with its cars. With cars, the
        // first car becomes currCar, a walking route is requested if the user's location is known,
        // and the panel is 320 dp high. With none, the empty text shows and the panel is 120 dp.
        currMarker = currMarker2
        val latLng = currMarker2.position
        mViewModel.moveAndZoom(latLng, 16f)
        goGridAdapter?.setGridData(it.second.carList)

        if (it.second.carList.isNotEmpty()) {
            currCar = it.second.carList[0]
            curCarId = it.second.carList[0].carId
            Log.i("xiaobaicar","selectCluster curCarId "+curCarId)
            GlobalData.instance.myLatLng?.let {
                val start = it
                val end = currMarker2.position
                searchRouteResult(start, end)
            }
            requireView().findViewById<TextView>(R.id.tv_station_empty).visibility = View.GONE
            mViewBinding.slidingLayout.panelHeight =
                DensityUtil.dip2px(activity, 320f)
        } else {
            requireView().findViewById<TextView>(R.id.tv_station_empty).visibility = View.VISIBLE
            mViewBinding.slidingLayout.panelHeight =
                DensityUtil.dip2px(activity, 120f)
        }


        curClusterId = it.first
        currentCluster = it
        // The icon is redrawn from the pair; onWalkRouteSearched later redraws it again with the
        // walking time.
        currMarker2.setIcon(getCarClusterIcon(it))
        updateParkView(it)
        mViewModel.setOpenStatus(true)
    }

    private fun updateParkView(cluster: Pair<Int, MarkStationData>) {
        requireView().findViewById<RelativeLayout>(R.id.rl_park_detail).visibility = View.VISIBLE

        cluster.second.stationData?.let { stationData ->
            requireView().findViewById<TextView>(R.id.tv_drag_park_name).text = stationData.desp
            requireView().findViewById<TextView>(R.id.tv_drag_park_address).text = stationData.addr
            requireView().findViewById<TextView>(R.id.iv_drag_station_more)
                .setOnClickListener {
                    Router.build("station").with("pickCar", true)
                        .with("stationData", cluster.second.stationData)
                        .go(activity)
                }

            // The fee label depends only on whether pickUpFee is above zero.
            if (stationData.pickUpFee > 0) {
                requireView().findViewById<TextView>(R.id.tv_drag_park_fee_type)
                    .text = "取车收费"
            } else {
                requireView().findViewById<TextView>(R.id.tv_drag_park_fee_type)
                    .text = "取车免费"
            }
            // Writes the current car count back into the station data that the station page
            // receives.
            stationData.lastCar = cluster.second.carList.size
        }
    }

    private fun updateCarView(carDetail: Car.CarDetail) {
        // INVISIBLE rather than GONE keeps the station header's space in the panel layout.
        requireView().findViewById<RelativeLayout>(R.id.rl_park_detail).visibility =
            View.INVISIBLE
        requireView().findViewById<TextView>(R.id.tv_station_empty).visibility = View.GONE

        // The grid is reused for a single car by giving it a one-item list.
        goGridAdapter?.setGridData(arrayListOf(carDetail))
    }

    private fun selectCar(
        currMarker2: Marker,
        carDetail: Car.CarDetail,
        needOpenCarDetail: Boolean
    ) {
        currMarker = currMarker2
        // Selecting a car moves to zoom 16 and records it as both currCar and curCarId. A walking
        // route is requested only for car markers, outside RENTING, and when the user's location
        // is known.
        currMarker?.position?.let { mViewModel.moveAndZoom(it, 16f) }
        currCar = carDetail
        //空闲用车
            curCarId = carDetail.carId
            Log.i("xiaobaicar","selectCar curCarId "+carDetail.carId)
            if (currMarker2.`object` is Car.CarDetail) {
                if (state.get() != GoViewModel.STATE.RENTING) {
                    GlobalData.instance.myLatLng?.let {
                        val start = it
                        val end = currMarker2.position
                        searchRouteResult(start, end)
                    }
                }
            }


        mViewBinding.slidingLayout.panelHeight =
            DensityUtil.dip2px(activity, 320f)

        // Without the time label here; onWalkRouteSearched adds it once a route arrives.
        currMarker2.setIcon(getCarIcon(carDetail))
        updateCarView(carDetail)
        mViewModel.setOpenStatus(true)
    }

    @Subscribe(code = 65558)
    private fun commit() {
        Log.i("xiaobai","commit==============")
        // The state is forced to RELEASE first so that the guard in releaseCar lets the release go
        // through.
        state.set(GoViewModel.STATE.RELEASE)
        releaseCar()
    }

    @Subscribe(code = 131074)
    fun movePosition(latLonPoint: LatLonPoint) {
        val latLng = LatLng(latLonPoint.latitude, latLonPoint.longitude)
        mViewModel.moveAndZoom(latLng, 16f)
        // Only one position pin exists at a time; the previous pin is removed before the new one
        // is added.
        positionMarker?.remove()
        positionMarker = mMap.addMarker(
            MarkerOptions()
                .position(latLng)
                .icon(positionIcon)
        )

    }

    @Subscribe(code = 65544)
    fun releaseCar() {
        Log.i("xiaobai","releaseCar "+state.get().toString())

        // Does nothing outside RELEASE. In RELEASE it clears the order id and selection, resets
        // the controller, shows the button and search, closes the control connection and reloads
        // markers.
        if (state.get() == GoViewModel.STATE.RELEASE) {
            orderCarId = ""
            releaseCurrentSource()
            mViewModel.setCurrentControllerId("")
            mViewBinding.btn.visibility = View.VISIBLE
            mViewModel.getSearchVisible().set(true)
            mViewBinding.controlViewModel?.backCommand()
            mViewBinding.controlViewModel?.closeConnection()
            fetchData()
        }

    }

    fun releaseCurrentSource() {
        // A no-op when nothing is selected. Otherwise the icon is restored with the
        // single-argument form, which drops the walking time label: the car icon when no station
        // is set, and the station icon otherwise. The selection fields are then cleared and the
        // panel state is closed.
        if (currMarker != null) {
            curCarId = ""
            Log.i("xiaobaicar","releaseCurrentSource curCarId ")
            curClusterId = -1
            mViewModel.setCarAcc(0)
            mViewModel.clearPositionAndRoutMarker()
            if (currCar != null) {
                if (currentCluster == null) {
                    currCar?.let {
                        currMarker?.setIcon(
                            getCarIcon(it)
                        )
                    }
                } else {
                    currentCluster?.let {
                        currMarker?.setIcon(
                            getCarClusterIcon(it)
                        )
                    }
                }
                currentCluster = null
                currCar = null
            } else {
                currentCluster?.let {
                    currMarker?.setIcon(
                        getCarClusterIcon(it)
                    )
                }
                currentCluster = null
            }
            currMarker = null
            mViewModel.setOpenStatus(false)
        }
    }

    fun addMyCarMarker(carDetail: Car.CarDetail) {
        // The marker is created once and afterwards only moved. Its object is replaced each time
        // so clicks reach handleCarSelected as a car. Z index is 98 for an enabled car and 97 for
        // a disabled one.
        if (myCarMarker == null) {
            myCarMarker = mMap.addMarker(
                MarkerOptions()
                    .position(LatLng(carDetail.latitude, carDetail.longitude))
                    .icon(myCarIcon)
            )
            myCarMarker?.`object` = carDetail
            myCarMarker?.hideInfoWindow()
            myCarMarker?.zIndex = if (carDetail.isEnable == 1) 98f else 97f
        } else {
            myCarMarker?.position = LatLng(carDetail.latitude, carDetail.longitude)
            myCarMarker?.`object` = carDetail
        }
    }

    fun removeMyCarMarker() {
        myCarMarker?.remove()
        myCarMarker = null
    }

    private fun resetData() {
        Log.i("xiaobai","resetData "+state.get().toString())
        // Runs from onDestroy and clears UI and selection only in RELEASE state.
        if(state.get()== GoViewModel.STATE.RELEASE) {
            mViewModel.setCurrentControllerId("")
            mViewModel.setOpenStatus(false)
            mViewModel.getSearchVisible().set(true)
            //旧的寻车点正在使用
            positionMarker?.remove()
            if (state.equals(GoViewModel.STATE.RELEASE)) {
                mViewBinding.btn.visibility = View.VISIBLE
            }

            // The route overlay and control connection are torn down before the selection fields
            // are cleared.
            walkRouteOverlay?.removeFromMap()
            mViewBinding.controlViewModel?.backCommand()
            mViewBinding.controlViewModel?.closeConnection()


            // The selection ids are cleared only when both a marker and a car are selected; marker
            // icons are not restored here.
            if (currMarker != null && currCar != null) {
                curCarId = ""
                orderCarId = ""
                Log.i("xiaobaicar","resetData curCarId ")
                curClusterId = -1
                currentCluster = null
                currCar = null
                currMarker = null
            }
        }
    }

    private fun initPermission() {
        val rxPermissions = RxPermissions(activity as Activity)
        rxPermissions
            .requestEach("android.permission.ACCESS_COARSE_LOCATION","android.permission.CHANGE_WIFI_STATE","android.permission.CHANGE_WIFI_STATE","android.permission.ACCESS_FINE_LOCATION")
            .compose(RxUtil.io_main())
            .subscribe { permission ->
                if (permission.granted) {
                    moveMyLocation()
                }
            }
    }

    private fun getMyLocationIcon(): BitmapDescriptor {
        // A 30 dp ImageView is rendered into the bitmap used for the location dot.
        val myLocation = ImageView(activity)
        myLocation.layoutParams = ViewGroup.LayoutParams(
            BottomNavigationViewEx.dp2px(
                activity, 30f
            ), BottomNavigationViewEx.dp2px(
                activity, 30f
            )
        )
        myLocation.setImageResource(R.mipmap.my_location)
        return BitmapDescriptorFactory.fromView(myLocation)
    }

    @Subscribe(code = 65560)
    fun updateData() {
        Log.i("xiaobai","first send Go")

        fetchData()
    }

    @Subscribe(code = 65561)
    fun startOrder(rentalAck: RentalAck) {
        // The selection is released before the view model starts the order, so no station or car
        // stays highlighted.
        releaseCurrentSource()
        mViewModel.startOrder(rentalAck)
    }

    private fun initLocation() {
        myLocationStyle.apply {
            // The dot rotates with the device, but the camera does not follow it; centring is done
            // manually through moveAndZoom.
            myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER)
            interval(5000)
            myLocationIcon(getMyLocationIcon())
            strokeColor(-12541508)
            radiusFillColor(507552188)
            strokeWidth(1f)
        }
        mMap.myLocationStyle = myLocationStyle
        // Updates arrive at the style's interval and are handled in onMyLocationChange.
        mMap.setOnMyLocationChangeListener(this)
        mMap.isMyLocationEnabled = true
    }

    override fun onMyLocationChange(location: Location) {
        // A fix of exactly 0,0 is treated as no fix and ignored.
        if (location.latitude == 0.0 && location.longitude == 0.0) {
       } else {
             mViewModel.setMyLocationLatLng(LatLng(location.latitude,location.longitude))
            // Refetches only while this fragment's activity is the current one and the fragment is
            // not stopped.
            if (MApplication.mApplication.getCurActivity() == activity && !isStop) {
                fetchData()
            }
            GlobalData.instance.myLatLng = LatLng(location.latitude, location.longitude)
           // The first real fix centres on the user at zoom 16 and loads markers around them,
           // unless a home selection is pending or has already been applied.
           if(!isFirstLocation&&firstParkId==-1&& TextUtils.isEmpty(firstCarId)){
               GlobalData.instance.myLatLng?.let {
                   mViewModel.moveAndZoom(
                       LatLng(
                           GlobalData.instance.myLatLng!!.latitude,
                           GlobalData.instance.myLatLng!!.longitude
                       ), 16f
                   )
                   mViewModel.fetchData("99999999", GlobalData.instance.myLatLng)
               }
               isFirstLocation = true
           }
        }
    }

    fun moveMyLocation() {
        GlobalData.instance.myLatLng?.let {
            mViewModel.moveAndZoom(LatLng(it.latitude, it.longitude), 16f)

        }
    }

    fun fetchData() {
        Log.i("xiaobai","fetchData========")

        // Uses the camera target, so markers follow the visible area rather than the user's
        // position.
        mViewModel.fetchData("99999999", mMap.cameraPosition.target)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_go
    }


    /**
     * Keeps the saved state for initView, which hands it to the map view.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setNeedTitle(false)
        super.onCreate(savedInstanceState)
        mSavedInstanceState = savedInstanceState
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mSavedInstanceState = savedInstanceState
        return super.onCreateView(inflater, container, savedInstanceState)
    }


    override fun onDestroy() {
        super.onDestroy()
        // Selection state is reset before the map view is destroyed; the map view's lifecycle
        // calls must match the fragment's.
        resetData()
        mViewBinding.map.onDestroy()

    }

    override fun onResume() {
        super.onResume()
        // Auth info and order status are refreshed on every return to this screen.
        mViewBinding.map.onResume()
        mViewModel.getAuthInfo()
        mViewModel.checkOrderStatus()

        isStop = false
        // After a one-second delay on the main thread, a WAIT_COMMENT state is released through
        // commit, and the markers are then reloaded in every state.
        Observable.timer(1L, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe() {
                Log.i("xiaobai","commit timer "+state.get().toString())

                if (state.get() == GoViewModel.STATE.WAIT_COMMENT) {
                    commit()
                }
                fetchData()

            }
    }

    override fun onStop() {
        super.onStop()
        isStop = true
    }

    override fun onPause() {
        super.onPause()
        mViewBinding.map.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The map view needs its own saved state to restore the camera.
        mViewBinding.map.onSaveInstanceState(outState)
    }


    private fun getFenceList() {

        // Requests fences for the cached city_code, falling back to "0571". Only the first
        // returned fence is registered with the client, and geoFence is then taken from the
        // client's list. An empty list sets fenceDataEmpty, and a failed response only logs
        // errMsg.
        XApiWithoutTemplate<FenceList>(activity as BaseCustomActivity)
            .showLoading(false)
            .setRequest(
                Api.getInstance().service.getFence(
                    FenceRequest(
                        Cache.get(activity).getAsString("city_code", "0571")
                    )
                )
            )
            .onSuccess {
                if (it.isSuccess) {
                    if (it.getFences().isNotEmpty()) {

                        geoFenceClient.addGeoFence(
                            GeoFenceUtil.getDPoints(
                                it.getFences().getOrNull(
                                    0
                                )?.getFencePoints()
                            ), it.getFences().getOrNull(0)?.getFenId()
                        )
                        if (geoFenceClient.allGeoFence.size > 0) {
                            geoFence = geoFenceClient.allGeoFence.first()
                        }

                    } else {
                        fenceDataEmpty = true
                    }

                } else XLog.e(it.errMsg)
            }.execute()
    }




    override fun onBusRouteSearched(p0: BusRouteResult?, p1: Int) {
    }

    override fun onDriveRouteSearched(p0: DriveRouteResult?, p1: Int) {
    }

    override fun onWalkRouteSearched(result: WalkRouteResult?, errorCode: Int) {
        // Acts only on a successful search with at least one path, and uses the first path.
        if (errorCode == com.amap.api.services.core.AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.paths != null) {
                if (result.paths.size > 0) {
                    val walkPath = result.paths[0] ?: return

                    // The previous route is removed so that at most one walking route is shown.
                    walkRouteOverlay?.removeFromMap()

                    walkRouteOverlay =
                        WalkRouteOverlay(
                            activity,
                            mMap,
                            walkPath,
                            result.getStartPos(),
                            result.getTargetPos()
                        )
                    walkRouteOverlay?.addToMap()
                    // Moves the camera so the whole route fits on screen.
                    walkRouteOverlay?.zoomToSpan()



                    // The route duration becomes a text label that is redrawn into the selected
                    // marker's icon. Car markers get it only outside RENTING; station markers
                    // always get it.
                    var time = "预计" + MapUtil.getFriendlyTime(walkPath.duration)
                    if (currMarker != null) {
                        if (currMarker!!.`object` is Pair<*, *>) {
                            val cluster = currMarker!!.`object` as Pair<Int, MarkStationData>
                            currMarker!!.setIcon(
                                getCarClusterIcon(
                                    cluster,
                                    time
                                )
                            )
                        }
                        if (currMarker!!.`object` is Car.CarDetail) {
                            if (state.get() != GoViewModel.STATE.RENTING) {
                                val carDetail = currMarker!!.`object` as Car.CarDetail
                                currMarker!!.setIcon(
                                    getCarIcon(
                                        carDetail,
                                        time
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onRideRouteSearched(p0: RideRouteResult?, p1: Int) {
    }

    fun searchRouteResult(startPoint: LatLng, endPoint: LatLng) {
        Log.i("xiaobai","searchRouteResult start "+startPoint.toString()+" end "+endPoint.toString())

        // Routes are searched only when the straight-line distance is under 4000 m. For example,
        // 3500 m issues an asynchronous walk query, while 5000 m does nothing and the route
        // overlay is not updated.
        if (AMapUtils.calculateLineDistance(startPoint, endPoint) < 4000) {
            val fromAndTo = RouteSearch.FromAndTo(
                LatLonPoint(startPoint.latitude, startPoint.longitude), LatLonPoint(
                    endPoint.latitude,
                    endPoint.longitude
                )
            )
            val query = RouteSearch.WalkRouteQuery(
                fromAndTo,
                0
            )
            mRouteSearch.calculateWalkRouteAsyn(query)
        }
    }

    fun initSlide(){
        goGridAdapter = GoGridAdapter(activity as Activity, arrayListOf())
        // A car in the grid opens its detail page only when within minRentDistance of the user.
        // For example, with a minimum of 500 m, a car 320 m away opens. An unknown location gives
        // Float.MAX_VALUE, which always fails the check.
        goGridAdapter?.setClickListener {
            val myLatLng = GlobalData.instance.myLatLng
            val distance = if (myLatLng == null) Float.MAX_VALUE else AMapUtils.calculateLineDistance(
                myLatLng,
                LatLng(it.latitude, it.longitude)
            )
            Log.i("xiaobai", "distance $distance mViewModel.minRentDistance ${mViewModel.minRentDistance}")

            if (distance <= mViewModel.minRentDistance) {
                Router.build("car_detail")
                    .with("carId", it.carId)
                    .go(activity)
            } else {
                showError("距离车辆过远")
            }
        }
        requireView().findViewById<MyGridView>(R.id.drag_list)
            .adapter = goGridAdapter

        mViewBinding.slidingLayout.addPanelSlideListener(object : SlidingUpPanelLayout.PanelSlideListener {
            override fun onPanelSlide(panel: View, slideOffset: Float) {
            }


            override fun onPanelStateChanged(
                panel: View,
                previousState: SlidingUpPanelLayout.PanelState,
                newState: SlidingUpPanelLayout.PanelState
            ) {
                // The drag arrow points down when the panel is expanded and up in every other
                // state.
                if (newState === SlidingUpPanelLayout.PanelState.EXPANDED) {
                    requireView().findViewById<ImageView>(R.id.iv_drag_icon)
                        ?.setImageResource(R.mipmap.ic_arrow_down)
                } else {
                    requireView().findViewById<ImageView>(R.id.iv_drag_icon)
                        ?.setImageResource(R.mipmap.ic_arrow_up)
                }
            }
        })
        // Tapping the faded area over the map collapses the panel.
        mViewBinding.slidingLayout.setFadeOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                mViewBinding.slidingLayout.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
            }
        })

        // The panel starts hidden and becomes visible once a selection sets its height and open
        // status.
        mViewBinding.slidingLayout.panelState = SlidingUpPanelLayout.PanelState.HIDDEN
    }

}
