/*
 * Covers both ways to reach customer service. From home, the 客服 button opens WebServiceActivity,
 * titled 客服中心, whose WebView loads BuildConfig.SERVICE_URL. From settings, the 客服电话 row shows a
 * MaterialDialog with the hotline number; with CALL_PHONE denied, its positive button ends in a
 * toast and starts nothing.
 */
package com.ixrolix.beehive.web

import android.content.Intent
import android.webkit.WebView
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.ixrolix.beehive.BuildConfig
import com.ixrolix.beehive.Phone
import com.ixrolix.beehive.PhoneRunner
import com.ixrolix.beehive.R
import com.ixrolix.beehive.ui.WebServiceActivity
import com.ixrolix.beehive.ui.main.HomeActivity
import com.ixrolix.beehive.ui.main.personal.SettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Job 39: customer service, the service page from home's service button and the hotline call. */
@RunWith(PhoneRunner::class)
class ServiceTest {
    @Test
    fun homeServiceButtonOpensTheServiceCentrePage() {
        Phone.loginAs("13800000001", "123456")
        val home = Phone.open<HomeActivity>(Intent(Phone.app, HomeActivity::class.java))
        Phone.tap(Phone.root(home), "客服")
        val page = Phone.open<WebServiceActivity>(Phone.started())
        Phone.find(Phone.root(page), "客服中心")
        // The last loaded URL is compared whole with the build's configured value, so any change
        // to the URL the page loads breaks this check.
        assertEquals(BuildConfig.SERVICE_URL, shadowOf(page.findViewById<WebView>(R.id.web)).lastLoadedUrl)
    }

    @Test
    fun hotlineWithoutPhonePermissionIsNotCalled() {
        val settings = Phone.open<SettingActivity>(Intent(Phone.app, SettingActivity::class.java))
        Phone.tap(Phone.root(settings), "客服电话")
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        assertTrue(Phone.texts(dialog.window!!.decorView).contains("4000000000"))
        // Permission is denied only once the dialog is up, so the refusal comes into play when the
        // positive button is pressed.
        shadowOf(Phone.app).denyPermissions(android.Manifest.permission.CALL_PHONE)
        Phone.tap(dialog.getActionButton(DialogAction.POSITIVE), 200)
        assertEquals("无法获得电话权限", Phone.lastToast())
        // A null nextStartedActivity shows that no dial screen was started after the refusal.
        assertEquals(null, shadowOf(Phone.app).nextStartedActivity)
    }
}
