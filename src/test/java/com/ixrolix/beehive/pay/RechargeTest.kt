/*
 * Tops up by opening the recharge route directly. The first test picks 100元, ticks the agreement
 * that enables the pay button and pays with Alipay, which the app reports as 支付失败. The pending
 * top-up is then completed on StandInServer, which credits 100 plus the 10 gift, and the top-up
 * shows in the history. The second test checks that the custom-amount dialog refuses a lone dot
 * and accepts 20.
 */
package com.ixrolix.beehive.pay

import android.widget.Button
import android.app.Activity
import android.widget.EditText
import android.widget.TextView
import com.chenenyu.router.Router
import com.ixrolix.beehive.Phone
import com.ixrolix.beehive.PhoneRunner
import com.ixrolix.beehive.R
import com.ixrolix.beehive.server.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog

/** Job 30: top up from the route "recharge" (nothing in the app opens it) and see the top-up history. */
@RunWith(PhoneRunner::class)
class RechargeTest {
    private val me = "13800000001"

    @Test
    fun aliTopUpReportsUnpaidAndTheSettledTopUpIsInTheHistory() {
        Phone.loginAs(me, "123456")
        val top = Phone.route<Activity>(Router.build("recharge"), 2500)
        val screen = Phone.root(top)
        assertTrue(Phone.texts(screen).toString(), Phone.texts(screen).containsAll(listOf("100元", "送10元", "200元", "送30元", "500元", "送100元")))

        Phone.tap(screen, "100元")
        val pay = top.findViewById<Button>(R.id.btnPay)
        assertFalse(pay.isEnabled) // the agreement is not ticked yet
        Phone.tap(screen, "我已阅读并同意充值协议")
        Phone.find(screen, "微信支付")
        Phone.tap(screen, "支付宝支付")
        Phone.tap(pay, 1500)
        assertEquals("支付失败", Phone.lastToast())
        // The failed payment leaves the starting 200.0 balance untouched.
        assertEquals(200.0, StandInServer.balance(me), 0.001)

        // the payment provider's notice settles the top-up later: 100 plus 10 gift
        StandInServer.completePayment(StandInServer.pendingPayments().single())
        // 200.0 + 100 + the 10 gift = 310.0.
        assertEquals(310.0, StandInServer.balance(me), 0.001)
        Phone.tap(screen, "充值记录")
        val history = Phone.open<Activity>(Phone.started(), 2500)
        assertTrue(Phone.texts(Phone.root(history)).containsAll(listOf("充值100.0元", "赠送10.0元", "支付宝")))
    }

    @Test
    fun aCustomAmountThatIsNoNumberIsAskedForAgain() {
        Phone.loginAs(me, "123456")
        val top = Phone.route<Activity>(Router.build("recharge"), 2500)
        Phone.tap(Phone.root(top), "自定义金额")
        val dialog = ShadowDialog.getLatestDialog()
        // A lone dot is not a number, so the amount is asked for again.
        dialog.findViewById<EditText>(R.id.et_money).setText(".")
        Phone.tap(dialog.window!!.decorView, "确定")
        assertEquals("请输入充值金额", Phone.lastToast())
        dialog.findViewById<EditText>(R.id.et_money).setText("20")
        Phone.tap(dialog.window!!.decorView, "确定")
        // The valid 20 is shown as ￥20.0 on the custom pay label.
        assertEquals("￥20.0", top.findViewById<TextView>(R.id.tv_custom_pay).text.toString())
    }
}
