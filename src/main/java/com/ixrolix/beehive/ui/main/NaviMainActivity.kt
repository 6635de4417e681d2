/*
 * Main navigation screen that tracks the device location with the AMap client and passes each
 * valid fix to NaviMainModel. Setup happens in initView: it styles the title and status bar,
 * builds the client with a 5-second interval, and asks for permissions. Location runs between
 * onResume and onStop, and onDestroy releases the client. The back button asks for confirmation
 * and then exits the whole application.
 */
package com.ixrolix.beehive.ui.main

import android.os.Build
import android.view.View
import android.view.WindowManager

import com.afollestad.materialdialogs.MaterialDialog
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.chenenyu.router.annotation.Route
import com.ixrolix.beehive.R
import com.ixrolix.beehive.base.activity.BaseActivity
import com.ixrolix.beehive.base.application.MApplication
import com.ixrolix.beehive.databinding.ActivityNaviMainBinding
import com.ixrolix.beehive.util.Cache
import com.ixrolix.beehive.util.RxUtil
import com.ixrolix.beehive.viewModel.main.NaviMainModel
import com.tbruyelle.rxpermissions2.RxPermissions

@Route("navi_main")
class NaviMainActivity : BaseActivity<ActivityNaviMainBinding>(), AMapLocationListener {
    //声明AMapLocationClient类对象
    private var mLocationClient: AMapLocationClient? = null
    //声明mLocationOption对象
    private var mLocationOption: AMapLocationClientOption? = null

    /**
     * Ensures the banner check runs once, with the city code of the first valid fix.
     */
    private var isFirstLocation = true

    override fun getLayoutId() = R.layout.activity_navi_main

    override fun onLocationChanged(location: AMapLocation?) {
        if (location == null) {
            return
        }
        // A fix at exactly 0,0 is treated as having no position and is dropped before any state
        // changes.
        if (location.latitude == 0.0 && location.longitude == 0.0) {
            return
        }
        // After the first valid fix, polling slows from 5 seconds to 10 × 60 × 1000 = 600000 ms,
        // which is ten minutes. The option must be reapplied to the client to take effect.
        mLocationOption?.setInterval((10 * 60 * 1000).toLong())
        mLocationClient?.setLocationOption(mLocationOption)
        if (isFirstLocation) {
            mViewBinding.viewModel?.checkBanner(location.cityCode)
            isFirstLocation = false
        }
        mViewBinding.viewModel?.latitude = location.latitude
        mViewBinding.viewModel?.longitude = location.longitude
        // The latest city code is cached under "city_code" on every valid fix, not only the first.
        Cache.get(activity).put("city_code", location.cityCode)
    }

    public override fun initView() {
        mViewBinding.viewModel = NaviMainModel(this)
        title.setTitle("行者出行")
        title.setBackground(resources.getColor(R.color.navi_black))
        title.setTitleColor(resources.getColor(R.color.lorvetra_green))
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = window
            // Let the window draw the status bar background with dark status bar icons
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // Masking with the inverse clears only the light-status-bar bit and leaves every other
            // visibility flag as it was.
            window.decorView.systemUiVisibility = window.decorView.systemUiVisibility and (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv())
            // This matches the status bar to the navi_black title background set above.
            window.statusBarColor = resources.getColor(R.color.navi_black)
        }

        // The client has to exist before initPermission runs, because the permission callback
        // starts it.
        mLocationClient = AMapLocationClient(activity)
        //初始化定位参数
        mLocationOption = AMapLocationClientOption()
        //设置定位回调监听
        mLocationClient?.setLocationListener(this)
        //设置定位模式为高精度模式
        mLocationOption?.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
        //设置定位间隔,单位毫秒
        mLocationOption?.interval = (5 * 1000).toLong()

        //给定位客户端对象设置定位参数
        mLocationClient?.setLocationOption(mLocationOption)
        initPermission()
    }

    /**
     * requestEach emits one result per requested permission, so location is started once for each
     * permission that is granted.
     */
    private fun initPermission() {
        RxPermissions(this)
                .requestEach("android.permission.ACCESS_COARSE_LOCATION",
                        "android.permission.CHANGE_WIFI_STATE",
                        "android.permission.CHANGE_WIFI_STATE",
                        "android.permission.ACCESS_FINE_LOCATION")
                .compose(RxUtil.io_main()).subscribe { permission ->
                    if (permission.granted) {
                        mLocationClient?.startLocation()
                    }
                }
    }

    override fun onResume() {
        super.onResume()
        checkAndLogin()
        // Location is restarted every time the screen comes back to the foreground, which pairs
        // with stopLocation in onStop.
        mLocationClient?.startLocation()
    }

    override fun onStop() {
        super.onStop()
        mLocationClient?.stopLocation()
    }

    override fun onDestroy() {
        super.onDestroy()
        // This releases the client for good, so it cannot be restarted after this.
        mLocationClient?.onDestroy()
    }

    /**
     * super is not called, so the back button never closes this screen directly. Only the dialog's
     * positive button leaves, and it exits the whole application through MApplication.
     */
    override fun onBackPressed() {
        MaterialDialog.Builder(this)
                .title("退出")
                .content("确定要退出吗")
                .positiveText("退出")
                .negativeText("取消")
                .onPositive { dialog, _ ->
                    dialog.dismiss()
                    MApplication.mApplication.exit()
                }
                .build()
                .show()
    }
}
