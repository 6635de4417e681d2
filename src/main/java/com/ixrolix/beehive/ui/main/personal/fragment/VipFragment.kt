/*
 * Shows a list of membership plans from the server and opens the "vip_desc" route when a plan's
 * banner is tapped. initView builds an adapter over the shared mutable vipItemList, attaches it to
 * the recycler view, then calls getVips, which refills that list and notifies the adapter. The
 * fragment must be hosted by VipActivity, because the login check and error handling cast activity
 * to that type.
 */
package com.ixrolix.beehive.ui.main.personal.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import cn.iwgang.familiarrecyclerview.FamiliarRecyclerView
import cn.iwgang.familiarrecyclerview.baservadapter.FamiliarEasyAdapter

import com.bumptech.glide.Glide
import com.chenenyu.router.Router
import com.ixrolix.beehive.R
import com.ixrolix.beehive.base.fragment.BaseFragment
import com.ixrolix.beehive.base.net.Api
import com.ixrolix.beehive.base.net.base.XApiWithoutTemplate
import com.ixrolix.beehive.common.extension.isSuccess
import com.ixrolix.beehive.common.extension.showError
import com.ixrolix.beehive.entity.Vip
import com.ixrolix.beehive.requestEntity.BaseRequest
import com.ixrolix.beehive.ui.main.personal.VipActivity

class VipFragment:BaseFragment(){
    lateinit var adapter : FamiliarEasyAdapter<Vip.VipDetail>
    /**
     * The adapter holds this list by reference, so getVips updates it in place with clear and
     * addAll instead of building a new adapter.
     */
    var vipItemList: MutableList<Vip.VipDetail> = ArrayList()
    override fun onPause() {
        super.onPause()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setNeedTitle(false)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }
    override fun initView() {
        adapter = object:FamiliarEasyAdapter<Vip.VipDetail>(activity,R.layout.item_vip_view,vipItemList){
            override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
                // Reads from the adapter's data, which is the same list as vipItemList.
                val item = adapter.getData(position)
                item.banner?.let {
                    Glide.with(activity).load(it).into(viewHolder.findView<ImageView>(R.id.iv_vip_bg))
                }
                // The listener is set again on every bind so that it captures the item at this
                // position, and it passes detail, name, balance and id to the route.
                viewHolder.findView<ImageView>(R.id.iv_vip_bg).setOnClickListener {
                    Router.build("vip_desc")
                            .with("url", item.detail)
                            .with("title", item.name)
                            .with("balance",item.balance)
                            .with("vipId",item.id)
                            .go(activity)
                }
                viewHolder.findView<TextView>(R.id.tv_vip_name).text = item.name
                // For example, a balance of 30 is shown as "¥30".
                viewHolder.findView<TextView>(R.id.iv_vip_balance).text = "¥${item.balance}"
                viewHolder.findView<TextView>(R.id.tv_desc).text = "说明：${item.description}"
                // For example, 30 days is shown as "有效期30天".
                viewHolder.findView<TextView>(com.lorvetra.chuxing.R.id.tv_valid).text = "有效期${item.days}天"
            }
        }
        val frvMain = view.findViewById<FamiliarRecyclerView>(R.id.frv_main)
        frvMain.adapter = adapter
        // Runs after adapter is assigned, since the success callback in getVips uses the lateinit
        // adapter.
        getVips()

    }

    fun getVips() {
        // No request is made unless checkLogin returns true, and then the list keeps its current
        // contents.
        if ((activity as VipActivity).checkLogin()) {
            XApiWithoutTemplate(activity as VipActivity)
                    .setRequest(Api.instance.service.getVipList(BaseRequest()))
                    .onSuccess {
                        // A successful response replaces the whole list; otherwise errMsg is shown
                        // with a callback that calls exit on the activity.
                        if (it.isSuccess()) {
                            vipItemList.clear()
                            vipItemList.addAll(it.vips)
                            adapter.notifyDataSetChanged()
                        } else {
                            (activity as VipActivity).showError(it.errMsg){(activity as VipActivity).exit()}
                        }
                    }.execute()
        }
    }
    override fun onDestroy() {
        super.onDestroy()
    }
    companion object {
        @JvmStatic
        fun newInstance(): VipFragment {
            return VipFragment()
        }
    }
    override fun getLayoutId(): Int {
        return R.layout.fragment_vip
    }

}
