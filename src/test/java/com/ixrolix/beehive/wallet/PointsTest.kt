package com.ixrolix.beehive.wallet

import android.view.View
import com.chenenyu.router.Router
import com.ixrolix.beehive.Phone
import com.ixrolix.beehive.PhoneRunner
import com.ixrolix.beehive.R
import com.ixrolix.beehive.ui.main.personal.wallet.integral.ExchangeHistoryActivity
import com.ixrolix.beehive.ui.main.personal.wallet.integral.IntegralActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

/** Job 35: my points, exchanging them for goods, and the exchange history. */
@RunWith(PhoneRunner::class)
class PointsTest {

    private fun points() = serverUser(NEW_USER).get("points").asInt

    @Test
    fun exchangingPointsLowersThemAndShowsInTheHistory() {
        openWallet(NEW_USER).findViewById<View>(R.id.tv_integral).performClick()
        val integral = opened(IntegralActivity::class.java)
        val root = integral.binding.root
        assertNotNull(viewWithText(root, "120"))
        val list = integral.binding.list
        assertEquals(listOf("5元代金券", "租车抵扣5元", "每人每月限兑3次", "100积分", "兑换"), Phone.texts(list.getChildAt(0)))
        viewWithText(list.getChildAt(0), "兑换")!!.performClick()
        Phone.idleFor(1500)
        assertEquals("兑换成功", toastShown())
        assertNotNull(viewWithText(root, "20"))
        assertEquals(20, points())

        integral.binding.history.performClick()
        val history = opened(ExchangeHistoryActivity::class.java).binding.list
        assertEquals(listOf("5元代金券", "-100积分"), Phone.texts(history.getChildAt(0)).take(2))
    }

    @Test
    fun tooFewPointsAreRefused() {
        Phone.loginAs(NEW_USER, "123456")
        Router.build("integral").go(RuntimeEnvironment.getApplication())
        val list = opened(IntegralActivity::class.java).binding.list
        viewWithText(list.getChildAt(1), "兑换")!!.performClick()
        Phone.idleFor(1500)
        assertEquals("积分不足", toastShown())
        assertEquals(120, points())
        assertEquals(0, serverUser(NEW_USER).getAsJsonArray("exchanges").size())
    }
}
