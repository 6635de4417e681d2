package com.ixrolix.beehive.viewModel.main.personal

import android.annotation.SuppressLint
import android.databinding.ObservableBoolean
import com.ixrolix.beehive.entity.CouponResponse
import java.text.SimpleDateFormat
import java.util.Date

/**
 * One coupon row; selectable is false in the plain list (type 1), where rows are not picked.
 */
@SuppressLint("SimpleDateFormat")
class ItemCouponViewModel(val coupon: CouponResponse.Coupon, val selectable: Boolean) {

    val checked = ObservableBoolean(false)

    val balance = "¥${coupon.couponBalance}"

    val usageDesc = coupon.usageDesc

    // 10-digit times are seconds, as in CashCouponFragment.
    val overdueTime: String = SimpleDateFormat("yyyy-MM-dd HH:mm").format(
            Date(if ("${coupon.overdueTime}".length == 10) coupon.overdueTime * 1000 else coupon.overdueTime))
}
