/*
 * Request body whose only field is the coupon code string.
 */
package com.ixrolix.beehive.requestEntity

data class ActivateCouponRequest(var code: String) : BaseRequest()
