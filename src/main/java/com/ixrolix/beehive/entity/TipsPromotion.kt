package com.ixrolix.beehive.entity

/**
 * Answer of promotion/getTipsPromotion2.c; data is null when there is no tip to show.
 */
data class TipsPromotion(val data: Promotion.Data?) : BaseOldEntity()
