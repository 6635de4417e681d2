/*
 * Holds a car-listing response: a result string, an error message and a list of CarDetail entries.
 * Each entry is a mutable holder with defaults of empty string, zero, false or null, plus nested
 * holders for pricing, config, agreement and icon fields. Every nested class is inner, so each
 * instance needs an outer instance to be created.
 */
package com.ixrolix.beehive.entity

/**
 * As a data class, equals, hashCode, copy and toString cover only result, errMsg and cars.
 */
data class Car(var result: String, var errMsg: String, var cars: List<CarDetail>){
    /**
     * Being inner, a CarDetail can only be built from a Car instance, as in car.CarDetail(), and
     * it keeps a reference to that Car.
     */
    inner class CarDetail {
        var result: String = ""
        var errMsg: String = ""
        var iCall: String = ""
        var eCall: String = ""

        var carId: String = ""
        var desp: String = ""
        var disableMsg: String = ""
        var imageUrl: String = ""
        var logo: String = ""
        var restrictionMsg: String = ""
        var carInfo: String = ""
        var carTypeInfo: String = ""
        var carType: String = ""
        var isBuyUserCoupon: Boolean = false
        var agreement: AgreementBean? = null

        var powerPercent: Double = 0.toDouble()
        var ifBlueTeeth: Int = 0
        var priceRole: PriceRoleBean? = null
        /**
         * The getter for an "is"-prefixed property would compile to isEnable() on the JVM and
         * clash with the function below, so it is renamed getIsEnable.
         */
        @get:JvmName("getIsEnable")
        var isEnable: Int = 0
        /** Call form used by GlobalData. */
        fun isEnable(): Int = isEnable
        var basePriceDetail: BasePriceDetail? = null
        var residualMileage: Float = 0.toFloat()
        var operationState: Int = 0
        var config: ConfigBean? = null
        var parkId: Int = 0
        var td: TdBean? = null
        var acc: Int = 0
        var showTogether: Int = 0
        var longitude: Double = 0.toDouble()
        var latitude: Double = 0.toDouble()

        var priceRoleDetail: List<PriceRoleDetail>? = null
        /**
         * address is the only nullable String here, yet it starts as "" rather than null.
         */
        var address: String? = ""
        var parkType: Int = 0
        var carTypeCode: String = ""
        var powerType: Int = 0

        var isMyCar: Int = 0

        /**
         * Inner chain means creation looks like car.CarDetail().PriceRoleBean().
         */
        inner class PriceRoleBean {
            var nightLimitHours: Int = 0
            var priceType: Int = 0
            var id: Int = 0
            var nightEndTime: String = ""
            var isOpenNightRent: Int = 0
            var dailyRate: Double = 0.0
            var timePrice: Double = 0.0
            var priceConfig: String = ""
            var rentMinRate: Double = 0.0
            var priceRole: String = ""
            var nightStartTime: String = ""
            var hourPrice: Double = 0.0
            var nightPrice: Double = 0.0
            var mileagePrice: Double = 0.0
            var createDate: Long = 0
            var dailyPrice: Double = 0.0
            var priceUrl: String = ""
        }

        inner class BasePriceDetail(val baseServicePrice: String, val dailyBaseServicePrice: String)

        inner class ConfigBean {
            var activityBtn: String = ""
        }

        /**
         * selected is the only mutable field and defaults to false; as a plain class, two
         * instances with equal values are still not equal.
         */
        inner class PriceRoleDetail(val mileageFeeUnit: String, val mileageFeeUnitName: String, val mileagePrice: String,
                                    val priceCode: String, val priceCodeTypeName: String, val priceCodeType: Int,
                                    val priceUrl: String, val timeFeeUnit: String, val timeFeeUnitName: String,
                                    val timePrice: String, var selected: Boolean = false)

        inner class AgreementBean {
            var url: String = ""
        }

        inner class TdBean {
            var icoN_TD_PRE: String = ""
            var icoN_TD_PRE_IOS: String = ""
            var imG_ICON_TD_PRE_IOS: String = ""
            var icoN_TD_DISABLE: String = ""
            var imG_ICON_TD_DISABLE_IOS: String = ""
            var icoN_ID_NOR: String = ""
            var imG_ICON_ID_NOR_IOS: String = ""
            var imG_ICON_ID_NOR: String = ""
            var imG_ICON_TD_PRE: String = ""
            var imG_ICON_TD_DISABLE: String = ""
        }
    }
}
