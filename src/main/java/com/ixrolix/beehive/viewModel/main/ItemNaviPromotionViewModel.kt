package com.ixrolix.beehive.viewModel.main

import android.databinding.ObservableField
import com.ixrolix.beehive.entity.Promotion

/**
 * One promotion row of the service hub: its banner image (promotionTitle).
 */
class ItemNaviPromotionViewModel(val data: Promotion.Data) {

    val img = ObservableField<String>(data.promotionTitle)
}
