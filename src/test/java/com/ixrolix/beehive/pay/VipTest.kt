/*
 * Buys from the vip card shop with the balance and checks what StandInServer records. buy taps the
 * buy button, expects a CpPayDialog that lists both third-party rows, and pays with 立即支付,
 * expecting success from the balance. The VIP test opens the first card from the list and buys it.
 * The hour-card test routes with type 2 and a car type, buys the 49.0 card, and checks that the
 * stored card has that car type.
 */
package com.ixrolix.beehive.pay

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.View
import com.chenenyu.router.Router
import com.ixrolix.beehive.Phone
import com.ixrolix.beehive.PhoneRunner
import com.ixrolix.beehive.R
import com.ixrolix.beehive.common.dialog.CpPayDialog
import com.ixrolix.beehive.server.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog

/** Jobs 33 and 34: the card shop ("vip") lists the server's VIP cards and hour cards; buying from the balance. */
@RunWith(PhoneRunner::class)
class VipTest {
    private val me = "13800000001"

    /** Pays in the shop's pay dialog: the balance covers the price. */
    private fun buy(screen: Activity) {
        Phone.tap(screen.findViewById<View>(R.id.btn_buy))
        // The cast asserts that the dialog is the shop's CpPayDialog.
        val dialog = (ShadowDialog.getLatestDialog() as CpPayDialog).window!!.decorView
        listOf("微信支付", "支付宝支付").forEach { Phone.find(dialog, it) }
        Phone.tap(dialog, "立即支付", 2000)
        assertEquals("支付成功", Phone.lastToast())
    }

    @Test
    fun buyAVipCard() {
        Phone.loginAs(me, "123456")
        val shop = Phone.route<Activity>(Router.build("vip"), 2500)
        assertTrue(Phone.texts(Phone.root(shop)).containsAll(listOf("月卡会员", "¥30.0", "年卡会员", "¥298.0")))

        // The first card row is tapped on its background image, which starts the card's
        // description screen.
        Phone.tap(shop.findViewById<RecyclerView>(R.id.frv_main).getChildAt(0).findViewById<View>(R.id.iv_vip_bg))
        val desc = Phone.open<Activity>(Phone.started(), 2500)
        buy(desc)
        // The starting 200.0 less the 30.0 month card leaves 170.0.
        assertEquals(170.0, StandInServer.balance(me), 0.001)
        assertEquals("月卡会员", Phone.serverUser(me).getAsJsonObject("vip").getAsJsonObject("vip").get("name").asString)
        // The description screen is finishing once the clock has run 4 s.
        Phone.idleFor(4000)
        assertTrue(desc.isFinishing)
    }

    @Test
    fun buyAnHourCardForACarType() {
        Phone.loginAs(me, "123456")
        // type 2 and selectCarType GAS1 are the route extras for the hour-card listing.
        val shop = Phone.route<Activity>(Router.build("vip").with("type", 2).with("selectCarType", "GAS1"), 3000)
        val screen = Phone.root(shop)
        assertTrue(Phone.texts(screen).toString(), Phone.texts(screen).containsAll(listOf("新能源", "燃油", "5小时卡", "49.0元")))

        Phone.tap(screen, "49.0元", 2000)
        val detail = Phone.open<Activity>(Phone.started(), 2500)
        assertTrue(Phone.texts(Phone.root(detail)).containsAll(listOf("5小时卡", "大众 朗逸", "5.0小时", "49.0元")))
        buy(detail)
        // 200.0 less the 49.0 card leaves 151.0.
        assertEquals(151.0, StandInServer.balance(me), 0.001)
        val card = Phone.serverUser(me).getAsJsonArray("hourCards")[0].asJsonObject
        assertEquals("GAS1", card.get("carType").asString)
        assertEquals(1, card.get("status").asInt)
    }
}
