/*
 * Only cityCode is required; type defaults to 1 and the other two to null.
 */
package com.ixrolix.beehive.requestEntity

data class PromotionRequest (
    val cityCode : String,
    val type : Int = 1,
    val appType : Int? = null,
    val showPosition : String? = null
): BaseRequest()
