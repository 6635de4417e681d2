/*
 * Opens the bill of order 9005 through the billPayment route and pays it in several ways, checking
 * the balance, coupon, staff quota and order state that StandInServer then holds. openBill logs in
 * the payer and routes with suggest set; the first test sees SuggestActivity start after payment.
 * The refusal tests, with too little balance or with no pay type chosen, expect the balance
 * untouched and the order still WAIT_PAY.
 */
package com.ixrolix.beehive.pay

import com.chenenyu.router.Router
import com.ixrolix.beehive.Phone
import com.ixrolix.beehive.PhoneRunner
import com.ixrolix.beehive.server.ServerState
import com.ixrolix.beehive.server.StandInServer
import com.ixrolix.beehive.ui.main.personal.wallet.CouponActivity
import com.ixrolix.beehive.ui.rental.BillPaymentActivity
import com.ixrolix.beehive.ui.rental.SuggestActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Job 19: the bill of a finished trip (order 9005, fee 12.00; the payer has 50.00 and a 5.00 coupon). */
@RunWith(PhoneRunner::class)
class BillPaymentTest {
    private val payer = "13900000007"

    /** The bill as GoViewModel opens it for a trip waiting for payment. */
    private fun openBill(): BillPaymentActivity {
        Phone.loginAs(payer, "123456")
        return Phone.route(Router.build("billPayment").with("orderId", 9005).with("suggest", true), 3000)
    }

    /**
     * Reads the order through pay Screens' reflection helper, because the server's records come
     * from another class loader.
     */
    private fun orderState() = Screens.order(9005).get("state").asInt


    @Test
    fun payByBalanceWithACouponLeaves43AndOpensTheRating() {
        val bill = openBill()
        val screen = Phone.root(bill)
        // Before a coupon the whole 12.0 fee is taken from the balance, shown as -¥12.0.
        assertTrue(Phone.texts(screen).toString(), Phone.texts(screen).containsAll(listOf("¥12.0", "-¥12.0", "无需优惠券")))
        // the pay rows are named
        listOf("还需支付", "微信支付", "支付宝支付").forEach { Phone.find(screen, it) }

        Phone.tap(screen, "优惠券")
        val choose = Phone.started()
        val coupons = Phone.open<CouponActivity>(choose, 2000)
        Phone.tap(Phone.root(coupons), "¥5.0")
        // The coupon screen's result is handed back to the bill through its shadow, using the
        // intent the bill started.
        shadowOf(bill).receiveResult(choose, shadowOf(coupons).resultCode, shadowOf(coupons).resultIntent)
        Phone.idleFor(200)
        assertTrue(Phone.texts(bill.binding.coupon).contains("-5.0"))
        // The 12.0 fee less the 5.0 coupon leaves 7.0 to take from the balance.
        assertEquals("-¥7.0", bill.binding.viewModel!!.accountPay.get())

        Phone.tap(screen, "确认支付", 2000)
        assertEquals("支付成功", Phone.lastToast())
        // 50.00 less 7.00 leaves 43.0.
        assertEquals(43.0, StandInServer.balance(payer), 0.001)
        assertEquals(ServerState.WAIT_COMMENT, orderState())
        assertTrue(Phone.serverUser(payer).getAsJsonArray("coupons")[0].asJsonObject.get("used").asBoolean)

        // The clock is run 2.5 s before the rating screen is looked for.
        Phone.idleFor(2500)
        val rating = Phone.started()
        assertEquals(SuggestActivity::class.java.name, rating.component!!.className)
        assertEquals(9005, rating.getIntExtra("orderId", -1))
        assertTrue(bill.isFinishing)
    }

    @Test
    fun companyPaymentSettlesFromTheQuotaAloneAndLeavesThePersonalBalance() {
        val bill = openBill()
        val screen = Phone.root(bill)
        // the user scrolls the bill down to the payer row (the pay-type switch) and chooses the company
        Phone.tap(Phone.scrolledTo(bill.binding.payTypePersonal))
        Phone.tap(ShadowDialog.getLatestDialog().window!!.decorView, "企业支付")
        Phone.tap(Phone.scrolledTo(screen, "确认支付"))
        assertEquals("支付成功", Phone.toastShown())
        // The balance stays at 50.0 and the staff quota pays the 12.0 fee; 88.0 left means the
        // quota held 100.0.
        assertEquals(50.0, StandInServer.balance(payer), 0.001)
        assertEquals(88.0, Phone.serverUser(payer).getAsJsonObject("staff").get("staffQuotaBalance").asDouble, 0.001)
        assertEquals(ServerState.WAIT_COMMENT, orderState())
    }

    @Test
    fun payByBalanceWithTooLittleBalanceIsRefused() {
        val bill = openBill()
        assertEquals("-¥12.0", bill.binding.viewModel!!.accountPay.get())
        // the balance was spent elsewhere after the bill was shown
        Screens.setBalance(payer, 5.0)

        Phone.tap(Phone.root(bill), "确认支付", 2000)
        assertEquals("创建交易失败:余额不足", Phone.lastToast())
        assertEquals(5.0, StandInServer.balance(payer), 0.001)
        // Nothing is charged, the order stays WAIT_PAY and the bill stays open.
        assertEquals(ServerState.WAIT_PAY, orderState())
        assertFalse(bill.isFinishing)
    }

    @Test
    fun noPaymentTypeChosenGoesToWxWhichIsNotInstalled() {
        // Set before the bill opens, so the 3.0 balance comes off the 12.0 fee and 9.0 remains to
        // pay.
        Screens.setBalance(payer, 3.0)
        val bill = openBill()
        assertEquals("¥9.0", bill.binding.viewModel!!.actualPayment.get())
        // Neither WeChat nor Alipay is ticked, and confirming goes to WeChat, which the test
        // expects to be missing.
        assertFalse(bill.binding.wepay.checkBox.isChecked || bill.binding.alipay.checkBox.isChecked)

        Phone.tap(Phone.root(bill), "确认支付", 2000)
        assertEquals("请先安装微信客户端", Phone.lastToast())
        assertEquals(3.0, StandInServer.balance(payer), 0.001)
        assertEquals(ServerState.WAIT_PAY, orderState())
    }
}
