package com.ixrolix.beehive.entity

/**
 * promotionTips is the splash image URL.
 */
data class SplashPromotion(var promotionTips: String = "") : BaseOldEntity()
