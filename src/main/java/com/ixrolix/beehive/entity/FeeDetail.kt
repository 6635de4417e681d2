/*
 * Holds a fee breakdown as one mutable value object: thirteen required Double amounts, four
 * required String labels, and six Double fields that default to 0.0 when omitted.
 */
package com.ixrolix.beehive.entity

/**
 * Generated equals, hashCode and copy cover all twenty-three properties, so instances are equal
 * only when every field matches.
 */
data class FeeDetail(
    var dailyPrice:Double,
    var nightPrice:Double,
    var timePrice:Double,
    var hourPrice:Double,
    var mileagePrice:Double,
    var nighFee:Double,
    var dailyRate:Double,
    var totalFee:Double,
    var mileageFee:Double,
    var timeFee:Double,
    var dayFee:Double,
    var extendFee:Double,
    var rentMinRate:Double,

    var feeMethod:String,
    var timeFeeUnitName:String,
    var timeFeeUnit:String,
    var mileageFeeUnitName:String,

    var baseServiceFee:Double=0.0,
    var baseServicePrice:Double=0.0,
    var residualTime:Double=0.0,
    var packageTime:Double=0.0,
    var userCouponTime:Double=0.0,
    var residualServiceTime:Double=0.0
)
