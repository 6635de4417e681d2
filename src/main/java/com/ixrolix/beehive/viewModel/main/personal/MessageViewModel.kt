/*
 * Loads pages of messages, 20 at a time, into an observable list that ItemBinding renders with
 * item_message. type picks the tab (publicMessageCommand sets 1, privateMessageCommand sets 0) and
 * page is the zero-based page index. Switching tabs or refreshing resets page, clears the list and
 * fetches again, while loadMoreCommand advances page and appends to the list. Each request
 * captures type and page when it is sent. A success for a tab that is no longer selected is
 * dropped, and a failed page rolls page back so the same page is requested again. The first load
 * starts in init.
 */
package com.ixrolix.beehive.viewModel.main.personal

import android.databinding.ObservableArrayList
import android.databinding.ObservableBoolean
import android.databinding.ObservableList

import com.ixrolix.beehive.R
import com.ixrolix.beehive.base.mvvm.command.Command
import com.ixrolix.beehive.base.net.Api
import com.ixrolix.beehive.base.net.base.XApiWithoutTemplate
import com.ixrolix.beehive.common.extension.isSuccess
import com.ixrolix.beehive.common.extension.showError
import com.ixrolix.beehive.entity.Message
import com.ixrolix.beehive.requestEntity.MessageRequest
import com.ixrolix.beehive.ui.main.personal.MessageActivity

import io.reactivex.functions.Action

import me.tatarka.bindingcollectionadapter2.ItemBinding

class MessageViewModel(private val mActivity: MessageActivity) {

    private var page = 0

    val mItemViewModels: ObservableList<MessageItemViewModel> = ObservableArrayList<MessageItemViewModel>()

    val mItemView: ItemBinding<MessageItemViewModel> =
        ItemBinding.of<MessageItemViewModel>(7, R.layout.item_message)

    val isRefreshing = ObservableBoolean(false)

    private var type: Int = 1

    /**
     * Property initializers and init blocks run in declaration order; getData here uses only the
     * properties declared above.
     */
    init {
        getData()
    }

    val publicMessageCommand = Command<Void>(Action {
        // The views are restyled directly through the activity's binding: the selected tab gets
        // white text and the background image, and the other gets textThird text and no
        // background.
        mActivity.binding.privateMessage.setTextColor(mActivity.resources.getColor(R.color.textThird))
        mActivity.binding.message.setTextColor(mActivity.resources.getColor(R.color.white))

        mActivity.binding.message.setBackgroundResource(R.mipmap.bg_select_message)
        mActivity.binding.privateMessage.setBackgroundResource(0)

        type = 1
        page = 0

        // The list is cleared before the fetch so that the new tab's messages don't append after
        // the old ones.
        mItemViewModels.clear()
        getData()
    })

    val privateMessageCommand = Command<Void>(Action {

        mActivity.binding.message.setTextColor(mActivity.resources.getColor(R.color.textThird))
        mActivity.binding.message.setBackgroundResource(0)
        mActivity.binding.privateMessage.setTextColor(mActivity.resources.getColor(R.color.white))

        mActivity.binding.privateMessage.setBackgroundResource(R.mipmap.bg_select_message)
        type = 0
        page = 0

        mItemViewModels.clear()
        getData()
    })

    /**
     * The Int from the list is not read; each call advances page by one.
     */
    val loadMoreCommand = Command<Int>(Action {
        page++
        getData()
    })

    val onRefreshCommand = Command<Void>(Action {
        page = 0
        mItemViewModels.clear()
        getData()
    })

    private fun getData() {
        // The values are captured so the callbacks can tell whether the tab or page changed while
        // the request was in flight.
        val requestType = type
        val requestPage = page
        // The offset is requestPage * 20, so page 2 asks for messages starting at 40.
        XApiWithoutTemplate<Message>(mActivity)
            .setRequest(Api.getInstance().service.getMessages(MessageRequest(requestType, 20, requestPage * 20)))
            .showLoading(false)
            .onStart {
                isRefreshing.set(true)
            }
            .onSuccess {
                // Stops a late response from adding rows to the other tab's list.
                if (requestType != type) return@onSuccess
                // Cleared on success and on failure alike for the current tab, so the refresh indicator always stops.
                isRefreshing.set(false)
                if (it.isSuccess()) {
                    for (bean in it.messages) {
                        mItemViewModels.add(MessageItemViewModel(bean, requestType))
                    }
                } else {
                    // Rolls back only if no other change moved page and page is above 0. For
                    // example, if loadMore moves page from 1 to 2 and the request fails, page
                    // returns to 1 and the next loadMore asks for 2 again, while page 0 never goes
                    // negative.
                    if (page == requestPage && page > 0) page--
                    mActivity.showError(it.errMsg)
                }

            }
            .onFailure {
                // Cleared for any tab, but the rollback also requires the tab to be unchanged.
                isRefreshing.set(false)
                if (requestType == type && page == requestPage && page > 0) page--
            }
            .execute()
    }
}
