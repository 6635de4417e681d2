/*
 * Pays or pre-authorises a deposit on PayDepositActivity and checks the result on the server and
 * on the screen that follows. The @Before step logs in, opens the screen by route and checks its
 * layout. Each test then chooses a way to pay and calls pay, which taps the pay button and returns
 * the next started activity, or null if none started. PayTask.setResultForTests sets what the pay
 * task answers; @After sets it back to null, so each test starts unpaid. A payment reaches the
 * stored user only after the test completes the server's pending payments.
 */
package com.ixrolix.beehive.identity

import android.content.Intent
import android.view.View
import android.webkit.WebView
import com.alipay.sdk.app.PayTask
import com.chenenyu.router.Router
import com.ixrolix.beehive.Phone
import com.ixrolix.beehive.PhoneRunner
import com.ixrolix.beehive.R
import com.ixrolix.beehive.server.StandInServer
import com.ixrolix.beehive.ui.main.personal.wallet.deposit.AntAuthActivity
import com.ixrolix.beehive.ui.main.personal.wallet.deposit.DepositStatusActivity
import com.ixrolix.beehive.ui.main.personal.wallet.deposit.PayDepositActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 8: the deposit screen as the home banner's "去交押金" opens it, for a verified user without deposit. */
@RunWith(PhoneRunner::class)
class PayDepositTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var screen: PayDepositActivity

    @Before
    fun open() {
        Phone.loginAs("13800000076", "123456")
        screen = Phone.route(Router.build("payDeposit"), 1000)
        // the amount still to pay comes from the server: the required 500 less the 0 paid, beside its caption
        val root = Phone.root(screen)
        // A shared parent view is how the test checks that the amount sits beside its caption.
        assertEquals(Phone.find(root, "押金金额").parent, Phone.find(root, "500.0").parent)
        // each way to pay is named, above the pay button
        fun y(v: View) = IntArray(2).also { v.getLocationOnScreen(it) }[1]
        // A smaller y means higher on screen, so every payment label must be above the pay button;
        // the label itself is the failure message.
        listOf("微信支付", "支付宝支付", "支付宝预授权").forEach { assertTrue(it, y(Phone.find(root, it)) < y(screen.mViewBinding.btnDeposit)) }
    }

    @After
    fun unpaidAgain() = PayTask.setResultForTests(null)

    private fun pay(): Intent? {
        Phone.tap(screen.mViewBinding.btnDeposit, 1500)
        // nextStartedActivity removes the intent it returns and gives null when nothing was
        // started.
        return shadowOf(app).nextStartedActivity
    }

    private fun deposit() = Phone.serverUser("13800000076")

    @Test
    fun aliPayPaidMakesTheDepositPaid() {
        PayTask.setResultForTests("9000")
        val next = pay()!!
        assertEquals("支付成功", Phone.lastToast())
        assertTrue(screen.isFinishing)
        // Ali pay's notice reaches the server, which now holds the deposit
        StandInServer.pendingPayments().forEach { StandInServer.completePayment(it) }
        assertEquals(500.0, deposit().get("deposit").asDouble, 0.001)
        val status = Phone.open<DepositStatusActivity>(next)
        assertEquals("¥500.0", status.mViewBinding.tvDeposit.text.toString())
        assertEquals("您已支付500.0元押金，开始用车吧", status.mViewBinding.tvHint.text.toString())
    }

    @Test
    fun unpaidAliPayAndMissingWxAppLeaveTheDepositUnpaid() {
        // With no result set, the default way to pay fails, a failure toast is shown and no screen
        // starts.
        assertNull(pay())
        assertEquals("支付失败", Phone.lastToast())
        // WeChat is chosen next; without its client installed, pay starts nothing and asks for the
        // install.
        Phone.tap(Phone.root(screen), "微信支付")
        assertNull(pay())
        assertEquals("请先安装微信客户端", Phone.lastToast())
        assertEquals(0.0, deposit().get("deposit").asDouble, 0.001)
    }

    @Test
    fun creditPreAuthorisationFreezesTheDeposit() {
        Phone.tap(screen.mViewBinding.verifyCredit)
        val auth = Phone.open<AntAuthActivity>(Phone.started())
        // The credit check opens AntAuthActivity, whose web view loads the pre-authorisation
        // address.
        assertEquals("alipays://platformapi/startapp?appId=preauth", shadowOf(auth.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)

        Phone.tap(Phone.root(screen), "支付宝预授权")
        // Pre-authorisation fails in the same way while no pay result is set, and succeeds once
        // "9000" is set.
        assertNull(pay())
        assertEquals("支付宝预授权失败", Phone.lastToast())
        PayTask.setResultForTests("9000")
        val next = pay()!!
        assertEquals("支付宝预授权成功", Phone.lastToast())
        StandInServer.pendingPayments().forEach { StandInServer.completePayment(it) }
        // Pre-authorisation sets the depositFree flag on the server instead of a paid amount.
        assertTrue(deposit().get("depositFree").asBoolean)
        val status = Phone.open<DepositStatusActivity>(next)
        assertEquals("您已经通过支付宝预授权，\n冻结金额为500.0元，\n即日起30天后会自动解冻。", status.mViewBinding.tvHint.text.toString())
    }
}
