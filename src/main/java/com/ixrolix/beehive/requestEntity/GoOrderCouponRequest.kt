package com.ixrolix.beehive.requestEntity

/**
 * Coupons usable for a time-rental order; orderId is set after construction.
 */
class GoOrderCouponRequest : BaseRequest() {
    var orderId: Int = 0
}
