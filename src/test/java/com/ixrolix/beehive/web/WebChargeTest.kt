package com.ixrolix.beehive.web

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.WebView
import com.chenenyu.router.Router
import com.ixrolix.beehive.Phone
import com.ixrolix.beehive.PhoneRunner
import com.ixrolix.beehive.R
import com.ixrolix.beehive.common.dialog.MapTypeDialog
import com.ixrolix.beehive.ui.charge.CustomWebView
import com.ixrolix.beehive.ui.charge.WebChargeActivity
import com.ixrolix.beehive.ui.main.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/** Job 38: web charging, opened from home's charge button; the page's bridge calls reach the native modules. */
@RunWith(PhoneRunner::class)
class WebChargeTest {
    /**
     * The WebView is taken to be CustomWebView's first child.
     */
    private fun WebChargeActivity.web(): WebView = findViewById<CustomWebView>(R.id.cwv_charge).getChildAt(0) as WebView

    /** The charging page finishes loading (the activity injects the bridge into its own site), then calls MyBridge.<call> through prompt(). */
    private fun WebChargeActivity.page(call: String): String? {
        val web = web()
        // The URL passed to onPageFinished is the charging address the first test sees loaded,
        // with the account's phone and source 5.
        shadowOf(web).webViewClient.onPageFinished(web, "http://charging.example:8193/?phone=13800000001&source=5")
        assertTrue(shadowOf(web).lastLoadedUrl, shadowOf(web).lastLoadedUrl.startsWith("javascript:(function(){var P=\"MyBridge\""))
        // JsPromptResult is built by reflection around a proxy ResultReceiver whose every method
        // returns null. Whatever confirm or cancel the activity sends through the result therefore
        // goes nowhere.
        val receiver = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(JsResult.ResultReceiver::class.java)) { _, _, _ -> null }
        val result = ReflectionHelpers.callConstructor(JsPromptResult::class.java, ClassParameter.from(JsResult.ResultReceiver::class.java, receiver))
        shadowOf(web).webChromeClient.onJsPrompt(web, web.url, "MyBridge://$call", "", result)
        Phone.idleFor(200)
        // The reply is the last loaded URL after 200 ms idle. If the activity answered nothing,
        // this is still the bridge script that onPageFinished injected, which the second test
        // relies on.
        return shadowOf(web).lastLoadedUrl
    }

    @Test
    fun homeOpensChargingWhosePageGetsMyPositionAndScansAChargerCode() {
        Phone.loginAs("13800000001", "123456")
        shadowOf(Phone.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val home = Phone.open<HomeActivity>(Intent(Phone.app, HomeActivity::class.java))
        Phone.tap(home.findViewById(R.id.bt_charge))
        val intent = Phone.started()
        // The charge intent carries the configured fix's latitude, 30.28 by default.
        assertEquals(30.28, intent.getDoubleExtra("latitude", 0.0), 1e-9)
        val charge = Phone.open<WebChargeActivity>(intent, 1000)
        assertEquals("http://charging.example:8193/?phone=13800000001&source=5", shadowOf(charge.web()).lastLoadedUrl)

        // the page asks for the position: the configured fix, converted to BD-09, goes back to its callback
        val answer = charge.page("native.getLocation?[{\"__callback\":1}]")!!
        val (lat, lng) = Regex("""javascript:MyBridge\.__callback\(1,\[(.*),(.*)]\)""").matchEntire(answer)!!.destructured
        // The 30.28, 120.15 fix is expected back shifted by about +0.006 in latitude and +0.0065
        // in longitude. The 0.001 tolerance accepts that shift but not the unshifted fix.
        assertEquals(30.28 + 0.006, lat.toDouble(), 0.001)
        assertEquals(120.15 + 0.0065, lng.toDouble(), 0.001)

        // a scan request starts the scanner; its result goes back to the page
        charge.page("native.scan?[{\"__callback\":2}]")
        val scan = shadowOf(charge).nextStartedActivityForResult
        assertEquals("com.google.zxing.client.android.SCAN", scan.intent.action)
        // The scanner's SCAN_RESULT extra comes back through the activity's result. The code is
        // then passed to callback 2 as a JSON string.
        shadowOf(charge).receiveResult(scan.intent, Activity.RESULT_OK, Intent().putExtra("SCAN_RESULT", "PILE-0007"))
        Phone.idleFor(200)
        assertEquals("javascript:MyBridge.__callback(2,[\"PILE-0007\"])", shadowOf(charge.web()).lastLoadedUrl)

        // navigation to a station offers the phone's map apps (none here)
        charge.page("native.navigationStation?[\"西湖文化广场充电站\",30.279,120.152]")
        assertTrue(ShadowDialog.getShownDialogs().any { it is MapTypeDialog })
        assertEquals("请下载高德或者百度地图", Phone.lastToast())
    }

    @Test
    fun withoutALocationFixThePageIsToldToRetry() {
        Phone.withoutLocationFix {
            Phone.loginAs("13800000001", "123456")
            val charge = Phone.route<WebChargeActivity>(Router.build("web_charge"), 1000)
            // The last URL not starting with the callback prefix shows that no position was sent
            // to the page; only the retry toast appears.
            assertFalse(charge.page("native.getLocation?[{\"__callback\":1}]")!!.startsWith("javascript:MyBridge.__callback"))
            assertEquals("定位获取中，请稍后重试", Phone.lastToast())
        }
    }
}
