package com.ixrolix.beehive.packages

import com.alipay.sdk.app.PayTask
import com.ixrolix.beehive.Phone
import com.ixrolix.beehive.PhoneRunner
import com.ixrolix.beehive.server.StandInServer
import com.ixrolix.beehive.ui.rental.BillPaymentActivity
import com.ixrolix.beehive.ui.share.PackageDetailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** Job 25: renewing my package from my car page, then paying its bill. */
@RunWith(PhoneRunner::class)
class RenewTest {
    @After
    fun unpaid() = PayTask.setResultForTests(null)

    @Test
    fun renewingAQuarterOpensItsBillAndPayingExtendsTheSubscription() {
        Phone.loginAs("13800000003", "654321")
        val expires = Screens.subscription("13800000003")["expireTime"].asLong
        val fission = Screens.fission()
        val page = Screens.myCar(fission)
        Phone.tap(Screens.scrolledTo(Screens.bound(page, 26)), 2100)
        val detail = Phone.opened(PackageDetailActivity::class.java)
        Phone.tap(detail.window.decorView, "朗逸季租（3个月）")
        Phone.tap(detail.window.decorView, "立即订购", 2600)

        val order = Screens.fissionOrders().single()
        assertEquals(12, order["packageId"].asInt)
        assertTrue(order["renew"].asBoolean)
        val bill = Phone.opened(BillPaymentActivity::class.java)
        assertTrue(Phone.texts(bill.window.decorView).contains("5697.0"))

        PayTask.setResultForTests("9000")
        Phone.tap(Screens.scrolledTo(bill.binding.alipay), 0)
        Phone.tap(Screens.scrolledTo(Screens.bound(bill.binding, 41)), 2000)
        assertEquals("支付成功", Phone.lastToast())
        // the payment provider's notice reaches the server
        StandInServer.pendingPayments().forEach { StandInServer.completePayment(it) }
        val renewed = Screens.subscription("13800000003")
        assertEquals(expires + 90 * 86400000L, renewed["expireTime"].asLong)
        assertEquals(12, renewed["rentalPackageId"].asInt)
    }
}
