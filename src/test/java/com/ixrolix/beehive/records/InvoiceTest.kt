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
        Screens.click(Screens.me().root, "钱包")
        val wallet = Screens.opened(WalletActivity::class.java)
        wallet.binding.tvInvoice.performClick()
        return Screens.opened(InvoiceActivity::class.java)
    }

    private fun requestScreen(): RequestInvoiceActivity {
        val invoices = invoiceScreen()
        val list = invoices.binding.list
        assertTrue(Phone.texts(list).containsAll(listOf("63.3元", "23.5元", "38.4元")))
        val next = Screens.find(invoices.binding.root, "下一步")!!
        assertFalse("next without a trip", next.isEnabled)
        list.getChildAt(0).performClick()
        list.getChildAt(1).performClick()
        Phone.idleFor(300)
        val shown = Phone.texts(invoices.binding.root)
        assertTrue(shown.toString(), shown.contains("2个行程 共86.8元"))
        Screens.click(invoices.binding.root, "下一步")
        return Screens.opened(RequestInvoiceActivity::class.java)
    }

    /** What the server now holds, asked through the app's client. */
    private fun history() = Api.getInstance().service.getInvoiceHistory(BaseRequest()).blockingFirst().invoices

    private fun fill(screen: RequestInvoiceActivity, title: String) {
        val fields = screen.binding.root.let { root -> Screens.edits(root) }
        fields[0].setText(title)
        fields.last().setText("zs@example.com")
        Screens.click(screen.binding.root, "提交")
        Phone.idleFor(1000)
    }

    @Test
    fun twoChosenTripsWithATitleBecomeAnInvoiceOfTheirTotal() {
        val request = requestScreen()
        fill(request, "张三")
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(Phone.texts(dialog.window!!.decorView).contains(RuntimeEnvironment.getApplication().getString(R.string.fapiao_success)))
        val invoices = history()
        assertEquals(1, invoices.size)
        assertEquals("张三", invoices[0].invoiceTitle)
        assertEquals(86.8, invoices[0].count, 0.001)
    }

    @Test
    fun anEmptyTitleIsRefused() {
        fill(requestScreen(), "")
        assertEquals("请输入发票抬头", Phone.lastToast())
        assertEquals(0, history().size)
    }

    @Test
    fun historyListsTheRequestedInvoiceAndOpensItsDetails() {
        val invoices = invoiceScreen()
        Screens.click(invoices.window.decorView, "开票历史")
        val empty = Screens.opened(InvoiceHistoryActivity::class.java)
        assertTrue(Screens.find(empty.binding.root, "暂无开票记录")!!.isShown)

        Api.getInstance().service.personalInvoiceApply(RequestInvoiceRequest(listOf(9001), "张三", "租车服务费", "zs@example.com")).blockingFirst()
        Screens.click(invoices.window.decorView, "开票历史")
        val history = Screens.opened(InvoiceHistoryActivity::class.java)
        assertTrue(Phone.texts(history.binding.root).containsAll(listOf("张三", "开票中", "38.4元")))
        Screens.click(history.binding.root, "张三")
        val detail = Screens.opened(InvoiceDetailActivity::class.java)
        assertTrue(Phone.texts(detail.window.decorView).containsAll(listOf("张三", "zs@example.com", "38.4")))
    }
}
