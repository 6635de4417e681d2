/*
 * Shows one exchangeable points item and lets the user redeem it. The display fields are filled
 * once from the Integral.Detail at construction. The exchange command sends an ExchangeRequest
 * with the item's id; on success it shows a message and asks the activity's bound view model to
 * load again, so the screen reflects the exchange.
 */
package com.ixrolix.beehive.viewModel.main.personal

import android.databinding.ObservableField

import com.ixrolix.beehive.base.mvvm.command.Command
import com.ixrolix.beehive.base.net.Api
import com.ixrolix.beehive.base.net.base.XApiWithoutTemplate
import com.ixrolix.beehive.common.extension.showError
import com.ixrolix.beehive.common.extension.showSuccess
import com.ixrolix.beehive.entity.Integral
import com.ixrolix.beehive.requestEntity.ExchangeRequest
import com.ixrolix.beehive.ui.main.personal.wallet.integral.IntegralActivity

import io.reactivex.functions.Action

class ItemIntegralViewModel(private val integral: Integral.Detail, private val mActivity: IntegralActivity) {

    val balance = ObservableField<String>()

    val description = ObservableField<String>()

    val type = ObservableField<String>()

    val price = ObservableField<String> ()

    init {
        balance.set(integral.name)
        description.set(integral.description)
        // Reads the 描述 field of the first exchange rule, so exchangeRule needs at least one entry
        // or construction throws.
        type.set(integral.exchangeRule[0].描述)
        // Example: 500 points is shown as "500积分".
        price.set(integral.point.toString() + "积分")
    }

    val exchangeCommand = Command<Void>(Action {
        XApiWithoutTemplate(mActivity)
                .setRequest(Api.instance.service.exchange(ExchangeRequest(integral.id)))
                .onSuccess {
                    if (it.isSuccess) {
                        mActivity.showSuccess("兑换成功")
                        // The binding's viewModel may be null, and in that case no reload happens.
                        mActivity.binding.viewModel?.load()
                    } else mActivity.showError(it.errMsg)
                }.execute()
    })
}
