package com.ixrolix.beehive.identity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import com.chenenyu.router.Router
import com.google.gson.JsonParser
import com.ixrolix.beehive.Phone
import com.ixrolix.beehive.PhoneRunner
import com.ixrolix.beehive.R
import com.ixrolix.beehive.common.dialog.WebDialog
import com.ixrolix.beehive.server.StandInServer
import com.ixrolix.beehive.ui.main.personal.wallet.WalletActivity
import com.ixrolix.beehive.ui.main.personal.wallet.deposit.DepositActivity
import com.ixrolix.beehive.ui.main.personal.wallet.deposit.DepositDetailActivity
import com.ixrolix.beehive.ui.main.personal.wallet.deposit.DepositStatusActivity
import com.ixrolix.beehive.ui.main.personal.wallet.deposit.RefundScheduleActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Job 9: the deposit status from the wallet, a refund request and its progress as the server holds them. */
@RunWith(PhoneRunner::class)
class DepositRefundTest {
    private val app get() = RuntimeEnvironment.getApplication()

    private fun <T : Activity> open(type: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(type, intent).setup().get().also { Phone.idleFor(1000) }

    /** The wallet's deposit row, as the personal menu's wallet entry opens the wallet; returns the screen it starts. */
    private fun walletDeposit(): Intent {
        Router.build("wallet").go(app)
        open(WalletActivity::class.java, shadowOf(app).nextStartedActivity).mViewBinding.tvDeposit.performClick()
        Phone.idleFor(1000)
        return shadowOf(app).nextStartedActivity
    }

    /** Refund button, then the agreement dialog's "申请退款". */
    private fun askRefund(status: DepositStatusActivity) {
        status.mViewBinding.btnRefund.performClick()
        val agreement = ShadowDialog.getLatestDialog() as WebDialog
        ArrayList<View>().also { agreement.window!!.decorView.findViewsWithText(it, "申请退款", View.FIND_VIEWS_WITH_TEXT) }
            .filterIsInstance<Button>().single().performClick()
        Phone.idleFor(1000)
    }

    private fun texts(a: Activity) = Phone.texts(a.window.decorView)

    @Test
    fun refundThePaidDepositAndFollowIt() {
        Phone.loginAs("13800000001", "123456")
        val status = open(DepositStatusActivity::class.java, walletDeposit())
        assertEquals("¥500.0", status.mViewBinding.tvDeposit.text.toString())
        askRefund(status)
        val done = ShadowDialog.getLatestDialog()
        assertTrue(texts(status).toString(), Phone.texts(done.window!!.decorView).contains("申请提现成功"))
        done.findViewById<View>(R.id.ok).performClick()
        assertTrue(status.isFinishing)
        val user = JsonParser().parse(StandInServer.userJson("13800000001")).asJsonObject
        assertEquals(0.0, user.get("deposit").asDouble, 0.001)
        val refundId = user.get("refundingId").asString

        // the wallet now sends the deposit row to the refund's progress
        val schedule = walletDeposit()
        assertEquals(refundId.toLong(), schedule.getLongExtra("refundId", 0))
        assertTrue(texts(open(RefundScheduleActivity::class.java, schedule)).contains("退款申请已提交，预计3-7个工作日到账"))
        StandInServer.advanceMinutes(3 * 24 * 60)
        assertTrue(texts(open(RefundScheduleActivity::class.java, schedule)).contains("退款已到账"))

        // the deposit and its details show it returned
        val deposit = open(DepositActivity::class.java, Intent(app, DepositActivity::class.java))
        assertTrue(texts(deposit).contains("¥0.0"))
        Router.build("depositDetail").go(app)
        assertTrue(texts(open(DepositDetailActivity::class.java, shadowOf(app).nextStartedActivity)).contains("押金退款  -500.0元"))
    }

    @Test
    fun refundWithNoDepositPaidIsRefused() {
        Phone.loginAs("13800000076", "123456")
        Router.build("deposit_status").with("title", "押金").with("status", 0).go(app)
        val status = open(DepositStatusActivity::class.java, shadowOf(app).nextStartedActivity)
        assertEquals("¥0.0", status.mViewBinding.tvDeposit.text.toString())
        askRefund(status)
        assertEquals("没有可退还的押金", Phone.lastToast())
        assertFalse(status.isFinishing)
    }
}
