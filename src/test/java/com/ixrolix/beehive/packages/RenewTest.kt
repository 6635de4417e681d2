/*
 * Renews a subscription from my car page and pays the renewal bill with a stubbed Alipay result,
 * then checks that the server extends expireTime. The first test chooses the quarter plan on
 * PackageDetailActivity. The second uses a rent-to-own user's 续费 button, which orders the monthly
 * payment directly. Each test completes StandInServer's pending payments by hand, standing in for
 * the provider's notice, before it reads the new expiry; @After clears the stubbed pay result.
 */
package com.ixrolix.beehive.packages

import android.content.Intent
import com.alipay.sdk.app.PayTask
import com.google.gson.JsonParser
import com.ixrolix.beehive.Phone
import com.ixrolix.beehive.PhoneRunner
import com.ixrolix.beehive.server.StandInServer
import com.ixrolix.beehive.ui.rental.BillPaymentActivity
import com.ixrolix.beehive.ui.rental.FissionActivity
import com.ixrolix.beehive.ui.share.PackageDetailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** Job 25: renewing my package from my car page, then paying its bill. */
@RunWith(PhoneRunner::class)
class RenewTest {
    /**
     * Resets the stubbed pay result after each test, so the next test starts without it.
     */
    @After
    fun unpaid() = PayTask.setResultForTests(null)

    @Test
    fun renewingAQuarterOpensItsBillAndPayingExtendsTheSubscription() {
        Phone.loginAs("13800000003", "654321")
        // Read before renewing so that the extension can be checked as a difference.
        val expires = Screens.subscription("13800000003")["expireTime"].asLong
        val fission = Screens.fission()
        val page = Screens.myCar(fission)
        // mboundView26 of the my-car binding has no id, so Screens.bound fetches it by reflection;
        // tapping it opens the package detail screen.
        Phone.tap(Phone.scrolledTo(Screens.bound(page, 26)), 2100)
        val detail = Phone.opened(PackageDetailActivity::class.java)
        Phone.tap(detail.window.decorView, "朗逸季租（3个月）")
        Phone.tap(detail.window.decorView, "立即订购", 2600)

        // single() also asserts that the renewal created exactly one order.
        val order = Screens.fissionOrders().single()
        assertEquals(12, order["packageId"].asInt)
        assertTrue(order["renew"].asBoolean)
        val bill = Phone.opened(BillPaymentActivity::class.java)
        assertTrue(Phone.texts(bill.window.decorView).contains("5697.0"))

        // PayTask returns this code to the app instead of calling the real provider.
        PayTask.setResultForTests("9000")
        Phone.tap(Phone.scrolledTo(bill.binding.alipay), 0)
        // The id-less view mboundView41 of the bill is reached by reflection and tapped to submit
        // the payment.
        Phone.tap(Phone.scrolledTo(Screens.bound(bill.binding, 41)), 2000)
        assertEquals("支付成功", Phone.lastToast())
        // the payment provider's notice reaches the server
        StandInServer.pendingPayments().forEach { StandInServer.completePayment(it) }
        val renewed = Screens.subscription("13800000003")
        // A quarter adds 90 days: 90 × 86,400,000 ms = 7,776,000,000 ms on top of the old
        // expireTime.
        assertEquals(expires + 90 * 86400000L, renewed["expireTime"].asLong)
        assertEquals(12, renewed["rentalPackageId"].asInt)
    }


    @Test
    fun renewingARentToOwnPackageChargesTheMonthlyPayment() {
        Phone.loginAs("13800000005", "123456")
        // The expiry before renewal, compared after payment.
        val expires = Phone.serverUser("13800000005").getAsJsonObject("subscription")["expireTime"].asLong
        val fission = Phone.open<FissionActivity>(Intent(Phone.app, FissionActivity::class.java))
        // On this user's car page 续费 creates the renewal order at once, with no package detail
        // screen in between.
        Phone.tap(Phone.scrolledTo(Phone.root(fission), "续费"), 2000)
        val order = JsonParser().parse(StandInServer.fissionOrdersJson()).asJsonArray.single().asJsonObject
        assertTrue(order["renew"].asBoolean)
        // The renewal is charged at the monthly payment, 1599.0.
        assertEquals(1599.0, order["amount"].asDouble, 0.001)
        val bill = Phone.opened(BillPaymentActivity::class.java)
        assertTrue(Phone.texts(Phone.root(bill)).contains("1599.0"))

        PayTask.setResultForTests("9000")
        Phone.tap(Phone.scrolledTo(bill.binding.alipay))
        Phone.tap(Phone.scrolledTo(Phone.root(bill), "确认支付"), 2000)
        assertEquals("支付成功", Phone.toastShown())
        StandInServer.pendingPayments().forEach { StandInServer.completePayment(it) }
        // One month adds 30 days, 2,592,000,000 ms.
        assertEquals(expires + 30 * 86400000L, Phone.serverUser("13800000005").getAsJsonObject("subscription")["expireTime"].asLong)
    }
}
