/*
 * Shows the card goods on sale for one car type and, when one is tapped, asks the server whether
 * the user may buy it before opening its detail screen. The car type is read from the fragment
 * arguments in onCreate and sent with both server requests. initView builds the adapter over
 * cpGoodsList, attaches it to the list view and starts the first load. A load replaces the list
 * contents and notifies the adapter. A tap on a row runs isCanBuy, which either routes with that
 * item's fields or shows an error.
 */
package com.ixrolix.beehive.ui.main.personal.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import cn.iwgang.familiarrecyclerview.FamiliarRecyclerView
import cn.iwgang.familiarrecyclerview.baservadapter.FamiliarEasyAdapter

import com.chenenyu.router.Router
import com.lorvetra.chuxing.R
import com.ixrolix.beehive.base.fragment.BaseFragment
import com.ixrolix.beehive.base.net.Api
import com.ixrolix.beehive.base.net.base.XApi
import com.ixrolix.beehive.base.net.base.XApiWithoutTemplate
import com.ixrolix.beehive.entity.CpGoodsListItem
import com.ixrolix.beehive.requestEntity.CarTypeRequest
import com.ixrolix.beehive.ui.main.personal.VipActivity

import java.util.ArrayList

private const val CAR_TYPE = "car_type"

class CpGoodsFragment : BaseFragment() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_card_goods
    }

    /**
     * Filled from the CAR_TYPE argument in onCreate; it keeps its empty-string start value only
     * when the fragment has no arguments bundle.
     */
    private var carType : String? = ""
    var cpGoodsList : MutableList<CpGoodsListItem> = ArrayList()
    lateinit var adapter : FamiliarEasyAdapter<CpGoodsListItem>

    override fun onPause() {
        super.onPause()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            carType = it.getString(CAR_TYPE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?{
        setNeedTitle(false)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initView() {
        // Rows read their item back from the adapter by position, so the list contents and the
        // adapter's data must stay the same for the binding to match the row.
        adapter = object : FamiliarEasyAdapter<CpGoodsListItem>(
            activity,
            R.layout.item_cp_goods_view, cpGoodsList
        ) {
            override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
                val item = adapter.getData(position)
                viewHolder.findView<TextView>(R.id.tv_name).text = item.name
                // Prices and durations get unit suffixes, so a price of 30 shows "30元" and a
                // serviceTime of 2 shows "2小时".
                viewHolder.findView<TextView>(R.id.tv_balance).text = item.price.toString()+"元"
                viewHolder.findView<TextView>(R.id.tv_desc).text = "有效期     "+item.effectiveDay+"天"
                viewHolder.findView<TextView>(R.id.tv_valid).text = item.serviceTime.toString()+"小时"
                // The click listener captures this row's item, so a tap checks and routes with
                // exactly the goods shown in that row.
                viewHolder.findView<View>(R.id.rl_content).setOnClickListener {
                    isCanBuy(item)
                }

            }
        }
        // view!! needs the fragment view to exist by the time initView runs.
        view!!.findViewById<FamiliarRecyclerView>(R.id.frv_main).adapter = adapter
        getCpCarList()
    }

    fun getCpCarList() {
        // The cast requires the host activity to be a VipActivity, and it throws otherwise.
        XApi(activity as VipActivity)
            .setRequest(
                Api.getInstance().service.getCpGoodsList(
                    CarTypeRequest(carType!!)
                )
            )
            .showLoading(true)
            .onSuccess { bean ->
                cpGoodsList.clear()
                // The list is cleared and refilled in place, so a repeat load shows only the
                // latest response, and the one list object given to the adapter in initView keeps
                // holding the data.
                cpGoodsList.addAll(bean)
                adapter.notifyDataSetChanged()
            }.execute()
    }

    fun isCanBuy(item: CpGoodsListItem) {
        // The check sends the fragment's car type, not the tapped item's, so the answer covers the
        // whole tab.
        XApiWithoutTemplate(activity as VipActivity)
            .setRequest(
                Api.getInstance().service.isCanBuy(
                    CarTypeRequest(carType!!)
                )
            )
            .showLoading(true)
            .onSuccess {
                if (it.data){ //可以购买
                    // Runs only when the server answers true; the detail route receives each field
                    // under a fixed key that the target screen must read by the same name.
                    Router.build("cp_detail")
                        .with("carType",item.carType)
                        .with("description",item.description)
                        .with("discountsPrice",item.discountsPrice)
                        .with("effectiveDay",item.effectiveDay)
                        .with("name",item.name)
                        .with("carTypeDesc",item.carTypeDesc)
                        .with("price",item.price)
                        .with("id",item.id)
                        .with("serviceMileage",item.serviceMileage)
                        .with("serviceTime",item.serviceTime)
                        .go(activity)
                }else{
                    // A false answer leaves the user on this list, with a message saying an
                    // unexpired coupon still exists.
                    showError("您还有未过期的卡券可以使用，无法购买！")
                }
            }.execute()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

}
