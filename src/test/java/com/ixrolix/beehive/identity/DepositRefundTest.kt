/*
 * Follows a user's deposit through the wallet and the server's records. walletDeposit opens the
 * wallet by its router name, taps the deposit row and returns whatever screen that row starts.
 * Before a refund this is the status screen; after one it is the refund schedule. askRefund needs
 * an open DepositStatusActivity, because it taps that screen's refund button and then a button in
 * the agreement WebDialog. The tests read the stored user with Phone.serverUser and move the
 * server's clock with StandInServer.advanceMinutes.
 */
package com.ixrolix.beehive.identity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import com.chenenyu.router.Router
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/** Job 9: the deposit status from the wallet, a refund request and its progress as the server holds them. */
@RunWith(PhoneRunner::class)
class DepositRefundTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /** The wallet's deposit row, as the personal menu's wallet entry opens the wallet; returns the screen it starts. */
    private fun walletDeposit(): Intent {
        Phone.tap(Phone.root(Phone.route<WalletActivity>(Router.build("wallet"), 1000)), "押金")
        return Phone.started()
    }

    /** Refund button, then the agreement dialog's "申请退款". */
    private fun askRefund(status: DepositStatusActivity) {
        Phone.tap(status.mViewBinding.btnRefund)
        // The cast fails if the latest dialog is anything other than the agreement WebDialog.
        val agreement = ShadowDialog.getLatestDialog() as WebDialog
        // single requires exactly one button in the dialog with that label.
        Phone.tap(Phone.all(agreement.window!!.decorView).filterIsInstance<Button>().single { it.text.toString() == "申请退款" })
    }

    private fun texts(a: Activity) = Phone.texts(a.window.decorView)

    @Test
    fun refundThePaidDepositAndFollowIt() {
        Phone.loginAs("13800000001", "123456")
        val status = Phone.open<DepositStatusActivity>(walletDeposit(), 1000)
        assertEquals("¥500.0", status.mViewBinding.tvDeposit.text.toString())
        askRefund(status)
        val done = ShadowDialog.getLatestDialog()
        // On failure the message shows the status screen's texts, which helps when the success
        // dialog never appears.
        assertTrue(texts(status).toString(), Phone.texts(done.window!!.decorView).contains("申请提现成功"))
        Phone.tap(done.findViewById<View>(R.id.ok))
        // Confirming the success dialog closes the status screen.
        assertTrue(status.isFinishing)
        val user = Phone.serverUser("13800000001")
        // The server keeps the deposit as a double, so the comparison allows 0.001 tolerance;
        // after the refund it is 0.
        assertEquals(0.0, user.get("deposit").asDouble, 0.001)
        val refundId = user.get("refundingId").asString

        // the wallet now sends the deposit row to the refund's progress
        val schedule = walletDeposit()
        // The server stores the refund id as a string, while the wallet passes it as a long extra;
        // the default of 0 makes a missing extra fail.
        assertEquals(refundId.toLong(), schedule.getLongExtra("refundId", 0))
        assertTrue(texts(Phone.open<RefundScheduleActivity>(schedule, 1000)).contains("退款申请已提交，预计3-7个工作日到账"))
        // Three days on the server clock, 3 * 24 * 60 minutes, moves the refund from submitted to
        // arrived.
        StandInServer.advanceMinutes(3 * 24 * 60)
        assertTrue(texts(Phone.open<RefundScheduleActivity>(schedule, 1000)).contains("退款已到账"))

        // the deposit and its details show it returned
        val deposit = Phone.open<DepositActivity>(Intent(app, DepositActivity::class.java), 1000)
        assertTrue(texts(deposit).contains("¥0.0"))
        // The details screen lists the refund as a negative 500.0 entry.
        assertTrue(texts(Phone.route<DepositDetailActivity>(Router.build("depositDetail"), 1000)).contains("押金退款  -500.0元"))
    }

    @Test
    fun refundWithNoDepositPaidIsRefused() {
        Phone.loginAs("13800000076", "123456")
        // This user has paid nothing, so the status screen is opened directly by route, with
        // status 0, rather than through the wallet.
        val status = Phone.route<DepositStatusActivity>(Router.build("deposit_status").with("title", "押金").with("status", 0), 1000)
        assertEquals("¥0.0", status.mViewBinding.tvDeposit.text.toString())
        askRefund(status)
        assertEquals("没有可退还的押金", Phone.lastToast())
        // A refused refund leaves the status screen open.
        assertFalse(status.isFinishing)
    }
}
