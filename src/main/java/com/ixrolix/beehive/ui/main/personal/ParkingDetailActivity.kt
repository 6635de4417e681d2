/*
 * Shows stations as markers on an AMap map view held by the data binding, with zoom buttons
 * hidden. The activity forwards its onCreate, onResume, onPause and onDestroy calls to the map
 * view, as that view requires. addStation draws a 36 dp pin for each station and then asks the
 * bound view model to centre the camera on the last station in the list.
 */
package com.ixrolix.beehive.ui.main.personal

import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MarkerOptions
import com.chenenyu.router.annotation.Route
import com.ixrolix.beehive.R
import com.ixrolix.beehive.base.activity.BaseActivity
import com.ixrolix.beehive.databinding.ActivityParkingDetailsBinding
import com.ixrolix.beehive.entity.Station
import com.ixrolix.beehive.viewModel.main.ParkingDetialViewModel
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx

@Route(value = ["parkingDetail"])
class ParkingDetailActivity : BaseActivity<ActivityParkingDetailsBinding>() {


    override fun initView() {
        title.setTitle("全部站点")
        title.addBackEvent {
            exit()
        }
        mViewBinding.setViewModel(ParkingDetialViewModel(this))

        var aMap = mViewBinding.map.map

        aMap.uiSettings.isZoomControlsEnabled = false
        mViewBinding.map.map.setOnMapTouchListener {

        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        setClipChildren(true)
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate and passes the saved state on, so the map view can restore
        // itself.
        mViewBinding.map.onCreate(savedInstanceState)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_parking_details
    }

    /**
     * Each marker icon is an ImageView converted to a bitmap descriptor, not a bitmap resource.
     */
    fun addStation(stations: ArrayList<Station.Data>) {
        stations.forEach {
            var view = ImageView(this)
            // dp2px converts 36 dp to pixels, e.g. 108 px on a density-3 screen.
            view.layoutParams = ViewGroup.LayoutParams(BottomNavigationViewEx.dp2px(this, 36f), BottomNavigationViewEx.dp2px(this, 36f))
            view.setImageResource(R.mipmap.pickup_location)

            mViewBinding.map.map.addMarker(MarkerOptions().position(LatLng(it!!.latitude, it!!.longitude)).icon(BitmapDescriptorFactory.fromView(view)))
        }
        // An empty list adds no markers and leaves the camera where it is.
        if (stations.isNotEmpty()) {
            var point = stations!!.last()

            // Zoom 20 is a close street-level view centred on the last entry only, not on a bounds
            // fit of all stations.
            mViewBinding?.viewModel?.moveAndZoom(LatLng(point.latitude!!, point.longitude!!), 20f)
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

    override fun onDestroy() {
        super.onDestroy()
        // The map view is torn down after the activity's own teardown.
        mViewBinding.map.onDestroy()

    }

}
