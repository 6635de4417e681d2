/*
 * Lists the user's coupons in a recycler view. initView creates an adapter over cashCpList,
 * attaches it, then calls loadCoupon. A successful response replaces that list's contents in place
 * and notifies the adapter. Each row shows the balance, the usage description and a validity range
 * built from two timestamps that may be in seconds or milliseconds. The host must be a
 * CouponsActivity for the request cast.
 */
package com.ixrolix.beehive.ui.main.personal.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cn.iwgang.familiarrecyclerview.FamiliarRecyclerView
import cn.iwgang.familiarrecyclerview.baservadapter.FamiliarEasyAdapter
import com.ixrolix.beehive.R
import com.ixrolix.beehive.base.fragment.BaseFragment
import com.ixrolix.beehive.base.net.Api
import com.ixrolix.beehive.base.net.base.XApiWithoutTemplate
import com.ixrolix.beehive.common.extension.isSuccess
import com.ixrolix.beehive.entity.CouponResponse
import com.ixrolix.beehive.requestEntity.BaseRequest
import com.ixrolix.beehive.ui.main.personal.CouponsActivity
import java.text.SimpleDateFormat
import java.util.Date

class CashCouponFragment : BaseFragment() {

    /**
     * Assigned in initView, so loadCoupon and any binding must come after that.
     */
    lateinit var adapter: FamiliarEasyAdapter<CouponResponse.Coupon>
    /**
     * Passed to the adapter at creation, and loadCoupon refills this same object rather than
     * reassigning the field.
     */
    var cashCpList: MutableList<CouponResponse.Coupon> = ArrayList()
    override fun onPause() {
        super.onPause()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        needTitle = false
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initView() {
        adapter = object : FamiliarEasyAdapter<CouponResponse.Coupon>(
            activity,R.layout.item_all_coupon,cashCpList) {
            override fun onBindViewHolder(holder: ViewHolder, position: Int) {
                val item = adapter.getData(position)
                val tv_balance = holder.findView<TextView>(com.lorvetra.chuxing.R.id.tv_balance)
                tv_balance.text = "${item.couponBalance}"
                val tv_desc = holder.findView<TextView>(R.id.tv_desc)
                tv_desc.text = item.usageDesc
                // Built on every bind, using the default locale and time zone.
                val formatTime = SimpleDateFormat("yyyy-MM-dd HH:mm")
                // 10-digit timestamps are in seconds, others in milliseconds
                val tv_overdue = "${item.overdueTime}"
                // 1600000000 has 10 digits, so it becomes 1600000000000 ms. A 13-digit value
                // passes unchanged, and so does a value of any other length.
                val overdueTime = if (tv_overdue.length == 10) item.overdueTime * 1000 else item.overdueTime
                val overdueTimeStr = formatTime.format(Date(overdueTime))
                val tv_time = holder.findView<TextView>(com.lorvetra.chuxing.R.id.tv_time)
                // The range runs from couponExpDate to overdueTime, with the same seconds rule
                // applied to the start. The two formatted times are joined with fixed label text.
                tv_time.text = "有效期" + formatTime.format(Date(if ("${item.couponExpDate}".length == 10) item.couponExpDate * 1000 else item.couponExpDate)) + "至" + overdueTimeStr
            }
        }
        val frv_main = view!!.findViewById<FamiliarRecyclerView>(R.id.frv_main)
        frv_main.adapter = adapter
        loadCoupon()
    }
    fun loadCoupon() {
        XApiWithoutTemplate(activity as CouponsActivity)
                .setRequest(Api.instance.service.getAllCoupon(BaseRequest()))
                .onSuccess {
                    // If the response is not a success, the list and the rows stay as they were,
                    // and nothing is reported here.
                    if (it.isSuccess()){
                        // Clearing first makes a reload replace the previous coupons instead of
                        // appending duplicates.
                        cashCpList.clear()
                        cashCpList.addAll(it.coupons)
                        adapter.notifyDataSetChanged()
                    }
                }
                .execute()

    }
    override fun onDestroy() {
        super.onDestroy()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_cash_coupons
    }
}
