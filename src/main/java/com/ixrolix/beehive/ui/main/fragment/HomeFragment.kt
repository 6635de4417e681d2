/*
 * Runs the home map screen: an AMap view shows area markers when zoomed out and car and station
 * markers when zoomed in, draws a fence polygon at low zoom, and hosts a sliding promotion panel
 * and shortcut buttons. initView wires the map listeners, location, panel and several network
 * requests, each of which reads the city code that onLocationChanged caches, or a default. While
 * the screen is resumed, a 10-second timer refreshes GlobalData and redraws the markers. RxBus and
 * EventBus events move the camera, redraw markers or refetch data, and lifecycle callbacks are
 * passed on to the map view.
 */
package com.ixrolix.beehive.ui.main.fragment

import android.annotation.SuppressLint
import android.location.Location
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cn.jpush.android.api.JPushInterface

import com.allenliu.versionchecklib.v2.AllenVersionChecker
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder
import com.allenliu.versionchecklib.v2.builder.UIData
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps.AMap
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.services.core.LatLonPoint
import com.chenenyu.router.Router
import com.ixrolix.beehive.R
import com.ixrolix.beehive.base.activity.BaseCustomActivity
import com.ixrolix.beehive.base.fragment.BaseMapFragment
import com.ixrolix.beehive.base.net.Api
import com.ixrolix.beehive.base.net.base.XApi
import com.ixrolix.beehive.base.net.base.XApiWithoutTemplate
import com.ixrolix.beehive.common.dialog.PromotionDialog
import com.ixrolix.beehive.common.extension.*
import com.ixrolix.beehive.common.extension.GlobalData
import com.ixrolix.beehive.common.view.slide.SlidingUpPanelLayout
import com.ixrolix.beehive.entity.AreaBean
import com.ixrolix.beehive.entity.Car
import com.ixrolix.beehive.entity.GeoFenceUtil
import com.ixrolix.beehive.entity.Promotion
import com.ixrolix.beehive.entity.SysConfig
import com.ixrolix.beehive.entity.User
import com.ixrolix.beehive.entity.event.PayHourCpEvent
import com.ixrolix.beehive.requestEntity.FenceRequest
import com.ixrolix.beehive.requestEntity.LoginConfigRequest
import com.ixrolix.beehive.requestEntity.NotLoginConfigRequest
import com.ixrolix.beehive.requestEntity.NoticeConfigRequest
import com.ixrolix.beehive.requestEntity.PromotionRequest
import com.ixrolix.beehive.requestEntity.SaveBehaviorRequest
import com.ixrolix.beehive.ui.adapter.PromotionAdapter
import com.ixrolix.beehive.ui.main.HomeActivity
import com.ixrolix.beehive.util.AppUtils
import com.ixrolix.beehive.util.Cache
import com.ixrolix.beehive.util.PromotionsUtil
import com.ixrolix.beehive.util.RxUtil
import com.ixrolix.beehive.util.WeatherUtil
import com.ixrolix.beehive.util.XLog
import com.ixrolix.beehive.util.rxBus.RxBus
import com.ixrolix.beehive.util.rxBus.Subscribe

import interfaces.heweather.com.interfacesmodule.bean.weather.now.NowBase

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.fragment_home.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.ThreadMode

class HomeFragment : BaseMapFragment(), AMapLocationListener {
    /**
     * Set to true once the fence request succeeds with an empty list, so the camera callback stops
     * requesting fences again.
     */
    var fenceDataEmpty = false
    var promotionAdapter: PromotionAdapter? = null
    lateinit var mActivity: HomeActivity
    /**
     * Holds the marker refresh timer so that a later start, or onStop, can dispose of it.
     */
    private var timerDisposable: Disposable? = null
    private var mLocationClient: AMapLocationClient? = null
    private var mLocationOption: AMapLocationClientOption? = null
    override fun getLayoutId() = R.layout.fragment_home
    private var builder: DownloadBuilder? = null
    /**
     * Stays true until the open_app behavior upload succeeds, so a failed upload is sent again
     * with the next location fix.
     */
    private var isFirstIn: Boolean = true
    private var isStop: Boolean = false
    /**
     * Kept from onCreate or onCreateView so that initView can pass it to map.onCreate.
     */
    private var mSavedInstanceState: Bundle? = null
    /**
     * The same list object is handed to PromotionAdapter in initSlide.
     */
    var promotionList = arrayListOf<Promotion.Data>()

