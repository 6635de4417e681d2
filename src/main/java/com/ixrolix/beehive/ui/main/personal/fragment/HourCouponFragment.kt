/*
 * Lists the user's own hour coupons, showing remaining hours, the car types they fit and their
 * expiry date, and greys out expired ones. onCreate reads a car type from the arguments. The load
 * request itself is a plain BaseRequest. initView builds the adapter over cpGoodsList, attaches it
 * and starts the load, which replaces the list contents and notifies the adapter. Each bind picks
 * one of two visual styles from the item's status, and both styles set the same views, so a reused
 * row never keeps the look of the coupon it showed before.
 */
package com.ixrolix.beehive.ui.main.personal.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import cn.iwgang.familiarrecyclerview.FamiliarRecyclerView
import cn.iwgang.familiarrecyclerview.baservadapter.FamiliarEasyAdapter

import com.lorvetra.chuxing.R
import com.ixrolix.beehive.base.fragment.BaseFragment
import com.ixrolix.beehive.base.net.Api
import com.ixrolix.beehive.base.net.base.XApi
import com.ixrolix.beehive.entity.CpMysListItem
import com.ixrolix.beehive.requestEntity.BaseRequest
import com.ixrolix.beehive.ui.main.personal.CouponsActivity

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

private const val CAR_TYPE = "car_type"

class HourCouponFragment : BaseFragment() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_my_card_goods
    }

    /**
     * Filled from the CAR_TYPE argument in onCreate; it stays as the empty string when no
     * arguments bundle is given.
     */
    private var carType : String? = ""
    var cpGoodsList : MutableList<CpMysListItem> = ArrayList()
    lateinit var adapter : FamiliarEasyAdapter<CpMysListItem>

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
        adapter = object : FamiliarEasyAdapter<CpMysListItem>(
            activity,
            R.layout.item_cp_my_goods_view, cpGoodsList
        ) {
            override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
                val item = adapter.getData(position)
                viewHolder.findView<TextView>(R.id.tv_name).text = item.name
                // Shows the hours still left on the coupon, so a value of 5 reads "5小时".
                viewHolder.findView<TextView>(R.id.tv_balance).text = item.residualServiceTime.toString()+"小时"
                viewHolder.findView<TextView>(R.id.tv_carType).text = "适用车型: "+item.carTypeDesc
                // A new formatter is built on each bind; overdueTime is treated as milliseconds
                // since the epoch and formatted in the device's default time zone, so 86400000
                // gives "1970-01-02" in UTC.
                val format = SimpleDateFormat("yyyy-MM-dd")
                val dateText: String = format.format(Date(item.overdueTime))
                viewHolder.findView<TextView>(R.id.tv_desc).text = "有效期至$dateText"
                // Only status 2 gets the grey style with the stamp image visible; every other
                // status value falls into the green branch.
                if (item.status == 2){//失效
                    // Each view styled here is also set in the other branch; if one is left out, a
                    // recycled row would carry the grey look over onto a valid coupon.
                    viewHolder.findView<View>(R.id.rl_content).setBackgroundResource(R.mipmap.ic_cp_gray_bg)
                    viewHolder.findView<TextView>(R.id.tv_name).setTextColor(resources.getColor(R.color.white))
                    viewHolder.findView<TextView>(R.id.tv_shengyu).setTextColor(resources.getColor(R.color.textFour))
                    viewHolder.findView<TextView>(R.id.tv_balance).setTextColor(resources.getColor(R.color.white))
                    viewHolder.findView<TextView>(R.id.tv_desc).setTextColor(resources.getColor(R.color.textFour))
                    viewHolder.findView<TextView>(R.id.tv_carType).setTextColor(resources.getColor(R.color.textFour))
                    viewHolder.findView<View>(R.id.iv_shixiao).visibility = View.VISIBLE
                }else{
                    viewHolder.findView<View>(R.id.rl_content).setBackgroundResource(R.mipmap.bg_hour_cp)
                    viewHolder.findView<TextView>(R.id.tv_name).setTextColor(resources.getColor(R.color.green_text_heavy))
                    viewHolder.findView<TextView>(R.id.tv_shengyu).setTextColor(resources.getColor(R.color.green_text_heavy))
                    // The balance text is white in both branches, so only its background changes
                    // with status.
                    viewHolder.findView<TextView>(R.id.tv_balance).setTextColor(resources.getColor(R.color.white))
                    viewHolder.findView<TextView>(R.id.tv_desc).setTextColor(resources.getColor(R.color.green_text_heavy))
                    viewHolder.findView<TextView>(R.id.tv_carType).setTextColor(resources.getColor(R.color.green_text_heavy))
                    // Hiding the stamp here is needed because a recycled row may have shown it for
                    // an expired coupon.
                    viewHolder.findView<View>(R.id.iv_shixiao).visibility = View.GONE
                }
            }
        }
        // view!! needs the fragment view to exist by the time initView runs.
        view!!.findViewById<FamiliarRecyclerView>(R.id.frv_main).adapter = adapter
        getCpCarList()
    }

    fun getCpCarList() {
        // The cast requires the host activity to be a CouponsActivity, and it throws otherwise.
        XApi(activity as CouponsActivity)
            .setRequest(
                Api.getInstance().service.getCpMyGoodsList(
                    BaseRequest()
                )
            )
            .showLoading(true)
            .onSuccess { bean ->
                cpGoodsList.clear()
                // The list is emptied and refilled in place, so a reload replaces the rows rather
                // than appending to them, and the list object given to the adapter keeps holding
                // the data.
                cpGoodsList.addAll(bean)
                adapter.notifyDataSetChanged()
            }.execute()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

}
