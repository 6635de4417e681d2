/*
 * Shows a package from its routed fields and lets the user choose a pick-up time and a pick-up
 * station. initView injects the params and turns the comma lists and codes into observable fields
 * for the layout. It then prepares the map and binds both this activity and a
 * PackageDetailViewModel. showSheet checks a picked time against the startDay to endDay window
 * before handing it to the view model. addStation places one marker per station and stores the
 * station's data on the marker, and the marker click listener reads that data back. Every
 * lifecycle callback the activity overrides is passed on to the map view.
 */
package com.ixrolix.beehive.ui.share

import android.databinding.ObservableField
import android.os.Bundle
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MarkerOptions
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.chenenyu.router.Router
import com.chenenyu.router.annotation.InjectParam
import com.chenenyu.router.annotation.Route
import com.ixrolix.beehive.R
import com.ixrolix.beehive.base.activity.BaseActivity
import com.ixrolix.beehive.common.extension.GlobalData
import com.ixrolix.beehive.common.extension.showError
import com.ixrolix.beehive.databinding.ActivityPackageDetailBinding
import com.ixrolix.beehive.entity.Station
import com.ixrolix.beehive.util.DateUtils
import com.ixrolix.beehive.viewModel.share.PackageDetailViewModel
import java.util.Calendar

/**
 * A long-term package's car (photos, gearbox, power, services) and its plans. type 1 orders a new
 * package, which also needs a pick-up time (startDay to endDay days ahead) and a pick-up station
 * tapped on the map; type 2 renews the subscribed one.
 */
@Route("package_detail")
class PackageDetailActivity : BaseActivity<ActivityPackageDetailBinding>() {

    @InjectParam
    var packageId = 0
    /** Photo URLs, comma separated. */
    @InjectParam
    var imgs = ""
    @InjectParam
    var mName = ""
    @InjectParam
    var gearbox = 0
    @InjectParam
    var mPowerType = 0
    /** Included services, comma separated. */
    @InjectParam
    var services = ""
    @InjectParam
    var mDescription = ""
    @InjectParam
    var startDay = 0
    @InjectParam
    var endDay = 0
    @InjectParam
    var salesModel = 0
    @InjectParam
    var type = 1
    @InjectParam
    var cityCode = ""

    /**
     * These are filled once in initView from the injected strings. The layout reads them through
     * mViewBinding.activity.
     */
    val images = ObservableField<ArrayList<String>>()
    val name = ObservableField<String>()
    val powerType = ObservableField<String>()
    val gearBox = ObservableField<String>()
    val tags = ObservableField<ArrayList<String>>()

    override fun getLayoutId(): Int = R.layout.activity_package_detail

    override fun onCreate(savedInstanceState: Bundle?) {
        // The layout has its own back and share buttons.
        setNeedTitle(false)
        // The MapView has to get onCreate with the saved state before it draws;
        // onSaveInstanceState below supplies that state.
        super.onCreate(savedInstanceState)
        mViewBinding.map.onCreate(savedInstanceState)
    }

    override fun initView() {
        // Fills the @InjectParam fields from the route's extras. Everything below reads them,
        // including the packageId passed to the view model.
        Router.injectParams(this)
        images.set(split(imgs))
        name.set(mName)
        // A power code of 0 shows new energy and any other value shows fuel. Likewise a gearbox of
        // 0 shows manual and any other value shows automatic.
        powerType.set(if (mPowerType == 0) "新能源汽车" else "燃油汽车")
        gearBox.set(if (gearbox == 0) "手动档" else "自动档")
        tags.set(split(services))
        // An empty description leaves the layout's own text in place.
        if (mDescription.isNotEmpty()) mViewBinding.detail.text = mDescription
        mViewBinding.pickTime.setLeftString("取车时间")
        mViewBinding.locationHint.setLeftString("取车地点")
        mViewBinding.back.setOnClickListener { exit() }
        // The stations are looked up around the camera, so it starts at my position.
        GlobalData.instance.myLatLng?.let { mViewBinding.map.map.moveCamera(CameraUpdateFactory.newLatLngZoom(it, 13f)) }
        mViewBinding.map.map.setOnMarkerClickListener {
            // The object was attached in addStation. Returning true consumes the click, so the
            // map's default marker handling does not run.
            val station = it.`object` as Station.Data
            mViewBinding.viewModel?.updateLocation(station.addr)
            mViewBinding.location.setLeftString(station.addr)
            true
        }
        mViewBinding.activity = this
        mViewBinding.viewModel = PackageDetailViewModel(this, packageId)
    }

    /**
     * Blank pieces are dropped, so "a,,b," gives [a, b] and an empty string gives an empty list.
     */
    private fun split(list: String) = ArrayList(list.split(",").filter { it.isNotBlank() })

    /** Picks the pick-up time, startDay to endDay days from today. */
    fun showSheet() {
        TimePickerBuilder(this, OnTimeSelectListener { date, _ ->
            val today = Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }.timeInMillis
            // Milliseconds in one day. Because it is a Long, startDay * day and (endDay + 1) * day
            // are computed as Long.
            val day = 24 * 60 * 60 * 1000L
            // today is this midnight, so with startDay 1 and endDay 3 the accepted range runs from
            // tomorrow 00:00 up to, but not including, 00:00 four days from now. Any time of day
            // inside that range is accepted.
            if (date.time < today + startDay * day || date.time >= today + (endDay + 1) * day) {
                showError("请选择${startDay}至${endDay}天后的取车时间")
            } else {
                // Only a time inside the window reaches the view model. A rejected pick leaves the
                // earlier choice and its label unchanged.
                mViewBinding.viewModel?.updateTime(date.time)
                mViewBinding.pickTime.setRightString(DateUtils.formatDate(date.time, "yyyy-MM-dd HH:mm"))
            }
        }).build().show()
    }

    /** Marks the pick-up stations on the map; a tap on one chooses it. */
    fun addStation(stations: List<Station.Data>) {
        // Each marker keeps its station's data in object, where the click listener set in initView
        // reads it back.
        stations.forEach {
            mViewBinding.map.map.addMarker(MarkerOptions().position(LatLng(it.latitude, it.longitude)).title(it.addr)
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.pickup_location))).`object` = it
        }
    }

    override fun onResume() {
        super.onResume()
        mViewBinding.map.onResume()
    }

    override fun onPause() {
        super.onPause()
        mViewBinding.map.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the map state that the map's onCreate receives in onCreate.
        mViewBinding.map.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the map view together with the activity.
        mViewBinding.map.onDestroy()
    }
}
