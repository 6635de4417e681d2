/*
 * Loads the user's balance records once, when the view model is built, and turns each one into an
 * item view model for a bound list. The request goes to the typed endpoint when the activity's
 * type is not -1 and to the untyped one otherwise. On success, the same records are scanned to
 * find where each year-month group starts. That map feeds a group header decoration added to the
 * activity's list. On failure, the server's message is shown.
 */
package com.ixrolix.beehive.viewModel.main.personal

import android.annotation.SuppressLint
import android.databinding.ObservableArrayList
import android.databinding.ObservableBoolean
import android.databinding.ObservableList
import android.view.LayoutInflater

import com.ixrolix.beehive.R
import com.ixrolix.beehive.base.net.Api
import com.ixrolix.beehive.base.net.base.XApiWithoutTemplate
import com.ixrolix.beehive.common.extension.isSuccess
import com.ixrolix.beehive.common.extension.showError
import com.ixrolix.beehive.common.view.groupRecycler.group.GroupItemDecoration
import com.ixrolix.beehive.databinding.ActivityBalanceDetailBinding
import com.ixrolix.beehive.entity.BalanceDetail
import com.ixrolix.beehive.requestEntity.BalanceDetailRequest
import com.ixrolix.beehive.requestEntity.BaseRequest
import com.ixrolix.beehive.ui.main.personal.wallet.BalanceDetailActivity

import java.text.SimpleDateFormat
import java.util.Date

import me.tatarka.bindingcollectionadapter2.ItemBinding

class BalanceDetailViewModel(private val mActivity: BalanceDetailActivity) {
    val mItemViewModels: ObservableList<ItemBalanceDetailViewModel> = ObservableArrayList()
    // 6 is the generated binding variable id of the item view model
    val itemView = ItemBinding.of<ItemBalanceDetailViewModel>(6, R.layout.item_balance_detail)!!
    /**
     * Starts true and is only ever set to false, after a successful load that returned at least
     * one record.
     */
    val isEmpty = ObservableBoolean(true)

    init {
        getBalanceDetail()
    }

    @SuppressLint("SimpleDateFormat")
    private fun getBalanceDetail() {
        XApiWithoutTemplate<BalanceDetail>(mActivity)
                .setRequest(when {
                    mActivity.type != -1 -> Api.instance.service.getBalanceDetailWithType(BalanceDetailRequest(mActivity.type))
                    else -> Api.instance.service.getBalanceDetailWithoutType(BaseRequest())
                })
                .onSuccess {
                    when {
                        it.isSuccess -> {
                            // An empty or failed result leaves isEmpty true, so the empty state
                            // stays shown.
                            if (it.records.isNotEmpty()) {
                                isEmpty.set(false)
                            }
                            it.records.forEach {
                                mItemViewModels.add(ItemBalanceDetailViewModel(it))
                            }
                            // Keys are record positions and values are year-month labels. A key is
                            // added only where the label differs from the previous record's. For
                            // example, records at positions 0 and 1 in one month and position 2 in
                            // the next give keys 0 and 2. A month that returns after a different
                            // month gets a second header, so one header per month needs records
                            // already grouped by month.
                            val headers = HashMap<Int, String>()
                            var group = ""
                            it.records.forEachIndexed { index, bean ->
                                val date = Date(bean.createTime)
                                val format = SimpleDateFormat("yyyy年MM月")
                                format.format(date).apply {
                                    if (this != group) {
                                        group = this
                                        headers[index] = group
                                    }
                                }
                            }
                            val groupItemDecoration = GroupItemDecoration<String, BalanceDetailGroupViewModel>(
                                    mActivity, LayoutInflater.from(mActivity).inflate(R.layout.group_invoice, null)
                                    , BalanceDetailDecorationCallback(headers))
                            (mActivity.binding as ActivityBalanceDetailBinding).list.addItemDecoration(groupItemDecoration)
                        }
                        else -> mActivity.showError(it.errMsg)
                    }
                }.execute()
    }
}
