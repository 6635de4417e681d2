package com.ixrolix.beehive.account

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import com.flyco.tablayout.CommonTabLayout
import com.ixrolix.beehive.Phone
import com.ixrolix.beehive.PhoneRunner
import com.ixrolix.beehive.R
import com.ixrolix.beehive.base.net.Api
import com.ixrolix.beehive.requestEntity.PayVipRequest
import com.ixrolix.beehive.ui.main.HomeActivity
import com.ixrolix.beehive.ui.main.fragment.MeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode
import java.text.SimpleDateFormat
import java.util.Date

/** Tab 1 of home, the personal centre: login first, then the user's VIP card and entries, each opening its screen. */
@RunWith(PhoneRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // pictures keep their pixels when Glide scales them
class MeTabTest {
    private fun home(): HomeActivity = Phone.open(Intent(Phone.app, HomeActivity::class.java), 2500)

    /** The colour at the centre of each picture shown on the screen under [v]. */
    private fun pictures(v: View) = Phone.all(v).filterIsInstance<ImageView>().filter { Phone.onScreen(it) && it.drawable is BitmapDrawable }
        .map { (it.drawable as BitmapDrawable).bitmap.run { getPixel(width / 2, height / 2) and 0xFFFFFF } }

    @Test
    fun loggedOutTabOneOpensLoginAndStaysOnHome() {
        val home = home()
        Phone.tap(Phone.root(home), "我的")
        assertEquals("com.ixrolix.beehive.ui.main.personal.user.LoginActivity", Phone.started().component!!.className)
        assertEquals(0, home.findViewById<CommonTabLayout>(R.id.ctl_table).currentTab)
        assertEquals(null, home.supportFragmentManager.findFragmentByTag(MeFragment::class.java.name))
    }

    @Test
    fun vipMembersTabOneShowsTheBadgeAndTheEntriesOpenTheirScreens() {
        Phone.loginAs("13800000001", "123456")
        assertEquals("10000", Api.getInstance().service.payVip(PayVipRequest(1, 0.0, 0, 30.0)).blockingFirst().result) // the month card, from the balance
        val home = home()
        Phone.tap(Phone.root(home), "我的", 2500)
        val me = home.supportFragmentManager.findFragmentByTag(MeFragment::class.java.name)!!
        assertTrue(me.isVisible)
        val texts = Phone.texts(me.view!!)
        assertTrue(texts.toString(), texts.containsAll(listOf("138****0001", "已认证", "3")) && "返回" !in texts) // no title bar to close home with
        // the card's badge (the server's silver placeholder) and the date it runs to
        assertEquals(0xC0C0C0, pictures(me.view!!.findViewById(R.id.iv_vip)).single())
        // no avatar on the server (it answers 404): the default head, as on the personal page
        assertEquals(0x90A4AE, pictures(me.view!!.findViewById(R.id.usercenter_head)).single())
        val end = Phone.serverUser("13800000001").getAsJsonObject("vip").get("endTime").asLong
        Phone.find(me.view!!, "有效期至" + SimpleDateFormat("yyyy-MM-dd").format(Date(end)))

        val entries = mapOf(
            R.id.usercenter_phone to "user.PersonalActivity", R.id.usercenter_head to "user.PersonalActivity",
            R.id.wallet_layout to "wallet.WalletActivity", R.id.itinerary_view to "MyItinerary",
            R.id.message_layout to "MessageActivity", R.id.promotion_layout to "PromotionActivity",
            R.id.invite_layout to "InviteActivity", R.id.company_layout to "CompanyActivity",
            R.id.setting_layout to "SettingActivity", R.id.vip_view to "VipActivity")
        Phone.tap(Phone.scrolledTo(me.view!!, "个人主页"), 100)
        assertTrue(Phone.started().component!!.className.endsWith("user.PersonalActivity"))
        var promotions: Intent? = null
        for ((id, screen) in entries) {
            val entry = me.view!!.findViewById<View>(id)
            Phone.tap(Phone.scrolledTo(entry), 100) // the user scrolls the menu to it
            val next = Phone.started()
            assertTrue(screen, next.component!!.className.endsWith(screen))
            if (screen == "PromotionActivity") promotions = next
        }
        // the promotions list shows each promotion's picture, served by the server (one colour each)
        val list = Phone.open<Activity>(promotions!!, 2500)
        assertEquals(listOf(0xE53935, 0x1E88E5, 0x43A047), pictures(list.findViewById(R.id.list)))
    }
}
