/*
 * Checks the coupons of NEW_USER, whose server coupon array starts with one entry. openCoupons
 * goes from the wallet to the coupons screen, and couponCount reads the server's coupon array. The
 * tests show the cash and hour tabs, redeem WELCOME10 once and see the second try refused, and
 * refuse an unknown code without adding a coupon.
 */
package com.ixrolix.beehive.wallet

import android.app.Activity
import android.view.View
import com.chenenyu.router.Router
import com.ixrolix.beehive.Phone
import com.ixrolix.beehive.PhoneRunner
import com.ixrolix.beehive.R
import com.ixrolix.beehive.ui.main.personal.CouponsActivity
import com.ixrolix.beehive.ui.main.personal.wallet.CouponActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** Jobs 31 and 32: my cash and hour coupons, and redeeming a coupon code. */
@RunWith(PhoneRunner::class)
class CouponTest {

    private fun openCoupons(): CouponsActivity {
        Phone.tap(Phone.root(openWallet(NEW_USER)), "优惠券")
        return Phone.opened(CouponsActivity::class.java)
    }

    private fun couponCount() = Phone.serverUser(NEW_USER).getAsJsonArray("coupons").size()

    @Test
    fun myCouponsShowTheCashCouponAndTheHourCard() {
        val coupons = openCoupons()
        val cash = Phone.texts(coupons.cashCouponFragment.view!!)
        assertTrue(cash.toString(), cash.containsAll(listOf("5.0", "新人专享")))
        // The cash tab is shown first; tapping the hour tab hides the cash fragment and shows the
        // hour fragment.
        assertTrue(coupons.hourCouponFragment.isHidden)
        Phone.tap(coupons.findViewById<View>(R.id.tv_hour_select), 500)
        assertTrue(coupons.cashCouponFragment.isHidden)
        val hour = Phone.texts(coupons.hourCouponFragment.view!!)
        assertTrue(hour.toString(), hour.containsAll(listOf("5小时卡", "5.0小时", "适用车型: 比亚迪 e5")))
    }

    @Test
    fun redeemingACodeAddsACouponOnlyOnce() {
        val coupons = openCoupons()
        Phone.tap(Phone.root(coupons), "手动兑换")
        val redeem = Phone.opened(CouponActivity::class.java)
        val b = redeem.binding
        assertFalse(b.activate.isEnabled) // an empty code cannot be sent
        b.couponCode.setText("WELCOME10")
        // Idles so the text change can reach the activate button before it is checked.
        Phone.idleFor(100)
        assertTrue(b.activate.isEnabled)
        Phone.tap(b.activate, 1500)
        val listed = Phone.texts(b.couponList)
        assertTrue(listed.toString(), listed.containsAll(listOf("¥10.0", "兑换码 WELCOME10")))
        assertEquals(2, couponCount())

        // The same code is sent again; the server answers that it is used, and the count stays at
        // 2.
        Phone.tap(b.activate, 1500)
        assertEquals("该兑换码已使用", Phone.toastShown())
        assertEquals(2, couponCount())

        // back on my coupons, the new coupon is listed
        shadowOf(coupons).receiveResult(redeem.intent, Activity.RESULT_CANCELED, null)
        // Idles so the reload after the result can finish before the cash list is read.
        Phone.idleFor(1500)
        val cash = Phone.texts(coupons.cashCouponFragment.view!!)
        assertTrue(cash.toString(), cash.containsAll(listOf("10.0", "兑换码 WELCOME10")))
    }

    @Test
    fun anUnknownCodeIsRefused() {
        Phone.loginAs(NEW_USER, "123456")
        // Opened by route with type 1 rather than through the wallet.
        val b = Phone.route<CouponActivity>(Router.build("coupon").with("type", 1)).binding
        b.couponCode.setText("NOSUCHCODE")
        Phone.tap(b.activate, 1500)
        assertEquals("兑换码无效", Phone.toastShown())
        assertEquals(1, couponCount())
    }
}
