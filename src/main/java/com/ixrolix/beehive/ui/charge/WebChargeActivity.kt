/*
 * Hosts a web charging page in a CustomWebView and answers its JavaScript bridge calls for QR
 * scanning, map navigation, location and closing the page. initView sets up the AMap location
 * client, requests permissions and loads the page. Each granted permission starts location
 * updates, and the latest fix is kept in latitude and longitude. The bridge script is injected
 * only when a finished page's host matches chargeHost. A scan stores its callback until
 * onActivityResult delivers the outcome, and location updates stop in onStop and resume in
 * onResume.
 */
package com.ixrolix.beehive.ui.charge

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.webkit.WebView
import android.webkit.WebViewClient

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps.model.LatLng
import com.apkfuns.jsbridge.JsBridge
import com.chenenyu.router.Router
import com.chenenyu.router.annotation.InjectParam
import com.chenenyu.router.annotation.Route
import com.ixrolix.beehive.R
import com.ixrolix.beehive.base.activity.DatabindingActivity
import com.ixrolix.beehive.common.dialog.MapTypeDialog
import com.ixrolix.beehive.databinding.ActivityWebChargeBinding
import com.ixrolix.beehive.util.AlertUtil
import com.ixrolix.beehive.util.NaviUtil
import com.ixrolix.beehive.util.RxUtil
import com.google.zxing.integration.android.IntentIntegrator
import com.tbruyelle.rxpermissions2.RxPermissions

/**
 * @Description : WebChargeActivity
 */
@Route("web_charge")
class WebChargeActivity : DatabindingActivity<ActivityWebChargeBinding>(), WebEvent, CustomWebView.onReceivedTitleListener, AMapLocationListener {
    private var jsBridge: JsBridge? = null
    private var scanResult: ScanResult? = null
    private var mLocationClient: AMapLocationClient? = null
    private var mLocationOption: AMapLocationClientOption? = null
    /**
     * Host of the start URL, set in initView and compared in onPageFinished.
     */
    private var chargeHost: String? = null