    @SuppressLint("ClickableViewAccessibility")
    override fun initView() {
        // map.onCreate runs before super.initView and before map.map is read, so the map view is
        // created before anything uses its AMap.
        Log.i("xiaobai", "map $map")
        map.onCreate(mSavedInstanceState)
        super.initView()
        mMap = map.map
        mMap.uiSettings.isZoomControlsEnabled = false
        // Clears references to earlier markers before new ones are drawn on the new AMap.
        homeMapMarkers.clear()
        initLocation()
        // Must be assigned before the later calls in this method, since getPromotions,
        // getTipsPromotion, initConfig and getNoticeConfig all pass mActivity to their requests.
        mActivity = activity as HomeActivity
        getFenceList()
        //监听mapMarker点击交互
        setHandleMarkerClick()
        initSlide()
        updateMarks(zoom)
        getPromotions()
        initJumpTo()
        getTipsPromotion()
        initLocationCityCode()
        initConfig()
        getNoticeConfig()
        // Registration is paired with unregister in onDestroy and lets onPayHourCpEvent receive
        // events.
        EventBus.getDefault().register(this)
    }

    fun initJumpTo() {
        bt_share.setOnClickListener {
            // Each shortcut except My Location and Search first calls checkAndLogin and does
            // nothing more when it returns false.
            if (!mActivity.checkAndLogin()) return@setOnClickListener
            mActivity.showCurrentGo()
        }
        bt_long_rent.setOnClickListener {
            if (!mActivity.checkAndLogin()) return@setOnClickListener
            mActivity.go("fission")
        }
        bt_charge.setOnClickListener {
            if (!mActivity.checkAndLogin()) return@setOnClickListener
            // Does nothing until a location has been stored in GlobalData.
            GlobalData.getInstance().myLatLng?.let {
                Router.build("web_charge").with("longitude", it.longitude).with("latitude", it.latitude).go(mActivity)
            }
        }
        btn_my_location.setOnClickListener {
            getMyLocationLatLng()?.let {
                moveAndZoom(it, 16f)
            }
        }
        btn_service.setOnClickListener {
            if (!mActivity.checkAndLogin()) return@setOnClickListener
            mActivity.go("webcamera")
        }
        ll_search.setOnClickListener {
            // The value passed as searchFrom matches the RxBus code on movePosition.
            Router.build("searchPosition").with("searchFrom", 131073).go(mActivity)
        }
    }

    @SuppressLint("CheckResult")
    fun startTimerFetchCar() {
        // Disposes any previous timer first, so that repeated onResume calls do not run several
        // timers at once.
        timerDisposable?.dispose()
        // Ticks every 10 seconds; the interval is bound to the activity's destroy event and is
        // also disposed in onStop.
        timerDisposable = Observable.interval(10, TimeUnit.SECONDS)
                .compose(RxUtil.io_main()).compose(RxUtil.bindOnDestroy(mActivity))
                .subscribe({
                    GlobalData.getInstance().fetchData()
                    // Redraws with the last zoom recorded by onCameraChange.
                    updateMarks(zoom)
                }, { (it as java.lang.Throwable).printStackTrace() })
    }

    @Suppress("UNREACHABLE_CODE")
    private fun setHandleMarkerClick() {
        mMap.setOnCameraChangeListener(object : AMap.OnCameraChangeListener {
            //地图操作后的回调操作
            override fun onCameraChangeFinish(cameraPosition: CameraPosition) {
                //清除老的绘制
                if (cameraPosition.zoom <= 10) {
                    if (geoFence != null) {
                        if (polygon == null) {
                            polygon = GeoFenceUtil.drawPolygon(geoFence, activity, mMap)
                        }
                    } else {
                        if (geoFenceClient.allGeoFence.size > 0) {
                            geoFence = geoFenceClient.allGeoFence.first()
                        }else {
                            if (!fenceDataEmpty) {
                                getFenceList()
                            }
                        }
                    }

                } else {
                    // Above zoom 10 the polygon is removed and the field is set back to null, so
                    // zooming out again draws it anew.
                    if (polygon != null) {
                        polygon?.remove()
                        polygon = null
                    }
                }
                updateMarks(cameraPosition.zoom)
                // Sets the location style again after every camera move.
                mMap.myLocationStyle = myLocationStyle
            }

            //每次地图操作过程中的回调接口
            override fun onCameraChange(cameraPosition: CameraPosition) {
                // Runs during every camera movement, keeping zoom and scalePerPixel current for
                // the timer and the RxBus redraw.
                scalePerPixel = map.map.scalePerPixel
                zoom = cameraPosition.zoom
            }
        })
        mMap.setOnMarkerClickListener(object : AMap.OnMarkerClickListener {
            override fun onMarkerClick(marker: Marker): Boolean {
                handleMarkerClick(marker)
                // Returning true tells the map the click is handled here.
                return true
            }
        })
        mMap.setOnMapClickListener {

        }
    }

