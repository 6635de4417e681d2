package com.ixrolix.beehive.entity

data class CouponResponse(var coupons: List<Coupon>) : BaseOldEntity() {

    /**
     * overdueTime and couponExpDate may be epoch seconds (10 digits) or milliseconds. checked is
     * local selection state and is not expected from the server.
     */
    data class Coupon(
        var couponId: String,
        var couponBalance: Double,
        var usageDesc: String,
        var overdueTime: Long,
        var couponExpDate: Long,
        var checked: Boolean = false
    )
}
