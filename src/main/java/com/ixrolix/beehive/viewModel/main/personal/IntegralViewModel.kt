package com.ixrolix.beehive.viewModel.main.personal

import android.databinding.ObservableArrayList
import android.databinding.ObservableField
import com.ixrolix.beehive.R
import com.ixrolix.beehive.base.net.Api
import com.ixrolix.beehive.base.net.base.XApiWithoutTemplate
import com.ixrolix.beehive.common.extension.showError
import com.ixrolix.beehive.entity.Integral
import com.ixrolix.beehive.requestEntity.BaseRequest
import com.ixrolix.beehive.ui.main.personal.wallet.integral.IntegralActivity
import me.tatarka.bindingcollectionadapter2.ItemBinding

/**
 * The user's points and the goods they can be exchanged for, loaded on construction.
 */
class IntegralViewModel(private val mActivity: IntegralActivity) {
    // 6 is the generated binding variable id of the item view model
    val itemBinding = ItemBinding.of<ItemIntegralViewModel>(6, R.layout.item_integral)
    val items = ObservableArrayList<ItemIntegralViewModel>()
    val point = ObservableField<String>()

    init {
        load()
    }

    /** Also run after an exchange, so the points shown are the server's. */
    fun load() {
        XApiWithoutTemplate(mActivity)
                .setRequest(Api.instance.service.getIntegral(BaseRequest()))
                .onSuccess { data: Integral ->
                    if (data.isSuccess) {
                        point.set("${data.point}")
                        items.clear()
                        data.goods.forEach { items.add(ItemIntegralViewModel(it, mActivity)) }
                    } else mActivity.showError(data.errMsg)
                }.execute()
    }
}
