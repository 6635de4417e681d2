/*
 * Shows a paged list of recharge records in a pull-to-refresh, load-more list. initView builds an
 * adapter over rechargeItemList, sends pull-refresh to getRechargeItems(true) and load-more to
 * getRechargeItems(false), then starts the first refresh. Each success callback maps the response
 * into RechargeHistoryItem objects and mutates the shared rechargeItemList in place. page holds
 * the index of the last page requested.
 */
package com.ixrolix.beehive.ui.main

import android.widget.TextView

import cn.iwgang.familiarrecyclerview.baservadapter.FamiliarEasyAdapter

import com.annimon.stream.Collectors
import com.annimon.stream.Stream
import com.chenenyu.router.annotation.Route
import com.ixrolix.beehive.R
import com.ixrolix.beehive.base.activity.BaseNoBindTitleActivity
import com.ixrolix.beehive.base.net.Api
import com.ixrolix.beehive.base.net.base.XApi
import com.ixrolix.beehive.common.view.FamiliarCustomLoadMoreView
import com.ixrolix.beehive.entity.RechargeHistoryItem

import kotlinx.android.synthetic.main.activity_re_charge_history.*

@Route("recharge_history")
class ReChargeHistoryActivity : BaseNoBindTitleActivity() {
    lateinit var adapter: FamiliarEasyAdapter<RechargeHistoryItem>
    internal var page = 0

    override fun initView() {
        // The adapter is handed rechargeItemList itself, so later loads change that same list with
        // clear and addAll and then notify the adapter instead of assigning a new list.
        adapter = object : FamiliarEasyAdapter<RechargeHistoryItem>(activity, R.layout.item_recharge_history, rechargeItemList) {
            override fun onBindViewHolder(viewHolder: FamiliarEasyAdapter.ViewHolder, position: Int) {
                val rechargeItem = adapter.getData(position)
                viewHolder.findView<TextView>(R.id.time).text = rechargeItem.timeText
                viewHolder.findView<TextView>(R.id.money).text = rechargeItem.moneyText
                viewHolder.findView<TextView>(R.id.giftMoney).text = rechargeItem.giftMoneyText
                viewHolder.findView<TextView>(R.id.type).text = rechargeItem.typeText
            }
        }
        frv_main.setLoadMoreView(FamiliarCustomLoadMoreView(this))
        // Load-more starts on and is switched off whenever a request returns an empty page.
        frv_main.setLoadMoreEnabled(true)
        frv_main.setOnPullRefreshListener { getRechargeItems(true) }
        frv_main.setOnLoadMoreListener { getRechargeItems(false) }
        frv_main.setAdapter(adapter)
        getRechargeItems(true)
    }

    var rechargeItemList: MutableList<RechargeHistoryItem> = ArrayList()

    override fun getLayoutId(): Int {
        return R.layout.activity_re_charge_history
    }

    override fun getTitleName(): String {
        return "充值记录"
    }

    // With update true it reloads page 0 and replaces the list; with false it requests the next
    // page and appends to the list. Both ask for 20 items per page and show a loading indicator.
    fun getRechargeItems(update: Boolean) {
        if (update) {
            XApi(this).setRequest(Api.getInstance().service.getRechargeItems(0, 20))
                    .showLoading(true)
                    .onSuccess({
                        // Resetting here makes the next load-more request page 1.
                        page = 0
                        val itemList = Stream.of(it)
                                .map { p -> RechargeHistoryItem(p.rechargeAmount, p.rechargeGiftAmount, p.payType, p.createTime) }.collect(Collectors.toList())
                        frv_main.setLoadMoreEnabled(true)
                        // Both the refresh and the load-more indicators are ended, whichever one
                        // was showing.
                        frv_main.pullRefreshComplete()
                        frv_main.loadMoreComplete()
                        // The list is cleared before the emptiness check, so an empty first page
                        // leaves the list empty and turns load-more off.
                        rechargeItemList.clear()
                        if (!itemList.isEmpty()) {
                            rechargeItemList.addAll(itemList)
                        } else {
                            frv_main.setLoadMoreEnabled(false)
                        }

                        adapter.notifyDataSetChanged()
                    }).execute()
        } else {
            // The page index moves forward before the request is sent. After a refresh (page 0),
            // the first load-more asks for page 1 and the next asks for page 2.
            ++page
            XApi(this).setRequest(Api.getInstance().service.getRechargeItems(page, 20))
                    .showLoading(true)
                    .onSuccess({
                        // items loaded by paging are always shown with type 2
                        val itemList = Stream.of(it)
                                .map { p -> RechargeHistoryItem(p.rechargeAmount, p.rechargeGiftAmount, 2, p.createTime) }.collect(Collectors.toList())
                        // After an empty page, load-more stays off until a refresh turns it back
                        // on.
                        if (itemList.isEmpty()) {
                            frv_main.setLoadMoreEnabled(false)
                        } else {
                            adapter.notifyDataSetChanged()
                            rechargeItemList.addAll(itemList)
                            frv_main.setLoadMoreEnabled(true)
                        }
                        frv_main.loadMoreComplete()
                    }).execute()
        }
    }
}
