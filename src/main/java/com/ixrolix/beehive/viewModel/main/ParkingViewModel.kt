/*
 * Holds the map camera state and the user's location for the parking fragment. It fetches park
 * charge info and sends the parks to the fragment.
 */
package com.ixrolix.beehive.viewModel.main

import android.app.Activity
import android.databinding.ObservableField

import com.amap.api.maps.model.LatLng
import com.ixrolix.beehive.base.net.Api
import com.ixrolix.beehive.base.net.base.XApiWithoutTemplate
import com.ixrolix.beehive.common.AnimateCameraWrapper
import com.ixrolix.beehive.entity.ParkChargeInfo
import com.ixrolix.beehive.ui.main.HomeActivity
import com.ixrolix.beehive.ui.main.fragment.ParkingFragment

class ParkingViewModel(val mActivity: HomeActivity, private val mFragment: ParkingFragment){

    val mapStatus = ObservableField<AnimateCameraWrapper>()
    /**
     * Stays null until outside code assigns a location.
     */
    var myLocationLatLng : LatLng? = null

    /**
     * The observable wrapper moves the bound map's camera; the last two arguments are always 0.0f.
     */
    fun moveAndZoom(latLng: LatLng, zoomLevel: Float) {
        mapStatus.set(AnimateCameraWrapper(latLng, zoomLevel, 0.0f, 0.0f))
    }

    /**
     * Fetches without a loading indicator, and on success passes it.parks to the fragment without
     * checking any result code.
     */
    fun loadParkInfo(){
        XApiWithoutTemplate<ParkChargeInfo>(mActivity as Activity)
                .setRequest(Api.getInstance().parkChargeApi.parkChargeInfo())
                .showLoading(false)
                .onSuccess {
                    mFragment.parks(it.parks)
                }
                .execute()
    }

}
