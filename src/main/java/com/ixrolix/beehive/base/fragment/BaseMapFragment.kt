/*
 * Base for AMap map fragments: it requests location permissions, sets up a geofence client, styles
 * and turns on the my-location layer, and handles location fixes. initView runs first, and a
 * subclass must assign mMap before it calls initLocation, which registers this fragment as the
 * location listener. Each fix that is not at 0,0 is stored in myLocationLatLng and in the shared
 * GlobalData singleton. Only the first such fix, while isFirstLocation is false, calls
 * updateLocation and animates the camera to zoom 16; then the flag is set.
 */
package com.ixrolix.beehive.base.fragment

import android.Manifest
import android.app.Activity
import android.location.Location
import android.view.ViewGroup
import android.widget.ImageView
import com.amap.api.fence.GeoFence
import com.amap.api.fence.GeoFenceClient
import com.amap.api.maps.AMap
import com.amap.api.maps.model.BitmapDescriptor
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MyLocationStyle
import com.amap.api.maps.model.Polygon
import com.ixrolix.beehive.R
import com.ixrolix.beehive.common.AnimateCameraWrapper
import com.ixrolix.beehive.common.extension.GlobalData
import com.ixrolix.beehive.common.extension.animateCamera
import com.ixrolix.beehive.util.RxUtil
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx
import com.tbruyelle.rxpermissions2.RxPermissions

abstract class BaseMapFragment : BaseFragment(), AMap.OnMyLocationChangeListener {
    lateinit var mMap: AMap
    lateinit var geoFenceClient: GeoFenceClient
    var geoFence: GeoFence? = null
    var positionMarker: Marker?=null
    var polygon: Polygon? = null
    var myLocationLatLng: LatLng? = null//定位点位置
    @JvmName("myLocation") fun getMyLocationLatLng() = myLocationLatLng
    /**
     * Passing false re-arms the first-fix path, so the next valid fix calls updateLocation and
     * recenters the camera again.
     */
    @JvmName("firstLocation") fun setFirstLocation(first: Boolean) { isFirstLocation = first }
    var scalePerPixel: Float=0.toFloat() //比例尺
    var zoom=-1.0f//地图放大级别
    val myLocationStyle=MyLocationStyle()
    override fun initView() {
        initPermission()
        geoFenceClient= GeoFenceClient(activity)
        // activateAction is built up by bitwise OR, with each line reading back the previous
        // value, so fences report enter, exit and stayed events together.
        geoFenceClient.activateAction= GeoFenceClient.GEOFENCE_IN
        geoFenceClient.activateAction= geoFenceClient.activateAction or GeoFenceClient.GEOFENCE_OUT
        geoFenceClient.activateAction= geoFenceClient.activateAction or GeoFenceClient.GEOFENCE_STAYED
    }
    fun initLocation(){
        myLocationStyle.myLocationType(5)
        // The interval is in milliseconds, so a fix is requested every 10 seconds.
        myLocationStyle.interval(10000)
        myLocationStyle.myLocationIcon(getMyLocationIcon())
        // Both literals are too large for Int, so Kotlin types them as Long; toInt keeps the same
        // ARGB bits as a negative Int, and the fill alpha 0x1e is 30/255, about 12% opaque.
        myLocationStyle.strokeColor(0xff40a1bc.toInt())
        myLocationStyle.radiusFillColor(0x1e40a1bc.toInt())
        myLocationStyle.strokeWidth(1f)
        // The style and listener are set before the layer is enabled, so the first fix already
        // uses them.
        mMap.setMyLocationStyle(myLocationStyle)
        mMap.setOnMyLocationChangeListener(this)
        mMap.isMyLocationEnabled = true
    }
    override fun onMyLocationChange(location: Location) {
        // A fix at exactly 0,0 is ignored, and the previous stored position is kept.
        if (location.latitude == 0.0&&location.longitude==0.0){
            return
        }
        myLocationLatLng = LatLng(location.latitude,location.longitude)
        // moveMyLocation reads the position from this singleton, not from myLocationLatLng.
        GlobalData.getInstance().myLatLng=LatLng(location.latitude,location.longitude)
        if (isFirstLocation==false){
            if (GlobalData.getInstance().myLatLng!=null){
                updateLocation(location)
            }
            //移动到我当然位置
            moveMyLocation()
            // The flag is set only after the camera move, so later fixes just refresh the stored
            // positions.
            isFirstLocation=true
        }
    }

    /**
     * Subclass hook, called only on the first valid fix.
     */
    abstract fun updateLocation(location:Location)

    fun initPermission() {
        val rxPermissions = RxPermissions(activity as Activity)
        // Each permission result arrives on the main thread, but the empty subscriber does not act
        // on it.
        rxPermissions
                .requestEach(
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.CHANGE_WIFI_STATE,
                        Manifest.permission.CHANGE_WIFI_STATE,
                        Manifest.permission.ACCESS_FINE_LOCATION)
                .compose(RxUtil.io_main())
                .subscribe {  }
    }
    var isFirstLocation=false
    fun moveMyLocation() {
        val myLatLng = GlobalData.getInstance().myLatLng
        if (myLatLng != null) {
            moveAndZoom(LatLng(myLatLng.latitude, myLatLng.longitude), 16f)
        }
    }

    fun getMyLocationIcon(): BitmapDescriptor {
        val iv = ImageView(activity)
        // Both sides are 30dp in pixels, for example 90px on a density-3 screen, and fromView
        // renders the image view into the marker bitmap.
        iv.layoutParams = ViewGroup.LayoutParams(BottomNavigationViewEx.dp2px(activity, 30f), BottomNavigationViewEx.dp2px(activity, 30f))
        iv.setImageResource(R.mipmap.my_location)
        return BitmapDescriptorFactory.fromView(iv)
    }
    fun moveAndZoom(latLng: LatLng, zoomLevel: Float) {
        if (mMap != null) {
            mMap.animateCamera(AnimateCameraWrapper(latLng, zoomLevel, 0f, 0f))
        }
    }
}
