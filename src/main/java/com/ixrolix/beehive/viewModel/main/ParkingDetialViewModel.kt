/*
 * Loads parking stations around the map's current center when the model is built, and passes them
 * to the detail activity. Setting mapStatus publishes camera moves to the bound map view.
 */
package com.ixrolix.beehive.viewModel.main

import android.app.Activity
import android.databinding.ObservableField

import com.amap.api.maps.model.LatLng
import com.ixrolix.beehive.base.net.Api
import com.ixrolix.beehive.base.net.base.XApiWithoutTemplate
import com.ixrolix.beehive.common.AnimateCameraWrapper
import com.ixrolix.beehive.databinding.ActivityParkingDetailsBinding
import com.ixrolix.beehive.entity.Station
import com.ixrolix.beehive.requestEntity.CarRequest
import com.ixrolix.beehive.ui.main.personal.ParkingDetailActivity

class ParkingDetialViewModel(val mActivity: ParkingDetailActivity){
    val mapStatus = ObservableField<AnimateCameraWrapper>()

    init {
        // The camera target comes from the activity's binding, so mViewBinding must already be set
        // when this model is constructed.
        val map = mActivity.mViewBinding as ActivityParkingDetailsBinding
        val map1 = map.map.map
        getParkStatus(map1.cameraPosition.target)
    }

    /**
     * Each call sets a new wrapper, which notifies the bindings; the last two arguments are always
     * 0.0f.
     */
    fun moveAndZoom(latLng: LatLng, zoomLevel: Float) {
        mapStatus.set(AnimateCameraWrapper(latLng, zoomLevel, 0.0f, 0.0f))
    }

    /**
     * For a null center, the safe call and toString send the string "null" for both coordinates.
     * Only a result of "10000" passes parks on; any other result is ignored.
     */
    fun getParkStatus(mapCenter:LatLng?){
        XApiWithoutTemplate<Station>(mActivity as Activity)
                .setRequest(Api.getInstance().service.fetchParks(CarRequest(mapCenter?.latitude.toString(),mapCenter?.longitude.toString(),"99999999")))
                .showLoading(false)
                .onSuccess {
                    if (it.result=="10000"){
                        mActivity.addStation(it.parks)
                    }
                }
                .execute()
    }
}
