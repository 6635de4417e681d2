/*
 * Keeps a paged, data-bound list of itinerary orders for a screen. Construction and the refresh
 * command reset the paging state and fetch from the start. The load-more command fetches the page
 * after the last order already shown. isRefreshing stays true while a request is pending, so
 * overlapping refreshes and loads are ignored.
 */
package com.ixrolix.beehive.viewModel.main.personal

import android.databinding.ObservableArrayList
import android.databinding.ObservableBoolean
import android.databinding.ObservableField
import android.databinding.ObservableList
import com.ixrolix.beehive.BR
import com.ixrolix.beehive.R
import com.ixrolix.beehive.base.activity.BaseCustomActivity
import com.ixrolix.beehive.base.mvvm.command.Command
import com.ixrolix.beehive.base.net.Api
import com.ixrolix.beehive.base.net.base.XApiWithoutTemplate
import com.ixrolix.beehive.common.extension.showError
import com.ixrolix.beehive.common.extension.showInfo
import com.ixrolix.beehive.requestEntity.MyItineraryRequest
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import me.tatarka.bindingcollectionadapter2.ItemBinding

class MyItineraryViewModel(private val mActivity: BaseCustomActivity) {
    val mItemViewModels : ObservableList<ItineraryItemViewModel> = ObservableArrayList()//数据引用
    /**
     * Each item is bound to the layout's itemViewModel variable.
     */
    val itemView : ItemBinding<ItineraryItemViewModel> =
            ItemBinding.of(BR.itemViewModel,R.layout.item_itinerary)
    val isEmpty : ObservableBoolean = ObservableBoolean(true)
    var isRefreshing = ObservableField<Boolean>(false)//是否正在刷新
    /**
     * Zero asks for the first page. After each non-empty page it holds that page's last orderId.
     */
    private var currLastItineraryId: Long = 0 //分页请求订单id
    private var hasMore: Boolean = true //是否有更多数据可加载
    /**
     * Lets the no-more message appear once per refresh cycle.
     */
    private var isFirstShowNoMore = true
    val onRefreshCommand: Command<Void>//下拉刷新
    val onLoadMoreCommand: Command<Int>//上滑加载刷新
    init {
        onRefreshCommand = Command(Action {
            isNoMore.set(false)
            loadFirstPage()
        })
        onLoadMoreCommand = Command(Consumer<Int> {
            loadNextPage()
        })
        loadFirstPage()
    }
    val isNoMore = ObservableBoolean(false) //没有更多数据可加载 true 没有更多 false有更多
    private fun loadNextPage() {
        if (!isRefreshing.get()!!) {
            if (hasMore) {
                loadData()
            } else {
                if (isFirstShowNoMore) {
                    // Zero means no page has returned orders, so an empty list gets no message.
                    if (currLastItineraryId != 0L) {
                        showInfo(mActivity, "没有更多了")
                        isFirstShowNoMore = false
                    }
                }
            }
        }
    }
    private fun loadData(){
        // The flag is set before the request is sent, so a second call made before the response
        // arrives does nothing.
        if (!isRefreshing.get()!!){
            isRefreshing.set(true)
            mActivity.checkAndLogin()
            XApiWithoutTemplate(mActivity).setRequest(Api.getInstance().service.fetchItinerarys(
                    MyItineraryRequest(currLastItineraryId)))
                    .onSuccess {
                        isRefreshing.set(false)
                        // Only a result of "10000" adds orders; any other result shows errMsg and
                        // leaves the list and cursor as they were.
                        if (it.result == "10000"){
                            if (!it.orders.isEmpty()){
                                isEmpty.set(false)
                            }
                            // An empty page ends paging until the next refresh.
                            if (it.orders.isEmpty()){
                                isNoMore.set(true)
                                hasMore = false
                            }else{
                                // For example, if a page ends with orderId "57", the next request
                                // is MyItineraryRequest(57).
                                currLastItineraryId = it.orders.last().orderId.toLong()
                                for(item in it.orders){
                                    mItemViewModels.add(ItineraryItemViewModel(item,mActivity))
                                }
                            }
                        }else{
                            showError(mActivity,it.errMsg)
                        }

                    }
                    .onFailure {
                        // Only the flag is cleared, so a later load retries with the same cursor.
                        isRefreshing.set(false)
                    }
                    .showLoading(false)
                    .execute()
        }
    }
    private fun loadFirstPage() {
        // A refresh during a pending load is dropped rather than queued.
        if (isRefreshing.get()!!) return
        mItemViewModels.clear()
        isEmpty.set(true)
        currLastItineraryId = 0L
        hasMore = true
        isFirstShowNoMore = true
        loadData()
    }
}
