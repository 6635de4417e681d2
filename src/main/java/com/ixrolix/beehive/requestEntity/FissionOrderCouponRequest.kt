package com.ixrolix.beehive.requestEntity

/**
 * Coupons usable for a package order; userPackageId is set after construction.
 */
class FissionOrderCouponRequest : BaseRequest() {
    var userPackageId: Int = 0
}
