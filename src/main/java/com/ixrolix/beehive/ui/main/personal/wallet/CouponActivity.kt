/*
 * Lets the user redeem coupons or pick one for an order, depending on the routed type. The listing
 * is done by a CouponViewModel, which is built after the params are injected. Both picking and
 * cancelling return RESULT_OK with a balance and an id, then exit.
 */
package com.ixrolix.beehive.ui.main.personal.wallet

import android.app.Activity
import android.content.Intent
import com.chenenyu.router.Router
import com.chenenyu.router.annotation.InjectParam
import com.chenenyu.router.annotation.Route
import com.ixrolix.beehive.R
import com.ixrolix.beehive.base.activity.BaseActivity
import com.ixrolix.beehive.databinding.ActivityCouponBinding
import com.ixrolix.beehive.entity.CouponResponse
import com.ixrolix.beehive.viewModel.main.personal.CouponViewModel

@Route("coupon")
class CouponActivity : BaseActivity<ActivityCouponBinding>() {

    /**
     * 1 lists all coupons with the code field; 2 picks one for trip orderId, 3 for package orderId.
     */
    @InjectParam
    var type = 1

    @InjectParam
    var orderId = 0

    @InjectParam
    var currentSelectCouponId = ""

    override fun getLayoutId() = R.layout.activity_coupon

    override fun initView() {
        // This has to run before the title and the view model read type, orderId and
        // currentSelectCouponId.
        Router.injectParams(this)
        title.setTitle(if (type == 1) "兑换优惠券" else "选择优惠券")
        title.addBackEvent { exit() }
        mViewBinding.viewModel = CouponViewModel(this)
    }

    /**
     * The bill screen reads an empty id as "no coupon".
     */
    fun cancelCoupon() {
        setResult(Activity.RESULT_OK, Intent().putExtra("balance", 0.0).putExtra("id", ""))
        exit()
    }

    fun result(item: CouponResponse.Coupon) {
        // Uses the same extras as cancelCoupon, so the caller reads a single shape of result.
        setResult(Activity.RESULT_OK, Intent().putExtra("balance", item.couponBalance).putExtra("id", item.couponId))
        exit()
    }
}
