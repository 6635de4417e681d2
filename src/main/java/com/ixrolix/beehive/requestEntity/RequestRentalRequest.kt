/*
 * Carries a carId plus a priceCode string and its Int priceCodeType.
 */
package com.ixrolix.beehive.requestEntity

data class RequestRentalRequest (
    var carId:String,
    var priceCode:String,
    var priceCodeType:Int
): BaseRequest()
