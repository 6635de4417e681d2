/*
 * Shows two coupon lists, cash and hour, stacked in one container, and switches between them by
 * hiding one fragment and showing the other. initView first injects the "type" launch extra
 * through Router. It then reuses any fragments the fragment manager restored by tag, or adds fresh
 * ones. Finally it selects the hour list when type is 2 and the cash list otherwise. The subtitle
 * action opens the "coupon" route for a result, and the result handler reloads the cash list when
 * that request returns.
 */
package com.ixrolix.beehive.ui.main.personal

import android.content.Intent
import com.chenenyu.router.Router
import com.chenenyu.router.annotation.InjectParam
import com.chenenyu.router.annotation.Route
import com.ixrolix.beehive.R
import com.ixrolix.beehive.base.activity.BaseNoBindTitleActivity
import com.ixrolix.beehive.ui.main.personal.fragment.CashCouponFragment
import com.ixrolix.beehive.ui.main.personal.fragment.HourCouponFragment
import kotlinx.android.synthetic.main.activity_my_coupons.*

@Route(value = ["coupons_me"])
class CouponsActivity : BaseNoBindTitleActivity() {

    // Defaults to 1 and is overwritten by the "type" extra; 2 selects the hour tab, and every
    // other value selects the cash tab.
    @InjectParam
    var type = 1

    // Replaced in initView by the fragment restored under tag "cash", so that hide/show and
    // loadCoupon act on the fragment that is actually attached.
    var cashCouponFragment = CashCouponFragment()
    var hourCouponFragment = HourCouponFragment()

    override fun initView() {
        // Must run before the type check below, or the default 1 would always decide the starting
        // tab.
        Router.injectParams(this)
        clearBgTitle(R.color.lorvetra_green)
        setSubTitle("手动兑换") {
            gotoCoupon()
        }

        var fTransition = supportFragmentManager.beginTransaction()

        // After the activity is recreated, the fragment manager restores the tagged fragments
        // itself; adding new ones as well would put duplicates in ll_content.
        val restoredCash = supportFragmentManager.findFragmentByTag("cash") as? CashCouponFragment
        val restoredHour = supportFragmentManager.findFragmentByTag("hour") as? HourCouponFragment
        if (restoredCash != null) cashCouponFragment = restoredCash
        else fTransition.add(R.id.ll_content, cashCouponFragment, "cash")
        if (restoredHour != null) hourCouponFragment = restoredHour
        else fTransition.add(R.id.ll_content, hourCouponFragment, "hour")

        // The select call below commits its own hide/show transaction after this one, so the adds
        // are applied before the fragments are hidden or shown.
        fTransition?.commit()

        if (type == 2) {
            selectHour()
        } else {
            selectCash()
        }
        tv_cash_select.setOnClickListener {
            selectCash()
        }
        tv_hour_select.setOnClickListener {
            selectHour()
        }
    }


    // Highlights the cash tab and greys the hour tab, then swaps the visible fragment in a single
    // transaction.
    fun selectCash() {

        tv_cash_select.setBackgroundResource(R.drawable.bg_select_gray_conner_selected)
        tv_cash_select.setTextColor(resources.getColor(R.color.white))
        // Resource id 0 clears the background.
        tv_hour_select.setBackgroundResource(0)
        tv_hour_select.setTextColor(resources.getColor(R.color.textFour))

        var fTransition = supportFragmentManager.beginTransaction()

        fTransition.hide(hourCouponFragment)
        fTransition.show(cashCouponFragment)
        fTransition?.commit()
    }

    fun selectHour(){
        tv_cash_select.setBackgroundResource(0)
        tv_cash_select.setTextColor(resources.getColor(R.color.textFour))
        tv_hour_select.setBackgroundResource(R.drawable.bg_select_gray_conner_selected)
        tv_hour_select.setTextColor(resources.getColor(R.color.white))

        var fTransition = supportFragmentManager.beginTransaction()

        fTransition.hide(cashCouponFragment)
        fTransition.show(hourCouponFragment)
        fTransition?.commit()
    }

    // Request code 10001 is the value onActivityResult checks for before it reloads the cash list.
    fun gotoCoupon() {
        Router.build("coupon")
            .with("type", 1)
            .requestCode(10001)
            .go(this)
    }

    /** Back from redeeming a code (10001): the cash list shows what the server now holds. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 10001) cashCouponFragment.loadCoupon()
    }

    override fun getTitleName(): String {
        return "优惠劵"
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_my_coupons
    }
}