    fun updateMarks(zoom: Float) {
        Log.i("xiaobaiZoom", "home updateMarks zoom $zoom")
        // A zoom of -1 skips drawing altogether.
        if (zoom == -1f) return
        // The threshold is 13: at zoom 12.5 the car and station markers are removed and the area
        // markers drawn, and at 13 or above it is the other way round. Only one marker set is on
        // the map at a time.
        if (zoom < 13) {
            clearCarStationMarks()
            addAreaMark()
        } else {
            clearAreasMarks()
            addCarStationMark()
        }
    }

    override fun updateLocation(location: Location) {
        updateMarks(zoom)
    }

    fun addCarStationMark() {
        // Both collections come from GlobalData, which the timer refreshes, and each is skipped
        // when null.
        GlobalData.getInstance().pureCarsGlobal?.let { cars ->
            mMap.carsOnMap(0, cars, homeMapMarkers)
        }
        GlobalData.getInstance().pairStationGlobal?.let { stationPairs ->
            mMap.carsStationOnMap(0, stationPairs, homeMapMarkers)
        }
    }

    fun addAreaMark() {
        GlobalData.getInstance().areaBeans?.let { areas ->
            mMap.areasOnMap(areas, homeAreasMarkers)
        }
    }

    fun clearCarStationMarks() {
        // Markers are removed from the map before the map is cleared, so no removed marker stays
        // referenced.
        homeMapMarkers?.forEach { (_, mark) ->
            mark.remove()
        }
        homeMapMarkers?.clear()
    }

    fun clearAreasMarks() {
        homeAreasMarkers?.forEach { (_, mark) ->
            mark.remove()
        }
        homeAreasMarkers?.clear()
    }

    fun handleMarkerClick(marker: Marker) {
        // The marker's attached object decides the action. An area marker needs no login and zooms
        // to 14; that is 13 or more, so when the camera stops the area markers give way to car and
        // station markers.
        if (marker.`object` is AreaBean) {
            val bean = marker.`object` as AreaBean
            val latLng = LatLng(bean.latitude, bean.longitude)
            moveAndZoom(latLng, 14f)
        } else {
            if (!mActivity.checkAndLogin()) return
            if (marker.`object` is Pair<*, *>) {
                val pair = marker.`object` as Pair<*, *>
                // For a pair, the first element is read as a Number and passed on as an Int with
                // an empty second argument.
                mActivity.showCurrentGo((pair.first as Number).toInt(), "")
            }
            if (marker.`object` is Car.CarDetail) {
                val car = marker.`object` as Car.CarDetail
                // Car markers react only when isEnable is 1; other values are ignored.
                if (car.isEnable == 1) {
                    mActivity.showCurrentGo(-1, car.carId)
                }
            }
        }
    }

    @Subscribe(code = 131073)
    fun movePosition(latLonPoint: LatLonPoint) {
        // Reached through RxBus with code 131073, carrying the point picked on the search screen.
        val centerPoint = LatLng(latLonPoint.latitude, latLonPoint.longitude)
        moveAndZoom(centerPoint, 16f)
        // Removes the old search marker first, so only one position marker is on the map at a
        // time.
        positionMarker?.remove()
        positionMarker = mMap.addMarker(MarkerOptions().position(centerPoint).icon(positionIcon))
    }

