/*
 * Shows the details of one station. After router injection supplies the station and the pick-up
 * flag, initView fills the name, address, count and fee labels, wires the navigation button and
 * passes the station's image list to the view model for the banner. When no station was passed,
 * only the view model is set.
 */
package com.ixrolix.beehive.ui.main

import android.text.TextUtils
import android.util.Log
import android.view.View
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.model.LatLng
import com.chenenyu.router.Router
import com.chenenyu.router.annotation.InjectParam
import com.chenenyu.router.annotation.Route
import com.ixrolix.beehive.R
import com.ixrolix.beehive.base.activity.BaseBindTitleActivity
import com.ixrolix.beehive.common.extension.GlobalData
import com.ixrolix.beehive.common.extension.showNavDialog
import com.ixrolix.beehive.databinding.ActivityStationDetailBinding
import com.ixrolix.beehive.entity.Station
import com.ixrolix.beehive.viewModel.main.StationDetailViewModel

/**
 * Registered under the router path "station"; callers pass the "stationData" and "pickCar" extras.
 */
@Route(value = ["station"])
class StationDetailActivity : BaseBindTitleActivity<ActivityStationDetailBinding>() {

    /**
     * Set by Router.injectParams in initView; stays null if the caller passed no station.
     */
    @InjectParam
    var stationData: Station.Data? = null
    /**
     * True selects the pick-up fee display instead of the parking-fee display.
     */
    @InjectParam
    var pickCar:Boolean=false
    override fun initView() {
        // Must run before the fields are read below, or they would still hold their defaults.
        Router.injectParams(this)
        mViewBinding.viewModel = StationDetailViewModel(this)

        Log.i("devlog","stationData=== "+stationData)
        stationData?.let {
            val target = LatLng(it.latitude, it.longitude)
            AMapUtils.calculateLineDistance(GlobalData.instance.myLatLng, target)
            mViewBinding.tvParkName.text = it.desp
            mViewBinding.tvParkAddress.text = it.addr
            mViewBinding.tvLastPosition.text = it.remainParkingNum.toString() + ""
            mViewBinding.tvLastCar.text = it.inParkCarCount.toString() + ""
            // In pick-up mode, a positive pickUpFee shows the fee on the orange background. Zero
            // or less shows the free label with the free background and clears the fee text.
            if (pickCar){
                if (it.pickUpFee>0){
                    mViewBinding.tvParkFee.text="取车费用"+it.pickUpFee+"元"
                    mViewBinding.tvParkFeeType.text="付费停车场"
                    mViewBinding.tvParkFeeType.setBackgroundResource(R.drawable.bg_rect_orange_light)
                }else{
                    mViewBinding.tvParkFee.text=""
                    mViewBinding.tvParkFeeType.text="免费停车场"
                    mViewBinding.tvParkFeeType.setBackgroundResource(R.drawable.bg_rect_free)
                    mViewBinding.tvParkFee.text=""
                }

            }else{
                // chargeType 1 takes the paid label. The fee text is set only when parkingFee is
                // positive, so a paid station with fee 0 leaves tvParkFee as the layout defines
                // it.
                if (it.chargeType ==1 ) {
                    mViewBinding.tvParkFeeType.text="付费停车场"
                    mViewBinding.tvParkFeeType.setBackgroundResource(R.drawable.bg_rect_orange_light)
                    if (it.parkingFee>0){
                        mViewBinding.tvParkFee.text="停车费用"+it.parkingFee+"元"
                    }
                }else{
                    mViewBinding.tvParkFeeType.text="免费停车场"
                    mViewBinding.tvParkFeeType.setBackgroundResource(R.drawable.bg_rect_free)

                    // For free stations, parkingFee is shown under its own label only when
                    // isSupportSuperStop is 1; any other value shows a fixed message instead.
                    if (it.isSupportSuperStop ==1){
                        mViewBinding.tvParkFee.text="超停费用"+it.parkingFee+"元"
                    }else{
                        mViewBinding.tvParkFee.text="该站点不支持超停"
                    }
                }

            }
            // Each tap opens the navigation dialog for the station's coordinates.
            mViewBinding.llNav.setOnClickListener { _ -> showNavDialog(this, target.latitude, target.longitude) }

            if (!TextUtils.isEmpty(it.parkImage)) {
                mViewBinding.banner.visibility= View.VISIBLE
                val list=ArrayList<String>()
                // Splits on commas and drops empty pieces, e.g. "a.jpg,,b.jpg," gives [a.jpg,
                // b.jpg].
                it.parkImage.split(",").filterTo(list){
                    !TextUtils.isEmpty(it)
                }
                mViewBinding.viewModel?.images?.set(list)
            }else{
                // With no images, the banner keeps its layout visibility and the empty placeholder
                // is shown.
                mViewBinding.rlHolderEmpty.visibility=View.VISIBLE
            }
        }
    }


    override fun getLayoutId() = R.layout.activity_station_detail

    override fun getTitleName() = "站点信息"
}
