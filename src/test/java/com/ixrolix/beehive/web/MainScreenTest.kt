/*
 * Covers the main screen and the service hub opened from its title. The first test pages between
 * the two main fragments, then uses the user icon: logged out it asks for a login, and logged in
 * it opens the drawer with the company entry. The second test opens the hub through main() and
 * hub(), then checks its service texts, its bottom banners and three of its tiles. The third test
 * opens the hub straight from its `navi_main` route with no location fix. hub() needs a main
 * screen that is already open, because it taps that screen's 出行 icon and returns whatever activity
 * the tap started.
 */
package com.ixrolix.beehive.web

import android.support.v4.view.ViewPager
import android.support.v4.widget.DrawerLayout
import android.view.Gravity
import android.view.View
import com.chenenyu.router.Router
import com.ixrolix.beehive.Phone
import com.ixrolix.beehive.PhoneRunner
import com.ixrolix.beehive.R
import com.ixrolix.beehive.common.dialog.DevelopDialog
import com.ixrolix.beehive.common.view.banner.Banner
import com.ixrolix.beehive.ui.main.MainActivity
import com.ixrolix.beehive.ui.main.NaviMainActivity
import com.ixrolix.beehive.ui.main.fragment.FissionFragment
import com.ixrolix.beehive.ui.main.fragment.GoFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog

/** The main screen (route `main`, opened by nothing else) and job 48, the service hub its right title icon opens. */
@RunWith(PhoneRunner::class)
class MainScreenTest {
    private fun main(): MainActivity = Phone.route(Router.build("main"), 1000)

    private fun hub(main: MainActivity): NaviMainActivity {
        Phone.tap(Phone.root(main), "出行")
        return Phone.open(Phone.started(), 1000)
    }

    @Test
    fun mainPagesBetweenCarSharingAndPackagesAndItsDrawerOpensTheUsersEntries() {
        val main = main()
        val pager = main.findViewById<ViewPager>(R.id.main_vp)
        // Pages are read from the adapter in index order, so GoFragment must sit at 0 and
        // FissionFragment at 1. The tab taps below depend on this: 共享 turns to page 1 and 分时 back
        // to 0.
        assertEquals(listOf(GoFragment::class.java, FissionFragment::class.java), (0 until pager.adapter!!.count).map { (pager.adapter as MainActivity.VpAdapter).getItem(it).javaClass })
        Phone.tap(Phone.root(main), "共享")
        assertEquals(1, pager.currentItem)
        Phone.tap(Phone.root(main), "分时")
        assertEquals(0, pager.currentItem)
        // logged out, the user icon asks for a login
        Phone.tap(Phone.root(main), "我的")
        assertTrue(Phone.started().component!!.className.endsWith("LoginActivity"))

        // After login the same 我的 icon no longer starts an activity; it slides the user drawer out
        // from the start edge.
        Phone.loginAs("13800000001", "123456")
        Phone.tap(Phone.root(main), "我的")
        // The drawer's slide only advances as frames are drawn, so the decor view is drawn onto a
        // 720×1280 bitmap. Twenty draws 50 ms apart, about one second, let the drawer finish
        // opening before isDrawerOpen is checked.
        val frame = android.graphics.Canvas(android.graphics.Bitmap.createBitmap(720, 1280, android.graphics.Bitmap.Config.ARGB_8888))
        repeat(20) { main.window.decorView.draw(frame); Phone.idleFor(50) } // the screen draws the drawer sliding in
        assertTrue(main.findViewById<DrawerLayout>(R.id.usercenter).isDrawerOpen(Gravity.START))
        Phone.tap(main.findViewById(R.id.company_layout))
        assertTrue(Phone.started().component!!.className.endsWith("CompanyActivity"))
    }

    @Test
    fun hubListsItsServicesOpensCarSharingAndItsBanners() {
        Phone.loginAs("13800000001", "123456")
        val hub = hub(main())
        val texts = Phone.texts(Phone.root(hub))
        // containsAll accepts extra texts and any order. On failure, the message lists every text
        // found on the hub.
        assertTrue(texts.toString(), texts.containsAll(listOf("行者出行", "分时租车", "充电", "长租", "包车", "接送机", "商城", "更多")))
        // the city's bottom banners, each opening its page: the user turns to the second and taps it
        val bottom = hub.findViewById<Banner>(R.id.banner_bottom).getChildAt(0) as ViewPager
        // Exactly two bottom banners are expected for the configured city. setCurrentItem with
        // smoothScroll false jumps to page 1 at once, and the tap goes to the pager's second
        // child, which the test treats as that page.
        assertEquals(2, bottom.adapter!!.count)
        bottom.setCurrentItem(1, false)
        Phone.tap(bottom.getChildAt(1))
        assertEquals("https://promo.example/long-rent", Phone.started().getStringExtra("url"))
        Phone.tap(Phone.root(hub), "包车")
        // 包车 opens no screen; it answers with a DevelopDialog.
        assertTrue(ShadowDialog.getLatestDialog() is DevelopDialog)
        Phone.tap(Phone.root(hub), "充电")
        // 30.28 is the default configured latitude, which the charge tile passes on as the
        // intent's latitude extra.
        assertEquals(30.28, Phone.started().getDoubleExtra("latitude", 0.0), 1e-9)
        Phone.tap(Phone.root(hub), "分时租车")
        assertTrue(Phone.started().component!!.className.endsWith("HomeActivity"))
    }

    @Test
    fun hubChargingWithoutALocationFixAsksToRetry() {
        // Without a fix, 充电 only shows the retry toast. nextStartedActivity is null, so no
        // charging screen was started.
        Phone.withoutLocationFix {
            Phone.loginAs("13800000001", "123456")
            val hub = Phone.route<NaviMainActivity>(Router.build("navi_main"), 1000)
            Phone.tap(Phone.root(hub), "充电")
            assertEquals("定位获取中，请稍后重试", Phone.lastToast())
            assertEquals(null, org.robolectric.Shadows.shadowOf(Phone.app).nextStartedActivity)
        }
    }
}
