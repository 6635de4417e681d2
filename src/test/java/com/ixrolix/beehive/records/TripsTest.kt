/*
 * Checks the personal centre's trip list for user 13800000001, who has three finished trips, and
 * for 13800000003, who has none. The first test reads the row view models for order and the list
 * views for fees. It then drives paging through the view model's load-more command: the first call
 * ends paging, and the second only shows a toast.
 */
package com.ixrolix.beehive.records

import com.ixrolix.beehive.Phone
import com.ixrolix.beehive.PhoneRunner
import com.ixrolix.beehive.ui.main.personal.MyItinerary
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** Job 44: my trips, from the personal centre. */
@RunWith(PhoneRunner::class)
class TripsTest {

    @Test
    fun finishedTripsShowNewestFirstAndLoadMoreBringsNoRepeats() {
        Phone.loginAs("13800000001", "123456")
        Phone.tap(Screens.me().root, "我的行程")
        val trips = Phone.opened(MyItinerary::class.java)
        val vm = trips.binding.viewModel!!
        assertEquals(listOf("浙A·D1005", "浙A·D1001", "浙A·D1002"), vm.mItemViewModels.map { it.carNumber.get() })
        // each row shows its plate and fee on the screen
        listOf("浙A·D1005", "63.3", "浙A·D1001").forEach { Phone.find(trips.binding.actList, it) }
        // each trip's balance and coupon shares (order 9002: 18.5 from the balance, 5.0 from a coupon)
        assertTrue(Phone.texts(trips.binding.actList).containsAll(listOf("需支付63.3元", "需支付18.5元", "优惠券抵扣5.0元")))

        // With all three trips already listed, this load leaves the size at 3 and sets isNoMore.
        vm.onLoadMoreCommand.execute(3)
        Phone.idleFor(1000)
        assertEquals(3, vm.mItemViewModels.size)
        assertTrue(vm.isNoMore.get())
        // A further load after paging has ended changes nothing and only toasts.
        vm.onLoadMoreCommand.execute(3)
        Phone.idleFor(300)
        assertEquals("没有更多了", Phone.lastToast())
    }

    @Test
    fun noTripsShowsTheEmptyView() {
        Phone.loginAs("13800000003", "654321")
        Phone.tap(Screens.me().root, "我的行程")
        val trips = Phone.opened(MyItinerary::class.java)
        assertEquals(0, trips.binding.viewModel!!.mItemViewModels.size)
        Phone.find(trips.binding.root, "暂无行程记录")
    }
}