    @Subscribe(code = 65560)
    fun updateData() {
        Log.i("xiaobai", "first send home")
        updateMarks(zoom)
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    fun onPayHourCpEvent(payHourCpEvent: PayHourCpEvent) {
        GlobalData.getInstance().fetchData()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, so the value is already in place while the base class creates
        // the fragment.
        needTitle = false
        super.onCreate(savedInstanceState)
        mSavedInstanceState = savedInstanceState
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mSavedInstanceState = savedInstanceState
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        // Map view lifecycle calls are forwarded from the matching fragment callbacks: resume,
        // pause, state saving, and destroy here in onDestroyView.
        map?.onDestroy()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // The location client is created in initLocationCityCode, so it can still be null here.
        mLocationClient?.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        map.onResume()
        startTimerFetchCar()
        updateUser()
        // Restarts the city code location client that onStop halted.
        mLocationClient?.startLocation()
        isStop = false
        startWeatherNow()
    }

    fun startWeatherNow() {
        WeatherUtil.getWeather(activity, object : WeatherUtil.WeatherCallBack {
            override fun getWeatherResult(base: NowBase) {
                // Builds the mipmap name from the condition code, for example weather_100 when
                // cond_code is "100", and looks up its resource id in the app's package.
                val weather = activity?.resources?.getIdentifier("weather_${base.cond_code}", "mipmap", activity?.packageName)
                weather?.let { weather_pic?.setImageResource(it) }
                // Shows the temperature string with a degree sign appended, for example "23°".
                tv_weather?.text = base.tmp + "°"
            }
        })
    }

    override fun onStop() {
        super.onStop()
        isStop = true
        timerDisposable?.dispose()
        mLocationClient?.stopLocation()
    }

    override fun onPause() {
        super.onPause()
        map.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        map.onSaveInstanceState(outState)
    }

    private fun getFenceList() {
        // Uses the cached city code, or "0571" when none is cached yet, and shows no loading
        // indicator.
        XApiWithoutTemplate(activity as HomeActivity).showLoading(false).setRequest(Api.instance.service
                .getFence(FenceRequest(Cache.get(activity).getAsString("city_code", "0571"))))
                .onSuccess {
                    if (it.isSuccess) {
                        if (it.fences.isNotEmpty()) {
                            // Only the first fence in the response is added to the geofence
                            // client.
                            geoFenceClient.addGeoFence(GeoFenceUtil.getDPoints(it.fences.getOrNull(0)?.fencePoints), it.fences.getOrNull(0)?.fenId)

                            if (geoFenceClient.allGeoFence.size > 0) {
                                geoFence = geoFenceClient.allGeoFence.first()
                            }

                        } else {
                            // An empty but successful response turns off further fence requests
                            // from the camera callback.
                            fenceDataEmpty = true
                        }
                    } else {
                        // A failed response is only logged; fenceDataEmpty stays false, so a later
                        // zoom-out tries again.
                        XLog.e(it.errMsg)
                    }
                }.execute()
    }

    fun initSlide() {
        promotionAdapter = PromotionAdapter(activity as HomeActivity, promotionList)
        // A promotion whose content is "Coupon_Goods" opens the vip screen with type 2 after a
        // login check. Any other non-null content is opened as a URL in the web browser screen,
        // and null content does nothing.
        promotionAdapter?.setClickListener { it ->
            if (it.promotionContent == "Coupon_Goods") {
                if (mActivity.checkAndLogin()) {
                    Router.build("vip").with("type", 2).go(this)
                }
            } else if (it.promotionContent != null) {
                Router.build("webBrowser").with("url", it.promotionContent).go(mActivity)
            }
        }
        list.adapter = promotionAdapter
        sliding_layout.addPanelSlideListener(object : SlidingUpPanelLayout.PanelSlideListener {
            override fun onPanelStateChanged(panel: View, previousState: SlidingUpPanelLayout.PanelState, newState: SlidingUpPanelLayout.PanelState) {
                if (newState == SlidingUpPanelLayout.PanelState.EXPANDED) {
                    // The arrow points down only while the panel is fully expanded; every other
                    // state shows the up arrow.
                    iv_drag_icon?.setImageResource(R.mipmap.ic_arrow_down)
                } else {
                    iv_drag_icon?.setImageResource(R.mipmap.ic_arrow_up)
                }

            }

            override fun onPanelSlide(panel: View, slideOffset: Float) {

            }
        })
        sliding_layout.setFadeOnClickListener {
            sliding_layout.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
        }
        // The root view must be focusable and focused to receive the key events handled below.
        view?.isFocusableInTouchMode = true
        view?.requestFocus()
        view?.setOnKeyListener(View.OnKeyListener { _, keyCode, event ->
            val panel = view?.findViewById<SlidingUpPanelLayout>(R.id.sliding_layout)
            if (event.action == KeyEvent.ACTION_DOWN) {
                //只会拦截某些按键，或者不拦截按键
                return@OnKeyListener when (keyCode) {
                    KeyEvent.KEYCODE_BACK -> {
                        // Back collapses an expanded or anchored panel and consumes the key.
                        // Otherwise it returns false, so the activity handles back as usual.
                        if (panel != null && (panel.panelState == SlidingUpPanelLayout.PanelState.EXPANDED || panel.panelState == SlidingUpPanelLayout.PanelState.ANCHORED)) {
                            panel.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
                            true
                        } else {
                            false
                        }
                    }
                    else -> false
                }
            }
            // Key-up and other actions are never consumed.
            false
        })
    }

    private fun getPromotions() {
        XApiWithoutTemplate(mActivity).setRequest(Api.instance.service
                .getPromotions(PromotionRequest(Cache.get(mActivity).getAsString("city_code", "0571"), 0))).onSuccess {
            if (it.isSuccess) {
                // Only successful responses replace the adapter's data; failures leave the list as
                // it was.
                promotionAdapter?.setData(it.promotions)
            }
        }.execute()
    }

    fun getTipsPromotion() {
        // Shows the tips dialog only while PromotionsUtil reports it has not been shown yet.
        if (PromotionsUtil.isShowed(mActivity)) return
        XApiWithoutTemplate(mActivity).showLoading(true).setRequest(Api.instance.service
                .getTipsPromotions(PromotionRequest(Cache.get(mActivity).getAsString("city_code", "0571")))).onSuccess {
            if (it.data != null) {
                PromotionDialog(mActivity, it.data).show()
                // The flag is set only when data came back, so an empty reply lets a later launch
                // try again.
                PromotionsUtil.setShowed(activity)
            }
        }.execute()
    }

    fun initLocationCityCode() {
        // Runs as a separate location client with this fragment as its listener. Its fixes feed
        // only onLocationChanged, which caches the city code and reports the app open.
        mLocationClient = AMapLocationClient(activity)
        //初始化定位参数
        mLocationOption = AMapLocationClientOption()
        //设置定位回调监听
        mLocationClient?.setLocationListener(this)
        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption?.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
        //设置定位间隔,单位毫秒
        mLocationOption?.interval = 1000 * 60 * 30L
        //给定位客户端对象设置定位参数
        mLocationClient?.setLocationOption(mLocationOption)
        //启动定位
        mLocationClient?.startLocation()
    }

    //定位成功后回调函数
    override fun onLocationChanged(location: AMapLocation?) {
        // Null fixes and fixes at exactly 0,0 are ignored, so neither the cached city code nor the
        // behavior upload sees them.
        location ?: return
        if (location.latitude == 0.0 && location.longitude == 0.0) {
            return
        }
        // Sets the option's interval to 10 minutes (600,000 ms), down from the 30 minutes
        // (1,800,000 ms) set in initLocationCityCode.
        mLocationOption?.setInterval(1000 * 60 * 10L)
        // Later requests read this cached code; the requests in initView have already run with
        // whatever code was cached before, or "0571".
        Cache.get(activity).put("city_code", location.cityCode)
        if (isFirstIn) {
            var request = SaveBehaviorRequest()
            var user = (mActivity as BaseCustomActivity).getUser()
            // Without a logged-in user the behavior is sent with no mobile number.
            if (user != null) {
                request.setMobileNo(user.userInfo.mobileNo)
            }
            var contentBodyBean = SaveBehaviorRequest.BehaviorVosBean()

            contentBodyBean.setLatitude(location.latitude)
            contentBodyBean.setLongitude(location.longitude)
            contentBodyBean.setType("open_app")
            contentBodyBean.setRemark("用户打开App")
            request.getBehaviorVos().add(contentBodyBean)

            XApi(mActivity).setRequest(Api.instance.service.saveBehavior(request).compose(RxUtil.bindLife(mActivity))).showLoading(false)
                    .onSuccess {
                        // isFirstIn is cleared only on success, so a failed upload is repeated
                        // with the next location fix.
                        isFirstIn = false
                    }.execute()
        }
    }

    private fun initConfig() {
        var sysConfigObservable: Observable<SysConfig>
        // Logged-in and logged-out users get the config from different endpoints, both tied to the
        // activity's lifecycle.
        if (mActivity.checkLogin()) {
            sysConfigObservable = Api.instance.service.loginConfig(LoginConfigRequest(Cache.get(mActivity).getAsString("city_code", "0571"))).compose(RxUtil.bindLife(mActivity))
        } else {
            sysConfigObservable = Api.instance.service.notLoginConfig(NotLoginConfigRequest(Cache.get(mActivity).getAsString("city_code", "0571"))).compose(RxUtil.bindLife(mActivity))
        }
        XApiWithoutTemplate(mActivity)
                .setRequest(sysConfigObservable).
                onSuccess { it ->
                    if (it.isSuccess) {
                        // The whole response is cached under "config" before the version check.
                        Cache.get(activity).put("config", it)

                        // Versions are compared part by part as numbers, and androidMinVersion holds the
                        // latest version. With current 1.2 and minimum 1.3 the update is forced;
                        // with minimum 1.0 and latest 1.5 it is optional.
                        var version = AppUtils.getAppVersionName(activity, "com.lorvetra.chuxing")//安卓app
                        var androidMinVersion = it.configs.APP_VERSION.latest//最新版本号
                        var androidLowVersion = it.configs.APP_VERSION.minimum//最低可用版本号

                        // The minimum check runs first, so when both versions are above the
                        // installed one, only the forced prompt appears.
                        if (AppUtils.compareVersion(androidLowVersion, version) > 0) {
                            //比较大 不能使用
                            updateVersion(it.configs.APP_UPGRADE.url, "请升级到v${it.configs.APP_VERSION.minimum}或以上版本使用", true)
                        } else if (AppUtils.compareVersion(androidMinVersion, version) > 0) {
                            updateVersion(it.configs.APP_UPGRADE.url, "有新的版本可以升级了", false)
                        }

                    }
                }
                .onFailure {
                }
                .showLoading(false)
                .execute()
    }

    /**
     * update
     */
    private fun updateVersion(downloadUrl: String, content: String, forceUpdate: Boolean) {
        // Builds a download-only update mission that always downloads again instead of reusing an
        // earlier file.
        builder = AllenVersionChecker
                .getInstance()
                .downloadOnly(crateUIDataMy(downloadUrl, content))
                .setForceRedownload(true)
        if (forceUpdate) {
            // Only forced updates register a force-update listener; optional updates leave it
            // unset.
            builder?.setForceUpdateListener { }
        }
        builder?.executeMission(mActivity)
    }

    /**
     * create uiData
     */
    private fun crateUIDataMy(downloadUrl: String, content: String): UIData {
        // Builds the dialog data from a fixed title plus the given download URL and message.
        val uiData = UIData.create()
        uiData.setTitle("版本更新")
        uiData.setDownloadUrl(downloadUrl)
        uiData.setContent(content)
        return uiData
    }

    fun getNoticeConfig() {
        XApiWithoutTemplate(mActivity).setRequest(Api.instance.service
                .noticeConfig(NoticeConfigRequest("")).compose(RxUtil.bindLife(mActivity))).showLoading(false)
                .onSuccess { it ->
                    if (it.isSuccess) {
                        // homeMessage is replaced only when the response has a home notice;
                        // otherwise the earlier value stays.
                        if (it.configs.NOTICE != null && it.configs.NOTICE.home_notice != null) {
                            Log.i("homeMessage", "home message ${it.configs.NOTICE.home_notice}")
                            homeMessage = it.configs.NOTICE.home_notice
                        }else {
                            Log.i("homeMessage", "home message is null")
                        }
                    }
                }.onFailure {
                }.execute()
    }

    private fun updateUser() {
        // Runs on every resume, before the login check, with sequence number 1.
        JPushInterface.getAlias(mActivity, 1)
        if (mActivity.checkLogin()) {
            val mUser = (mActivity as BaseCustomActivity).getUser()
            // Fetches the user info again by the stored mobile number. On success it replaces
            // userInfo on the cached user object, stores it back under "user_cache" and sends code
            // 65536 on RxBus.
            XApi(mActivity).setRequest(Api.instance.service.getUserInfo((mActivity as BaseCustomActivity).getUser()!!.userInfo.mobileNo).compose(RxUtil.bindLife(mActivity))).showLoading(false)
                    .onSuccess { it: User.UserInfoBean ->
                        mUser?.userInfo = it
                        Cache.get(mActivity).put("user_cache", mUser)
                        RxBus.get().send(65536)
                    }
                    .onNotLogin {
                        // A not-logged-in reply removes the cached user.
                        Cache.get(mActivity).remove("user_cache")
                    }.execute()
        }
    }
}
