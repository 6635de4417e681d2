/*
 * Shows parking markers on an AMap map and fills a detail panel for the tapped one. initView binds
 * a ParkingViewModel and centres the camera on the GlobalData position when one is known. It then
 * installs the marker tap handler and asks the view model to load the parks. parks adds one marker
 * per park and stores the Park as that marker's object, which the tap handler reads back to fill
 * the panel.
 */
package com.ixrolix.beehive.ui.main.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MarkerOptions
import com.ixrolix.beehive.R
import com.ixrolix.beehive.base.fragment.DatabindingFragment
import com.ixrolix.beehive.common.extension.GlobalData
import com.ixrolix.beehive.databinding.FragmentParkingBinding
import com.ixrolix.beehive.entity.ParkChargeInfo
import com.ixrolix.beehive.ui.main.HomeActivity
import com.ixrolix.beehive.viewModel.main.ParkingViewModel

/**
 * Parking lots on a map around me; a tapped lot shows its name, charge and walking distance.
 */
class ParkingFragment : DatabindingFragment<FragmentParkingBinding>() {

    override fun getLayoutId(): Int = R.layout.fragment_parking

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setNeedTitle(false)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Forwarded before super.onViewCreated, so the MapView is created before the rest of the
        // setup touches its map.
        mViewBinding.map.onCreate(savedInstanceState)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initView() {
        // The cast means the host must be a HomeActivity.
        val viewModel = ParkingViewModel(activity as HomeActivity, this)
        mViewBinding.viewModel = viewModel
        viewModel.myLocationLatLng = GlobalData.instance.myLatLng
        // Moves the camera to zoom 14 only when a position is known; otherwise the map keeps its
        // default view.
        viewModel.myLocationLatLng?.let { mViewBinding.map.map.moveCamera(CameraUpdateFactory.newLatLngZoom(it, 14f)) }
        mViewBinding.map.map.setOnMarkerClickListener {
            // Every marker added by parks carries a Park object, so this cast holds for them.
            // Returning true consumes the tap, so AMap's default info window and centring do not
            // run.
            showPark(it.`object` as ParkChargeInfo.Park)
            true
        }
        viewModel.loadParkInfo()
    }

    fun parks(list: List<ParkChargeInfo.Park>) {
        // Markers are only added here, never removed, so each call adds to those already on the
        // map.
        list.forEach {
            mViewBinding.map.map.addMarker(MarkerOptions().position(LatLng(it.latitude, it.longitude)).title(it.name)
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_park_mark_fee))).`object` = it
        }
    }

    private fun showPark(park: ParkChargeInfo.Park) {
        mViewBinding.plate.text = park.name
        mViewBinding.free.text = park.price
        // Straight-line distance from my position, truncated to whole metres: 1234.7 shows as
        // 1234. With no position the text is blank.
        mViewBinding.distance.text = mViewBinding.viewModel?.myLocationLatLng?.let {
            "距您${AMapUtils.calculateLineDistance(it, LatLng(park.latitude, park.longitude)).toInt()}米"
        } ?: ""
    }

    override fun onResume() {
        super.onResume()
        mViewBinding.map.onResume()
    }

    override fun onPause() {
        super.onPause()
        mViewBinding.map.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Destroys the MapView along with the view, pairing with its onCreate in onViewCreated.
        mViewBinding.map.onDestroy()
    }
}
