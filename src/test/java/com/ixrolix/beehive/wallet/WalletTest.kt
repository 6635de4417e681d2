package com.ixrolix.beehive.wallet

import android.view.ViewGroup
import android.widget.TextView
import com.ixrolix.beehive.Phone
import com.ixrolix.beehive.PhoneRunner
import com.ixrolix.beehive.R
import com.ixrolix.beehive.common.view.groupRecycler.group.GroupItem
import com.ixrolix.beehive.ui.main.personal.wallet.BalanceDetailActivity
import com.ixrolix.beehive.ui.main.personal.wallet.ShareBalanceActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith

/** Jobs 27, 28, 29: the wallet, its balance details and the withdrawal of car-sharing revenue. */
@RunWith(PhoneRunner::class)
class WalletTest {

    @Test
    fun walletShowsBalanceRevenuesAndUsableCoupons() {
        val b = openWallet(NEW_USER).binding
        assertEquals("50.0", b.balance.text.toString())
        assertEquals("15.5元", b.shareBalance.text.toString())
        assertEquals("3.0元", b.taskBalance.text.toString())
        // one cash coupon and one hour card
        assertEquals("2张可用", b.couponCount.text.toString())
    }

    @Test
    fun balanceDetailsListTheTopUpAndTheTripUnderTheirMonths() {
        val wallet = openWallet(NEW_USER)
        (wallet.binding.balance.parent as ViewGroup).getChildAt(1).performClick()
        val list = opened(BalanceDetailActivity::class.java).binding.list
        val rows = (0 until list.childCount).map { Phone.texts(list.getChildAt(it)).take(2) }
        assertEquals(listOf(listOf("行程支付", "-50.0元"), listOf("账户充值", "100.0元")), rows)
        val decoration = list.getItemDecorationAt(0)
        @Suppress("UNCHECKED_CAST")
        val groups = decoration.javaClass.getDeclaredField("groupList").apply { isAccessible = true }.get(decoration) as List<GroupItem>
        assertEquals(listOf(0 to "2024年03月", 1 to "2024年02月"), groups.map { it.startPosition to it.getData("name") })
    }

    @Test
    fun withdrawingTheShareRevenueEmptiesIt() {
        val wallet = openWallet(NEW_USER)
        wallet.findViewById<ViewGroup>(R.id.sbcontainer).performClick()
        val share = opened(ShareBalanceActivity::class.java)
        val balance = share.findViewById<TextView>(R.id.tv_balance)
        val withdraw = share.findViewById<TextView>(R.id.btn_withdraw)
        assertEquals("15.5", balance.text.toString())
        withdraw.performClick()
        Phone.idleFor(1500)
        assertEquals("提现申请已提交", toastShown())
        assertEquals("0.0", balance.text.toString())
        assertFalse(withdraw.isEnabled)
        val user = serverUser(NEW_USER)
        assertEquals(0.0, user.get("shareRevenue").asDouble, 0.001)
        assertEquals(-15.5, user.getAsJsonArray("records").last().asJsonObject.get("amount").asDouble, 0.001)
        assertEquals(2, user.getAsJsonArray("records").last().asJsonObject.get("type").asInt) // listed under share revenue
    }

    @Test
    fun nothingToWithdrawLeavesTheButtonOff() {
        val wallet = openWallet("13800000002")
        wallet.findViewById<ViewGroup>(R.id.sbcontainer).performClick()
        val share = opened(ShareBalanceActivity::class.java)
        assertEquals("0.0", share.findViewById<TextView>(R.id.tv_balance).text.toString())
        assertFalse(share.findViewById<TextView>(R.id.btn_withdraw).isEnabled)
        assertEquals(0, serverUser("13800000002").getAsJsonArray("records").size())
    }
}
