/*
 * Walks the settings and home screens through Phone's helpers and checks what they show and what
 * they start: the help page, the hotline call, the image-cache size, and the version dialog.
 * homeWithPublishedVersion sets the APP_VERSION config on StandInServer before it opens
 * HomeActivity, so the dialog is built from that config. It then picks the one shown AlertDialog
 * with the update title.
 */
package com.ixrolix.beehive.account

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.webkit.WebView
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.bumptech.glide.Glide
import com.ixrolix.beehive.Phone
import com.ixrolix.beehive.PhoneRunner
import com.ixrolix.beehive.R
import com.ixrolix.beehive.server.StandInServer
import com.ixrolix.beehive.ui.main.HomeActivity
import com.ixrolix.beehive.ui.main.WebActivity
import com.ixrolix.beehive.ui.main.personal.SettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** Job 46, the settings screen (the personal centre's settings entry opens it), and job 47, the update prompt on home. */
@RunWith(PhoneRunner::class)
class SettingsTest {
    private fun settings(): SettingActivity = Phone.open(Intent(Phone.app, SettingActivity::class.java))

    @Test
    fun helpPageOpensInTheBrowserHotlineIsCalledAndImageCacheCleared() {
        Glide.tearDown() // an earlier test's Glide holds that test's application and its cache folder
        // A 2048-byte file in Glide's photo cache is what the cache row reports as 2.00KB, since
        // 2048 / 1024 = 2 with two decimals.
        File(Glide.getPhotoCacheDir(Phone.app), "old.0").writeBytes(ByteArray(2048))
        val settings = settings()
        val cache = settings.findViewById<android.view.View>(R.id.clear_cache)
        // assertTrue's first argument is the failure message, so a failed check prints every text
        // the row holds.
        assertTrue(Phone.texts(cache).toString(), Phone.texts(cache).contains("2.00KB"))

        Phone.tap(Phone.root(settings), "常见问题")
        val page = Phone.started()
        val web = Phone.open<WebActivity>(page)
        Phone.find(Phone.root(web), "常见问题")
        // The web screen must load exactly the url extra that the settings screen put in the
        // intent it started.
        assertEquals(page.getStringExtra("url"), shadowOf(web.findViewById<WebView>(R.id.web)).lastLoadedUrl)

        // CALL_PHONE is granted before the tap because the test expects a direct ACTION_CALL
        // intent rather than a dialler.
        shadowOf(Phone.app).grantPermissions(Manifest.permission.CALL_PHONE)
        Phone.tap(Phone.root(settings), "客服电话")
        // The call starts only after the MaterialDialog's positive button confirms it.
        Phone.tap((ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(DialogAction.POSITIVE))
        val call = Phone.started()
        assertEquals(Intent.ACTION_CALL, call.action)
        assertEquals("tel:4000000000", call.data.toString())

        // Tapping the same row again clears the cache, and its label switches from a size to the
        // empty-cache text.
        Phone.tap(cache)
        assertTrue(Phone.texts(cache).toString(), Phone.texts(cache).contains("暂无缓存"))
    }

    private fun homeWithPublishedVersion(minimum: String, latest: String): AlertDialog {
        StandInServer.setConfig("APP_VERSION", """{"minimum": "$minimum", "latest": "$latest"}""")
        Phone.open<HomeActivity>(Intent(Phone.app, HomeActivity::class.java))
        // single fails when no shown dialog has the update title, and also when two do.
        return ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().single { shadowOf(it).title == "版本更新" }
    }

    @Test
    fun newerVersionIsOffered() {
        val dialog = homeWithPublishedVersion("1.0", "3.5")
        assertEquals("有新的版本可以升级了", shadowOf(dialog).message)
        // Minimum 1.0 and latest 3.5 make the update optional, so the dialog can be dismissed.
        assertTrue(shadowOf(dialog).isCancelable)
        // accepting downloads the offered package and hands it to the installer
        shadowOf(Phone.app).clearNextStartedActivities()
        Phone.tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE), 2000)
        val install = Phone.started()
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        val apk = File(Phone.app.cacheDir, "versionchecklib/update.apk")
        assertTrue(install.data.toString().endsWith("/update.apk"))
        // The saved package is a zip whose "version" entry holds the offered 3.5, which shows the
        // offered file was downloaded.
        java.util.zip.ZipFile(apk).use { assertEquals("3.5", it.getInputStream(it.getEntry("version")).reader().readText()) }
    }

    @Test
    fun versionBelowTheMinimumMustUpdate() {
        // A minimum of 4.0 forces the update, so the dialog must not be cancelable.
        val dialog = homeWithPublishedVersion("4.0", "4.0")
        assertEquals("请升级到v4.0或以上版本使用", shadowOf(dialog).message)
        assertFalse(shadowOf(dialog).isCancelable)
    }
}
