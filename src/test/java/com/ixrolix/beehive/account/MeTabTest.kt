package com.ixrolix.beehive.account

import android.content.Intent
import com.flyco.tablayout.CommonTabLayout
import com.ixrolix.beehive.Phone
import com.ixrolix.beehive.PhoneRunner
import com.ixrolix.beehive.R
import com.ixrolix.beehive.ui.main.HomeActivity
import com.ixrolix.beehive.ui.main.fragment.MeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** Tab 1 of home, the personal centre: login first, then the user's entries, each opening its screen. */
@RunWith(PhoneRunner::class)
class MeTabTest {
    private fun home(): HomeActivity = open<HomeActivity>(Intent(app, HomeActivity::class.java)).also { Phone.idleFor(1000) }

    private fun HomeActivity.tab(i: Int) {
        findViewById<CommonTabLayout>(R.id.ctl_table).getChildAt(i).performClick()
        Phone.idleFor(500)
    }

    @Test
    fun loggedOutTabOneOpensLoginAndStaysOnHome() {
        val home = home()
        home.tab(1)
        assertEquals("com.ixrolix.beehive.ui.main.personal.user.LoginActivity", started().component!!.className)
        assertEquals(0, home.findViewById<CommonTabLayout>(R.id.ctl_table).currentTab)
        assertEquals(null, home.supportFragmentManager.findFragmentByTag(MeFragment::class.java.name))
    }

    @Test
    fun loggedInTabOneShowsThePersonalCentreWhoseEntriesOpenTheirScreens() {
        Phone.loginAs("13800000001", "123456")
        val home = home()
        home.tab(1)
        val me = home.supportFragmentManager.findFragmentByTag(MeFragment::class.java.name)!!
        assertTrue(me.isVisible)
        val texts = Phone.texts(me.view!!)
        assertTrue(texts.toString(), texts.containsAll(listOf("138****0001", "已认证", "3")))
        val entries = mapOf(
            R.id.usercenter_phone to "user.PersonalActivity", R.id.usercenter_head to "user.PersonalActivity",
            R.id.wallet_layout to "wallet.WalletActivity", R.id.itinerary_view to "MyItinerary",
            R.id.message_layout to "MessageActivity", R.id.promotion_layout to "PromotionActivity",
            R.id.invite_layout to "InviteActivity", R.id.company_layout to "CompanyActivity",
            R.id.setting_layout to "SettingActivity", R.id.vip_view to "VipActivity")
        for ((id, screen) in entries) {
            me.view!!.findViewById<android.view.View>(id).performClick()
            Phone.idleFor(100)
            assertTrue(screen, started().component!!.className.endsWith(screen))
        }
    }
}
