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
    private fun main(): MainActivity = Web.route(Router.build("main"))

    private fun hub(main: MainActivity): NaviMainActivity {
        main.findViewById<View>(R.id.title_right_btn).performClick()
        return Web.open(Web.started())
    }

    @Test
    fun mainPagesBetweenCarSharingAndPackagesAndItsDrawerOpensTheUsersEntries() {
        val main = main()
        val pager = main.findViewById<ViewPager>(R.id.main_vp)
        assertEquals(listOf(GoFragment::class.java, FissionFragment::class.java), (0 until pager.adapter!!.count).map { (pager.adapter as MainActivity.VpAdapter).getItem(it).javaClass })
        Web.find(main.window.decorView, "共享").performClick()
        assertEquals(1, pager.currentItem)
        Web.find(main.window.decorView, "分时").performClick()
        assertEquals(0, pager.currentItem)
        // logged out, the user icon asks for a login
        main.findViewById<View>(R.id.title_left_container).performClick()
        assertTrue(Web.started().component!!.className.endsWith("LoginActivity"))

        Phone.loginAs("13800000001", "123456")
        main.findViewById<View>(R.id.title_left_container).performClick()
        Phone.idleFor(300)
        assertTrue(main.findViewById<DrawerLayout>(R.id.usercenter).isDrawerVisible(Gravity.START))
        main.findViewById<View>(R.id.company_layout).performClick()
        assertTrue(Web.started().component!!.className.endsWith("CompanyActivity"))
    }

    @Test
    fun hubListsItsServicesOpensCarSharingAndItsBanners() {
        Phone.loginAs("13800000001", "123456")
        val hub = hub(main())
        val texts = Web.texts(hub)
        assertTrue(texts.toString(), texts.containsAll(listOf("行者出行", "分时租车", "充电", "长租", "包车", "接送机", "返回首页", "商城", "更多")))
        // the city's bottom banners, each opening its page
        val bottom = hub.findViewById<Banner>(R.id.banner_bottom).getChildAt(0) as ViewPager
        assertEquals(2, bottom.adapter!!.count)
        bottom.getChildAt(1).performClick()
        assertEquals("https://promo.example/long-rent", Web.started().getStringExtra("url"))
        Web.find(hub.window.decorView, "包车").performClick()
        assertTrue(ShadowDialog.getLatestDialog() is DevelopDialog)
        Web.find(hub.window.decorView, "充电").performClick()
        assertEquals(30.28, Web.started().getDoubleExtra("latitude", 0.0), 1e-9)
        Web.find(hub.window.decorView, "分时租车").performClick()
        assertTrue(Web.started().component!!.className.endsWith("HomeActivity"))
    }

    @Test
    fun hubChargingWithoutALocationFixAsksToRetry() {
        System.setProperty("beehive.location.lat", "0")
        System.setProperty("beehive.location.lng", "0")
        try {
            Phone.loginAs("13800000001", "123456")
            val hub = Web.route<NaviMainActivity>(Router.build("navi_main"))
            Web.find(hub.window.decorView, "充电").performClick()
            assertEquals("定位获取中，请稍后重试", Phone.lastToast())
            assertEquals(null, org.robolectric.Shadows.shadowOf(Web.app).nextStartedActivity)
        } finally {
            System.clearProperty("beehive.location.lat")
            System.clearProperty("beehive.location.lng")
        }
    }
}
