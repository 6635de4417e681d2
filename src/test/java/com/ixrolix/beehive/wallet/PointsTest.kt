/*
 * Checks the points screen of NEW_USER, who has 120 points. The first test exchanges the first
 * item, priced at 100 points. It expects 20 points on the screen and on the server, and a -100 row
 * in the history. The second test taps the second item, which the server refuses, and expects no
 * change.
 */
package com.ixrolix.beehive.wallet

import com.chenenyu.router.Router
import com.ixrolix.beehive.Phone
import com.ixrolix.beehive.PhoneRunner
import com.ixrolix.beehive.ui.main.personal.wallet.integral.ExchangeHistoryActivity
import com.ixrolix.beehive.ui.main.personal.wallet.integral.IntegralActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/** Job 35: my points, exchanging them for goods, and the exchange history. */
@RunWith(PhoneRunner::class)
class PointsTest {

    private fun points() = Phone.serverUser(NEW_USER).get("points").asInt

    @Test
    fun exchangingPointsLowersThemAndShowsInTheHistory() {
        Phone.tap(Phone.root(openWallet(NEW_USER)), "积分")
        val integral = Phone.opened(IntegralActivity::class.java)
        val root = integral.binding.root
        Phone.find(root, "120")
        val list = integral.binding.list
        // The texts of the first row in view order, its price being 100 points.
        assertEquals(listOf("5元代金券", "租车抵扣5元", "每人每月限兑3次", "100积分", "兑换"), Phone.texts(list.getChildAt(0)))
        Phone.tap(list.getChildAt(0), "兑换", 1500)
        assertEquals("兑换成功", Phone.toastShown())
        Phone.find(root, "20")
        // 120 − 100 = 20 on the server as well as on the screen.
        assertEquals(20, points())

        Phone.tap(integral.binding.history)
        val history = Phone.opened(ExchangeHistoryActivity::class.java).binding.list
        assertEquals(listOf("5元代金券", "-100积分"), Phone.texts(history.getChildAt(0)).take(2))
    }

    @Test
    fun tooFewPointsAreRefused() {
        Phone.loginAs(NEW_USER, "123456")
        val list = Phone.route<IntegralActivity>(Router.build("integral")).binding.list
        Phone.tap(list.getChildAt(1), "兑换", 1500)
        assertEquals("积分不足", Phone.toastShown())
        assertEquals(120, points())
        // A refused exchange writes no record.
        assertEquals(0, Phone.serverUser(NEW_USER).getAsJsonArray("exchanges").size())
    }
}
