/*
 * Shows violation records in a list that supports pull-to-refresh and load-more paging, 20 items
 * per request. The adapter fills item_weizhang with each record's plate, status badge, time,
 * place, reason, penalty points and fine. A refresh requests page 0 and replaces the list
 * contents. A load-more requests page + 1 and appends the results, and page only moves forward
 * when the request succeeds. An empty response switches load-more off, which marks the end of the
 * data.
 */
package com.ixrolix.beehive.ui

import android.util.Log
import android.widget.TextView
import cn.iwgang.familiarrecyclerview.baservadapter.FamiliarEasyAdapter
import com.chenenyu.router.annotation.Route
import com.ixrolix.beehive.R
import com.ixrolix.beehive.base.activity.BaseNoBindTitleActivity
import com.ixrolix.beehive.base.net.Api
import com.ixrolix.beehive.base.net.base.XApi
import com.ixrolix.beehive.common.view.FamiliarCustomLoadMoreView
import com.ixrolix.beehive.entity.WeiZhangItem
import com.ixrolix.beehive.util.DateUtils
import com.ixrolix.beehive.util.RxUtil
import kotlinx.android.synthetic.main.activity_wei_zhang.*

@Route("weizhang")
class WeiZhangActivity : BaseNoBindTitleActivity() {


    // Refresh and load-more both change this list in place and then call notifyDataSetChanged so
    // the adapter redraws it.
    var weiZhangItemList: MutableList<WeiZhangItem> = ArrayList()
    lateinit var adapter: FamiliarEasyAdapter<WeiZhangItem>
    override fun initView() {
        adapter = object : FamiliarEasyAdapter<WeiZhangItem>(activity, R.layout.item_weizhang, weiZhangItemList) {
            override fun onBindViewHolder(viewHolder: ViewHolder, i: Int) {
                var item = adapter.getData(i)
                viewHolder.findView<TextView>(R.id.tv_plat).text = item.carNumber
                var status = viewHolder.findView<TextView>(R.id.tv_status)
                // Status 0 means pending (yellow), 1 means done (grey) and 2 means in progress
                // (green). Any other value leaves the recycled view's previous text and background
                // in place.
                when (item.status) {
                    0 -> {
                        status.text = "待处理"
                        status.setBackgroundResource(R.drawable.bg_status_yellow)
                    }
                    1 -> {
                        status.text = "已完成"
                        status.setBackgroundResource(R.drawable.bg_status_grey)
                    }
                    2 -> {
                        status.text = "处理中"
                        status.setBackgroundResource(R.drawable.bg_status_green)
                    }
                }
                viewHolder.findView<TextView>(R.id.tv_date).text = "违章时间: ${DateUtils.formatDataTime(item.createTime)}"
                viewHolder.findView<TextView>(R.id.tv_address).text = "违章地点: ${item.location}"
                viewHolder.findView<TextView>(R.id.tv_reason).text = "违章原因: ${item.reason}"
                viewHolder.findView<TextView>(R.id.tv_result_score).text = "罚分: ${item.penaltyPoint}分"
                viewHolder.findView<TextView>(R.id.tv_result_money).text = "罚款: ${item.fines}元"
            }
        }

        frv_main.loadMoreView = FamiliarCustomLoadMoreView(this)
        //设置支持加载更多，默认不支持
        frv_main.isLoadMoreEnabled = true

        //设置下拉刷新监听器
        frv_main.setOnPullRefreshListener {
            getWeiZhangInfo(true)
        }
        //设置加载更多监听器
        frv_main.setOnLoadMoreListener {
            getWeiZhangInfo(false)
        }
        frv_main.adapter = adapter
        // The first load goes through the refresh path, so it starts from page 0 with load-more
        // enabled.
        getWeiZhangInfo(true)
    }

    // Holds the index of the last page that loaded successfully, and a refresh resets it to 0.
    internal var page: Int = 0
    fun getWeiZhangInfo(update: Boolean) {
        if (update) {
            XApi<List<WeiZhangItem>>(activity)
                    .setRequest(Api.instance.service.getWeiZhangItems(0, 20)
                            .compose(RxUtil.bindLife(activity)))
                    .showLoading(true)
                    .onSuccess { it ->
                        page = 0
                        // Load-more is switched back on here because an earlier empty load-more
                        // may have turned it off.
                        frv_main.isLoadMoreEnabled = true
                        // Both indicators are completed so that whichever one is showing gets
                        // dismissed.
                        frv_main.pullRefreshComplete()
                        frv_main.loadMoreComplete()
                        weiZhangItemList.clear()
                        if (it.isNotEmpty()) {
                            weiZhangItemList.addAll(it)
                        } else {
                            // If the first page is empty there is nothing further to page through,
                            // so load-more stays off until the next refresh.
                            frv_main.isLoadMoreEnabled = false
                        }
                        adapter.notifyDataSetChanged()
                    }
                    .execute()
        } else {
            // The next page number is sent and page is raised once the request succeeds. For
            // example, after a refresh page is 0, so the first load-more asks for page 1.
            val nextPage = page + 1
            XApi<List<WeiZhangItem>>(activity)
                .setRequest(Api.instance.service.getWeiZhangItems(nextPage, 20)
                        .compose(RxUtil.bindLife(activity)))
                .showLoading(true)
                .onSuccess { it ->
                    page = nextPage
                    // page has already moved to nextPage even when the result is empty. Only a
                    // refresh resets it and turns load-more back on.
                    if (it.isEmpty()) {
                        frv_main.isLoadMoreEnabled = false
                    } else {
                        weiZhangItemList.addAll(it)
                        adapter.notifyDataSetChanged()
                        frv_main.isLoadMoreEnabled = true
                    }
                    // The load-more indicator is completed whether or not items arrived.
                    frv_main.loadMoreComplete()
                }
                .execute()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.i("rxxiaobai", "xiaobai onDestroy")
    }

    override fun getLayoutId(): Int = R.layout.activity_wei_zhang

    override fun getTitleName(): String = "违章信息"
}
