package com.ixrolix.beehive.packages

import android.content.Intent
import android.view.View
import com.ixrolix.beehive.Phone
import com.ixrolix.beehive.PhoneRunner
import com.ixrolix.beehive.R
import com.ixrolix.beehive.common.dialog.WebDialog
import com.ixrolix.beehive.packages.Screens.open
import com.ixrolix.beehive.packages.Screens.tap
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/** Job 21: the package shop, a package's plans, pick-up time and station, the order, its bill, then waiting for the car. */
@RunWith(PhoneRunner::class)
class SubscribeTest {

    /** The shop's first package, as a tap on it opens its detail screen. */
    private fun langyiDetail(): PackageDetailActivity {
        val shop = Screens.fission()
        val texts = Phone.texts(shop.window.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("大众 朗逸 1.5L 自动", "比亚迪 e5", "¥1999.0 /月")))
        tap(shop.window.decorView, "大众 朗逸 1.5L 自动")
        return open(PackageDetailActivity::class.java, Screens.next())
    }

    @Test
    fun choosingPlanTimeAndStationOrdersThePackageAndOpensItsBill() {
        Phone.loginAs("13800000001", "123456")
        val home = open(HomeActivity::class.java, Intent(RuntimeEnvironment.getApplication(), HomeActivity::class.java))
        home.findViewById<View>(R.id.bt_long_rent).performClick()
        assertEquals(FissionActivity::class.java.name, Screens.next().component!!.className)

        val detail = langyiDetail()
        val root = detail.window.decorView
        tap(root, "朗逸月租（1个月）")
        detail.mViewBinding.pickTime.performClick()
        val pickUp = Screens.day(4, 10)
        Screens.pick(pickUp)
        val map = detail.mViewBinding.map.map
        val station = map.mapScreenMarkers.first { it.title == "杭州市下城区西湖文化广场地下停车场" }
        map.performMarkerClick(station)
        tap(root, "立即订购")
        val agreement = ShadowDialog.getLatestDialog() as WebDialog
        tap(agreement.window!!.decorView, "确认订购")
        Phone.idleFor(1500)

        val order = Screens.fissionOrders().single()
        assertEquals(11, order["packageId"].asInt)
        assertEquals(pickUp.timeInMillis, order["useTime"].asLong)
        assertEquals("杭州市下城区西湖文化广场地下停车场", order["location"].asString)
        val toBill = Screens.next()
        assertEquals(BillPaymentActivity::class.java.name, toBill.component!!.className)
        assertEquals(order["id"].asInt, toBill.getIntExtra("orderId", 0))
        val bill = open(BillPaymentActivity::class.java, toBill)
        assertTrue(Phone.texts(bill.window.decorView).contains("1999.0"))

        // paid by Ali pay (the provider's notice reaches the server): my package waits for its car
        PayTask.setResultForTests("9000")
        bill.binding.alipay.performClick()
        Screens.bound(bill.binding, 41).performClick()
        Phone.idleFor(2000)
        StandInServer.pendingPayments().forEach { StandInServer.completePayment(it) }
        assertEquals(0, Screens.subscription("13800000001")["state"].asInt)
        assertTrue(Phone.texts(Screens.fission().window.decorView).contains("等待分配车辆"))
    }

    @After
    fun unpaid() = PayTask.setResultForTests(null)

    @Test
    fun payingWithoutPlanOrPickUpTimeIsRefused() {
        Phone.loginAs("13800000001", "123456")
        val detail = langyiDetail()
        val root = detail.window.decorView
        tap(root, "立即订购")
        assertEquals("请选择套餐", Phone.lastToast())
        tap(root, "朗逸月租（1个月）")
        tap(root, "立即订购")
        assertEquals("请选择取车时间", Phone.lastToast())
        assertTrue(Screens.fissionOrders().isEmpty())
    }
}
