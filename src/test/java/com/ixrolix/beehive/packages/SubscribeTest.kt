/*
 * Walks a user through the package shop. Home's long-rent button starts FissionActivity, and
 * langyiDetail taps the first package to open PackageDetailActivity, where the plan, the pick-up
 * time and the station are chosen before ordering. The created order is read from StandInServer
 * and its bill is opened. A stubbed Alipay result, with pending payments then completed by hand,
 * leaves the subscription waiting for a car. The second test checks the order button's refusals,
 * plan first and then pick-up time, and the share and back words.
 */
package com.ixrolix.beehive.packages

import android.content.Intent
import android.view.View
import com.ixrolix.beehive.Phone
import com.ixrolix.beehive.PhoneRunner
import com.ixrolix.beehive.R
import com.ixrolix.beehive.common.dialog.WebDialog
import com.ixrolix.beehive.ui.main.HomeActivity
import com.ixrolix.beehive.ui.rental.BillPaymentActivity
import com.ixrolix.beehive.ui.rental.FissionActivity
import com.ixrolix.beehive.ui.share.PackageDetailActivity
import com.alipay.sdk.app.PayTask
import com.ixrolix.beehive.server.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog

/** Job 21: the package shop, a package's plans, pick-up time and station, the order, its bill, then waiting for the car. */
@RunWith(PhoneRunner::class)
class SubscribeTest {

    /** The shop's first package, as a tap on it opens its detail screen. */
    private fun langyiDetail(): PackageDetailActivity {
        val shop = Screens.fission()
        val texts = Phone.texts(shop.window.decorView)
        // Both packages and the monthly price must be listed before the tap, so a missing shop
        // entry fails here with the screen's texts in the message.
        assertTrue(texts.toString(), texts.containsAll(listOf("大众 朗逸 1.5L 自动", "比亚迪 e5", "¥1999.0 /月")))
        Phone.tap(shop.window.decorView, "大众 朗逸 1.5L 自动", 0)
        return Phone.opened(PackageDetailActivity::class.java)
    }

    @Test
    fun choosingPlanTimeAndStationOrdersThePackageAndOpensItsBill() {
        Phone.loginAs("13800000001", "123456")
        val home = Phone.open<HomeActivity>(Intent(Phone.app, HomeActivity::class.java))
        Phone.tap(home.findViewById<View>(R.id.bt_long_rent), 0)
        // Only the started intent is checked; langyiDetail opens its own shop screen afterwards.
        assertEquals(FissionActivity::class.java.name, Phone.started().component!!.className)

        val detail = langyiDetail()
        val root = detail.window.decorView
        Phone.tap(root, "朗逸月租（1个月）")
        Phone.tap(detail.mViewBinding.pickTime, 0)
        // Four days ahead at 10:00 with zero seconds and millis, so the order's useTime matches it
        // exactly.
        val pickUp = Screens.day(4, 10)
        Screens.pick(pickUp)
        val map = detail.mViewBinding.map.map
        // The station is chosen by clicking its map marker, found by its title.
        val station = map.mapScreenMarkers.first { it.title == "杭州市下城区西湖文化广场地下停车场" }
        map.performMarkerClick(station)
        Phone.tap(root, "立即订购")
        // Ordering first shows the agreement dialog, and the order is placed from its 确认订购 button.
        val agreement = ShadowDialog.getLatestDialog() as WebDialog
        Phone.tap(agreement.window!!.decorView, "确认订购", 2600)

        val order = Screens.fissionOrders().single()
        assertEquals(11, order["packageId"].asInt)
        assertEquals(pickUp.timeInMillis, order["useTime"].asLong)
        assertEquals("杭州市下城区西湖文化广场地下停车场", order["location"].asString)
        val toBill = Phone.started()
        assertEquals(BillPaymentActivity::class.java.name, toBill.component!!.className)
        // The bill is opened for this order's id, passed as the orderId extra.
        assertEquals(order["id"].asInt, toBill.getIntExtra("orderId", 0))
        val bill = Phone.open<BillPaymentActivity>(toBill)
        // 1999.0 is the monthly price the shop listed.
        assertTrue(Phone.texts(bill.window.decorView).contains("1999.0"))

        // paid by Ali pay (the provider's notice reaches the server): my package waits for its car
        PayTask.setResultForTests("9000")
        Phone.tap(Phone.scrolledTo(bill.binding.alipay), 0)
        Phone.tap(Phone.scrolledTo(Screens.bound(bill.binding, 41)), 2000)
        StandInServer.pendingPayments().forEach { StandInServer.completePayment(it) }
        // After payment the subscription's state is 0, and the reopened shop screen shows 等待分配车辆.
        assertEquals(0, Screens.subscription("13800000001")["state"].asInt)
        Phone.find(Screens.fission().window.decorView, "等待分配车辆")
    }

    /**
     * Clears the stubbed pay result after every test.
     */
    @After
    fun unpaid() = PayTask.setResultForTests(null)

    @Test
    fun payingWithoutPlanOrPickUpTimeIsRefused() {
        Phone.loginAs("13800000001", "123456")
        val detail = langyiDetail()
        val root = detail.window.decorView
        Phone.tap(root, "立即订购")
        // With nothing chosen, the plan is asked for first.
        assertEquals("请选择套餐", Phone.lastToast())
        Phone.tap(root, "朗逸月租（1个月）")
        Phone.tap(root, "立即订购")
        // With the plan chosen, the pick-up time is asked for next; neither refusal creates an
        // order.
        assertEquals("请选择取车时间", Phone.lastToast())
        assertTrue(Screens.fissionOrders().isEmpty())
        // the share word opens the share sheet; the back word closes the screen
        Phone.tap(Phone.scrolledTo(root, "分享"))
        assertTrue(ShadowDialog.getLatestDialog().findViewById<View>(R.id.share_to_wechat) != null)
        ShadowDialog.getLatestDialog().dismiss()
        Phone.tap(Phone.scrolledTo(root, "返回"))
        // isFinishing shows that the back word closed the detail screen.
        assertTrue(detail.isFinishing)
    }
}
