/*
 * Like PromotionRequest, but both fields are required and non-null, with no defaults.
 */
package com.ixrolix.beehive.requestEntity

data class PromotionsRequest (
    val cityCode : String,
    val showPosition : String
): BaseRequest()
