package com.ixrolix.beehive.requestEntity

/**
 * type defaults to 1, so callers may pass only cityCode.
 */
data class PromotionRequest (
    val cityCode : String,
    val type : Int = 1
): BaseRequest()