    override fun onLocationChanged(location: AMapLocation?) {
        if (null == location) {
            return
        }
        // A reading of exactly 0,0 is treated as no fix, which also keeps getLocation refusing to
        // answer.
        if (location.latitude == 0.0 && location.longitude == 0.0) {
            return
        }
        this.latitude = location.latitude
        this.longitude = location.longitude
        mLocationOption?.let {
            // After the first real fix the interval widens from the initial 5000 ms to 600000 ms,
            // one update every ten minutes.
            it.interval = 600000
            mLocationClient?.setLocationOption(it)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_web_charge
    }

    @InjectParam
    var latitude: Double = 0.0

    @InjectParam
    var longitude: Double = 0.0

    override fun onReceivedTitle(titleText: String?) {
        titleText?.let { title?.setTitle(it) }
    }

    inner class MyWebViewClient : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // Pages from any other host never get the bridge script, so their prompts are not
            // routed into the bridge.
            if (Uri.parse(url ?: "").host == chargeHost) {
                jsBridge?.injectJs(findViewById(R.id.cwv_charge))
            }
        }

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // Both payment schemes start with "alipay", so the second test also matches "alipays:"
            // links; they are handed to an outside app.
            if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                } catch (e: Exception) {
                    // Starting the activity throws when nothing can handle the link; the dialog
                    // then offers to open the download page.
                    AlertDialog.Builder(this@WebChargeActivity)
                            .setMessage("未检测到支付宝客户端，请安装后重试。")
                            .setPositiveButton("立即安装") { _, _ ->
                                val alipayUrl = Uri.parse("https://d.alipay.com")
                                startActivity(Intent(Intent.ACTION_VIEW, alipayUrl))
                            }.setNegativeButton("取消", null).show()
                }
                return true
            } else if (url.startsWith("http") || url.startsWith("https")) {
                // Web links stay in this view; every other scheme is consumed without loading
                // anything.
                view.loadUrl(url)
                return true
            } else {
                return true
            }
        }
    }


    override fun scan(callback: ScanResult?) {
        scanResult = callback
        // The outcome comes back through onActivityResult, which uses the scanResult stored above.
        IntentIntegrator(this).setOrientationLocked(true).initiateScan()
    }

    override fun navigation(address: String?, latitude: Double, longitude: Double) {
        MapTypeDialog(this@WebChargeActivity, LatLng(latitude, longitude)).show()
    }

    override fun getLocation(callback: LocationResult?) {
        // Both coordinates at 0.0 mean neither a fix nor an injected position has arrived yet.
        if (this.latitude == 0.0 && this.longitude == 0.0) {
            AlertUtil.getInstance().getToast(this, "定位获取中，请稍后重试").start()
            return
        }
        // The stored coordinates go through NaviUtil.GCJ2BD before being returned to the page.
        val result = NaviUtil.GCJ2BD(LatLng(this.latitude, this.longitude))
        callback?.onResult(result.latitude, result.longitude)
    }

    override fun doNationBack() {
        this@WebChargeActivity.finish()
    }

    override fun onBackPressed() {
        // On payment pages the back key walks the web history and then closes; other pages are
        // handed to BackListenerModule.
        if (findViewById<CustomWebView>(R.id.cwv_charge).url.contains("alipays.com") || findViewById<CustomWebView>(R.id.cwv_charge).url.contains("alipay.com")) {
            if (findViewById<CustomWebView>(R.id.cwv_charge).canGoBack()) {
                findViewById<CustomWebView>(R.id.cwv_charge).goBack()
            } else
                doNationBack()
        } else BackListenerModule.clickBack(findViewById<CustomWebView>(R.id.cwv_charge))
    }

    override fun initView() {
        // Runs first so that injected latitude and longitude are in place before any location
        // update overwrites them.
        Router.injectParams(this)
        title?.addBackEvent {
            if (findViewById<CustomWebView>(R.id.cwv_charge).canGoBack()) {
                findViewById<CustomWebView>(R.id.cwv_charge).goBack()
            } else {
                exit()
            }
        }
        //初始化定位
        mLocationClient = AMapLocationClient(activity)
        //初始化定位参数
        mLocationOption = AMapLocationClientOption()
        //设置定位监听
        mLocationClient?.setLocationListener(this)
        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption?.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
        //设置定位间隔,单位毫秒
        mLocationOption?.interval = 5000
        //设置定位参数
        mLocationClient?.setLocationOption(mLocationOption)
        // Permissions are requested after the client exists, since each grant calls startLocation
        // on it.
        initPermission()
        jsBridge = JsBridge.loadModule()
        WebView.setWebContentsDebuggingEnabled(true)
        findViewById<CustomWebView>(R.id.cwv_charge).webViewClient = MyWebViewClient()
        findViewById<CustomWebView>(R.id.cwv_charge).setPromptResult(object : PromptResultCallback {
            override fun onResult(prompt: String, impl: PromptResultImpl) {
                jsBridge?.callJsPrompt(prompt, impl)
            }
        })
        var url: String? = ""
        if (TextUtils.isEmpty(url)) {
            // The page URL carries the user's mobile number and source 5 as query parameters.
            url = "http://charging.example:8193/" + "?phone=" + user?.userInfo?.mobileNo + "&source=" + "5"
        }
        chargeHost = Uri.parse(url ?: "").host
        findViewById<CustomWebView>(R.id.cwv_charge).setOnReceivedTitleListener(this)
        findViewById<CustomWebView>(R.id.cwv_charge).loadUrl(url)
    }

    private fun initPermission() {
        RxPermissions(this)
                .requestEach(Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.CHANGE_WIFI_STATE,
                        Manifest.permission.CHANGE_WIFI_STATE,
                        Manifest.permission.ACCESS_FINE_LOCATION)
                .compose(RxUtil.io_main())
                .subscribe { permission ->
                    if (permission.granted) {
                        // requestEach emits once per permission, so startLocation may be called
                        // once for each granted entry.
                        mLocationClient?.startLocation()
                    }
                }
    }


    override fun onStop() {
        super.onStop()
        mLocationClient?.stopLocation()

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // parseActivityResult returns null for request codes that are not from the scanner, and
        // those go to the superclass.
        val result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
        if (result == null) {
            super.onActivityResult(requestCode, resultCode, data)
        } else if (result.contents == null) {
            // Null contents means the scan was cancelled.
            scanResult?.onCancel()
        } else {
            scanResult?.onSuccess(result.contents)
        }
    }

    override fun onDestroy() {
        // The bridge is released before the activity tears down; the location client is destroyed
        // afterwards.
        jsBridge?.release()
        super.onDestroy()
        mLocationClient?.onDestroy()
    }
    override fun onResume() {
        super.onResume()
        mLocationClient?.startLocation()
    }
}
