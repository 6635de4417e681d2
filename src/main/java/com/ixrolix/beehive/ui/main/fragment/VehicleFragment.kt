/*
 * Shows the subscribed car's page in a data-bound layout that holds an AMap map view, with a
 * VehicleViewModel doing the loading. The fragment passes each lifecycle step it overrides on to
 * the map view, because a MapView needs onCreate, onResume, onPause, onSaveInstanceState and
 * onDestroy from its host. initView builds the view model and starts its load. refresh and
 * refreshNextUseTime let other code reach the view model from outside. addStation keeps a single
 * car marker by removing the previous one before it places a new one. mViewModel and carMarker are
 * cleared in onDestroyView, so later refresh calls do nothing.
 */
package com.ixrolix.beehive.ui.main.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.ixrolix.beehive.R
import com.ixrolix.beehive.base.activity.BaseCustomActivity
import com.ixrolix.beehive.base.fragment.DatabindingFragment
import com.ixrolix.beehive.databinding.FragmentVehicelBinding
import com.ixrolix.beehive.viewModel.main.VehicleViewModel

/**
 * "My car" page of the long-term rental screen: the subscribed car's status, place on the map,
 * last user and revenue.
 */
class VehicleFragment : DatabindingFragment<FragmentVehicelBinding>() {

    var changeFragment: ChangeFragment? = null
    private var mViewModel: VehicleViewModel? = null
    private var carMarker: Marker? = null

    override fun getLayoutId(): Int = R.layout.fragment_vehicel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setNeedTitle(false)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The map view has to get onCreate with the saved state before anything draws on it, so
        // this call comes ahead of the base class's own handling.
        mViewBinding.map.onCreate(savedInstanceState)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initView() {
        // The host activity has to be a BaseCustomActivity, or the cast throws.
        mViewModel = VehicleViewModel(activity as BaseCustomActivity, this)
        mViewBinding.viewModel = mViewModel
        // Loading starts only after the binding holds the view model.
        mViewModel?.initData()
    }

    /** Reloads the page from the cached package; before the page has a view there is nothing to reload. */
    fun refresh() {
        mViewModel?.initData()
    }

    fun refreshNextUseTime() {
        mViewModel?.getNextUseTime()
    }

    /** Marks the car at latLng and centres the map on it. */
    fun addStation(latLng: LatLng) {
        // Removing the old marker first means repeated calls leave at most one car marker on the
        // map.
        carMarker?.remove()
        carMarker = mViewBinding.map.map.addMarker(MarkerOptions().position(latLng)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_marker_position)))
        // Moving the camera is left to the view model.
        mViewModel?.moveAndZoom(latLng, 16f)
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
        // mViewModel is set in initView and cleared in onDestroyView, so this saves the map state
        // only while the view exists.
        if (mViewModel != null) mViewBinding.map.onSaveInstanceState(outState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The map view is released together with the view, and the marker reference is dropped
        // because it belonged to that map.
        mViewBinding.map.onDestroy()
        mViewModel = null
        carMarker = null
    }
}
