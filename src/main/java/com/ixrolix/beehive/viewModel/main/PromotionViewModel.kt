/*
 * Loads the promotions for the city code cached under "city_code" (falling back to "0571") and
 * exposes them as item view models bound to item_promotion through mItemViewModels and itemView.
 * Construction drives everything: init runs checkAndLogin on the activity, then fires the request.
 */
package com.ixrolix.beehive.viewModel.main

import android.databinding.ObservableArrayList
import android.databinding.ObservableList
import com.ixrolix.beehive.R
import com.ixrolix.beehive.base.net.Api
import com.ixrolix.beehive.base.net.base.XApiWithoutTemplate
import com.ixrolix.beehive.common.extension.isSuccess
import com.ixrolix.beehive.requestEntity.PromotionRequest
import com.ixrolix.beehive.ui.main.personal.PromotionActivity
import com.ixrolix.beehive.util.Cache
import me.tatarka.bindingcollectionadapter2.ItemBinding

class PromotionViewModel(private val mActivity: PromotionActivity) {

    val mItemViewModels: ObservableList<ItemPromotionViewModel> = ObservableArrayList<ItemPromotionViewModel>()
    // 6 is the generated BR id of the item's binding variable
    val itemView: ItemBinding<ItemPromotionViewModel> = ItemBinding.of<ItemPromotionViewModel>(6, R.layout.item_promotion)

    init {
        mActivity.checkAndLogin()
        getPromotions()
    }

    /**
     * Called only from init, so the list is filled once per instance; results are appended without
     * clearing, and a response failing isSuccess leaves the list empty.
     */
    private fun getPromotions() {
        XApiWithoutTemplate(mActivity)
                .setRequest(Api.instance.service.getPromotions(PromotionRequest(Cache.get(mActivity).getAsString("city_code", "0571"))))
                .onSuccess {
                    if (it.isSuccess()) {
                        it.promotions.forEach {
                            mItemViewModels.add(ItemPromotionViewModel(it, mActivity))
                        }
                    }
                }.execute()
    }
}
