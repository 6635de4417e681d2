/*
 * Loads the user's exchange history once, at construction, and appends one item view model per
 * record to a bound list. The empty state is switched off when at least one record comes back. A
 * failed response shows the server's message, or a fixed fallback text when that message is null.
 */
package com.ixrolix.beehive.viewModel.main.personal

import android.databinding.ObservableArrayList
import android.databinding.ObservableBoolean

import com.ixrolix.beehive.R
import com.ixrolix.beehive.base.net.Api
import com.ixrolix.beehive.base.net.base.XApiWithoutTemplate
import com.ixrolix.beehive.common.extension.isSuccess
import com.ixrolix.beehive.common.extension.showError
import com.ixrolix.beehive.entity.ExchangeHistory
import com.ixrolix.beehive.requestEntity.ExchangeHistoryRequest
import com.ixrolix.beehive.ui.main.personal.wallet.integral.ExchangeHistoryActivity

import me.tatarka.bindingcollectionadapter2.ItemBinding

class ExchangeHistoryViewModel(private val mActivity: ExchangeHistoryActivity) {
    // 6 is the generated binding variable id of the item view model
    val itemBinding = ItemBinding.of<ItemExchangeHistoryViewModel>(6, R.layout.item_exchange_history)
    /**
     * Items are only appended and never cleared; within this class, the single load started from
     * init is the only writer.
     */
    val items = ObservableArrayList<ItemExchangeHistoryViewModel>()
    val isEmpty = ObservableBoolean(true)

    init {
        initHistory()
    }

    private fun initHistory() {
        XApiWithoutTemplate<ExchangeHistory>(mActivity)
                .setRequest(Api.instance.service.exchangeHistory(ExchangeHistoryRequest("-1")))
                .onSuccess {
                    when {
                        it.isSuccess -> {
                            if (it.records.isNotEmpty()) {
                                isEmpty.set(false)
                            }
                            it.records.forEach {
                                items.add(ItemExchangeHistoryViewModel(it))
                            }
                        }
                        else -> mActivity.showError(it.errMsg ?: "未知错误")
                    }
                }.execute()
    }
}
