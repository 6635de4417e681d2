package com.ixrolix.beehive.entity

/**
 * Answer of rentalCarType/list.c: the car types on offer in a city. Named like java.lang.Package,
 * so callers outside this package use the full name or an import.
 */
data class Package(var types: List<Detail>) : BaseOldEntity() {

    /**
     * salesModel: 1 rent only, 2 rent to own, 3 rent then buy. isEnable 1 means bookable.
     * showImgs and services are text passed on to the package detail page.
     */
    data class Detail(
        var id: Int,
        var salesModel: Int,
        var brand: String,
        var carImg: String,
        var cityCode: String,
        var cityName: String?,
        var gearboxType: Int,
        var powerType: Int,
        var description: String,
        var showImgs: String,
        var services: String,
        var startDelayDays: Int,
        var endDelayDays: Int,
        var isEnable: Int,
        var config: Config
    )

    /**
     * Price settings of a package; which fields are filled depends on salesModel.
     */
    data class Config(
        var imgMarke: String = "",
        var originalPrice: Double = 0.0,
        var discountPrice: Double = 0.0,
        var unit: String = "",
        var monthlyPay: Double = 0.0,
        var firstPayment: Double = 0.0,
        var endPayment: Double = 0.0
    )
}
