package com.ixrolix.beehive.entity

data class Promotion(var promotions: MutableList<Data>) : BaseOldEntity() {

    /**
     * promotionTitle holds the banner image URL; promotionContent the link to open, or
     * "Coupon_Goods" for the coupon shop. promotionTitleType "0" marks a top banner.
     */
    data class Data(
        val promotionTitle: String,
        val promotionContent: String?,
        val promotionTitleType: String
    )
}
