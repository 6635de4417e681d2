/*
 * Requests invoices from the wallet and checks them through the app's own API client.
 * invoiceScreen goes from me to 钱包 to 发票. requestScreen ticks the first two trips, 63.3 and 23.5,
 * for 86.8 and moves on, and fill writes the title and email and submits. The tests check the
 * stored total, select-all, the empty-title refusal, and the history after an apply call made
 * straight through the API.
 */
package com.ixrolix.beehive.records

import com.ixrolix.beehive.Phone
import com.ixrolix.beehive.PhoneRunner
import com.ixrolix.beehive.R
import com.ixrolix.beehive.base.net.Api
import com.ixrolix.beehive.requestEntity.RequestInvoiceRequest
import com.ixrolix.beehive.requestEntity.BaseRequest
import com.ixrolix.beehive.ui.main.personal.wallet.WalletActivity
import com.ixrolix.beehive.ui.main.personal.wallet.invoice.InvoiceActivity
import com.ixrolix.beehive.ui.main.personal.wallet.invoice.InvoiceDetailActivity
import com.ixrolix.beehive.ui.main.personal.wallet.invoice.InvoiceHistoryActivity
import com.ixrolix.beehive.ui.main.personal.wallet.invoice.RequestInvoiceActivity
import android.widget.CheckBox
import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/** Jobs 36 and 37: request an invoice for finished trips, then its history and details (wallet, 开发票). */
@RunWith(PhoneRunner::class)
class InvoiceTest {
    private val me = "13800000001"

    private fun invoiceScreen(): InvoiceActivity {
        Phone.loginAs(me, "123456")
        Phone.tap(Screens.me().root, "钱包")
        Phone.tap(Phone.root(Phone.opened(WalletActivity::class.java)), "发票")
        return Phone.opened(InvoiceActivity::class.java)
    }

    private fun requestScreen(): RequestInvoiceActivity {
        val invoices = invoiceScreen()
        val list = invoices.binding.list
        // Three finished trips are listed: 63.3 + 23.5 + 38.4 = 125.2, the select-all total below.
        assertTrue(Phone.texts(list).containsAll(listOf("63.3元", "23.5元", "38.4元")))
        // The next button must be disabled while no trip is ticked.
        assertFalse("next without a trip", Phone.find(invoices.binding.root, "下一步").isEnabled)
        Phone.tap(list.getChildAt(0), 300)
        Phone.tap(list.getChildAt(1), 300)
        // The first two rows give 63.3 + 23.5 = 86.8.
        Phone.find(invoices.binding.root, "2个行程 共86.8元")
        Phone.tap(invoices.binding.root, "下一步")
        return Phone.opened(RequestInvoiceActivity::class.java)
    }

    /** What the server now holds, asked through the app's client. */
    private fun history() = Api.getInstance().service.getInvoiceHistory(BaseRequest()).blockingFirst().invoices

    private fun fill(screen: RequestInvoiceActivity, title: String) {
        // The first field takes the title and the last the email; any fields between them stay
        // empty.
        val fields = Phone.all(screen.binding.root).filterIsInstance<EditText>()
        fields[0].setText(title)
        fields.last().setText("zs@example.com")
        Phone.tap(screen.binding.root, "提交", 1500)
    }

    @Test
    fun twoChosenTripsWithATitleBecomeAnInvoiceOfTheirTotal() {
        val request = requestScreen()
        fill(request, "张三")
        val dialog = ShadowDialog.getLatestDialog()
        // Success is shown in a dialog and compared with the app's own string resource.
        assertTrue(Phone.texts(dialog.window!!.decorView).contains(RuntimeEnvironment.getApplication().getString(R.string.fapiao_success)))
        val invoices = history()
        assertEquals(1, invoices.size)
        assertEquals("张三", invoices[0].invoiceTitle)
        // The invoice's count is the 86.8 sum of the two ticked trips.
        assertEquals(86.8, invoices[0].count, 0.001)
    }

    @Test
    fun selectAllTicksEveryTripAndShowsTheirTotal() {
        val root = invoiceScreen().binding.root
        Phone.tap(root, "全选")
        assertTrue((Phone.find(root, "全选") as CheckBox).isChecked)
        Phone.find(root, "3个行程 共125.2元")
        // A second tap unticks every trip, back to 0 trips and 0.0.
        Phone.tap(root, "全选")
        Phone.find(root, "0个行程 共0.0元")
    }

    @Test
    fun anEmptyTitleIsRefused() {
        fill(requestScreen(), "")
        assertEquals("请输入发票抬头", Phone.lastToast())
        // The refused request leaves the history empty.
        assertEquals(0, history().size)
    }

    @Test
    fun historyListsTheRequestedInvoiceAndOpensItsDetails() {
        val invoices = invoiceScreen()
        Phone.tap(Phone.root(invoices), "开票历史")
        // Before any request the history shows its empty text.
        Phone.find(Phone.opened(InvoiceHistoryActivity::class.java).binding.root, "暂无开票记录")

        // Applies for trip 9001 alone, straight through the API; its 38.4 then shows in the
        // history.
        Api.getInstance().service.personalInvoiceApply(RequestInvoiceRequest(listOf(9001), "张三", "租车服务费", "zs@example.com")).blockingFirst()
        // The history is opened again so that it loads the new record.
        Phone.tap(Phone.root(invoices), "开票历史")
        val history = Phone.opened(InvoiceHistoryActivity::class.java)
        assertTrue(Phone.texts(history.binding.root).containsAll(listOf("张三", "开票中", "38.4元")))
        Phone.tap(history.binding.root, "张三")
        val detail = Phone.opened(InvoiceDetailActivity::class.java)
        assertTrue(Phone.texts(detail.window.decorView).containsAll(listOf("张三", "zs@example.com", "38.4")))
    }
}
