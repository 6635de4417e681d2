/*
 * Checks the wallet of NEW_USER and the screens it leads to. Each figure is tied to its caption by
 * sharing a parent view. The balance detail rows are read, with their month groups taken by
 * reflection from the list's first item decoration. The share revenue is withdrawn and the
 * server's shareRevenue and records are checked, and a user with no revenue finds the withdraw
 * button off.
 */
package com.ixrolix.beehive.wallet

import android.graphics.Rect
import android.widget.TextView
import com.ixrolix.beehive.Phone
import com.ixrolix.beehive.PhoneRunner
import com.ixrolix.beehive.R
import com.ixrolix.beehive.common.view.groupRecycler.group.GroupItem
import com.ixrolix.beehive.ui.main.personal.wallet.BalanceDetailActivity
import com.ixrolix.beehive.ui.main.personal.wallet.ShareBalanceActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** Jobs 27, 28, 29: the wallet, its balance details and the withdrawal of car-sharing revenue. */
@RunWith(PhoneRunner::class)
class WalletTest {

    @Test
    fun walletShowsBalanceRevenuesAndUsableCoupons() {
        val wallet = openWallet(NEW_USER)
        val root = Phone.root(wallet)
        // each figure sits with its caption
        assertEquals(Phone.find(root, "余额").parent, Phone.find(root, "50.0").parent)
        assertEquals(Phone.find(root, "共享收益").parent, Phone.find(root, "15.5元").parent)
        assertEquals(Phone.find(root, "任务收益").parent, Phone.find(root, "3.0元").parent)
        // one cash coupon and one hour card
        assertEquals(Phone.find(root, "优惠券").parent, Phone.find(root, "2张可用").parent)
        Phone.tap(root, "返回")
        assertTrue(wallet.isFinishing)
    }

    @Test
    fun balanceDetailsListTheTopUpAndTheTripUnderTheirMonths() {
        val root = Phone.root(openWallet(NEW_USER))
        // The entry is found by content description, so single fails if none or more than one view
        // has it.
        val entry = Phone.all(root).single { it.contentDescription == "余额明细" }
        // its caption is on the screen, inside the entry's area (a tap on the word lands on the entry)
        val (e, c) = listOf(entry, Phone.find(root, "余额明细")).map { v -> Rect().also { v.getGlobalVisibleRect(it) } }
        assertTrue("$c in $e", e.contains(c))
        Phone.tap(entry)
        val list = Phone.opened(BalanceDetailActivity::class.java).binding.list
        val rows = (0 until list.childCount).map { Phone.texts(list.getChildAt(it)).take(2) }
        // Newest first: the trip payment of -50.0 above the top-up of 100.0, leaving 100 − 50 =
        // 50.0 as the balance.
        assertEquals(listOf(listOf("行程支付", "-50.0元"), listOf("账户充值", "100.0元")), rows)
        val decoration = list.getItemDecorationAt(0)
        @Suppress("UNCHECKED_CAST")
        val groups = decoration.javaClass.getDeclaredField("groupList").apply { isAccessible = true }.get(decoration) as List<GroupItem>
        // Row 0 starts the March group and row 1 the February group, one row each.
        assertEquals(listOf(0 to "2024年03月", 1 to "2024年02月"), groups.map { it.startPosition to it.getData("name") })
    }

    @Test
    fun withdrawingTheShareRevenueEmptiesIt() {
        Phone.tap(Phone.root(openWallet(NEW_USER)), "15.5元")
        val share = Phone.opened(ShareBalanceActivity::class.java)
        val balance = share.findViewById<TextView>(R.id.tv_balance)
        val withdraw = share.findViewById<TextView>(R.id.btn_withdraw)
        assertEquals("15.5", balance.text.toString())
        Phone.tap(withdraw, 1500)
        assertEquals("提现申请已提交", Phone.toastShown())
        assertEquals("0.0", balance.text.toString())
        assertFalse(withdraw.isEnabled)
        val user = Phone.serverUser(NEW_USER)
        assertEquals(0.0, user.get("shareRevenue").asDouble, 0.001)
        // The last record is the withdrawal of -15.5, the full revenue.
        assertEquals(-15.5, user.getAsJsonArray("records").last().asJsonObject.get("amount").asDouble, 0.001)
        assertEquals(2, user.getAsJsonArray("records").last().asJsonObject.get("type").asInt) // listed under share revenue
    }

    @Test
    fun nothingToWithdrawLeavesTheButtonOff() {
        Phone.tap(Phone.root(openWallet("13800000002")), "共享收益")
        val share = Phone.opened(ShareBalanceActivity::class.java)
        assertEquals("0.0", share.findViewById<TextView>(R.id.tv_balance).text.toString())
        assertFalse(share.findViewById<TextView>(R.id.btn_withdraw).isEnabled)
        // 13800000002 has no revenue, and with nothing to withdraw no record is written.
        assertEquals(0, Phone.serverUser("13800000002").getAsJsonArray("records").size())
    }
}
