/*
 * Requests the steps of the refund named by the routed refundId. Each step is listed with its
 * description over its formatted creation time. An unsuccessful reply shows the server's message
 * and leaves the list on its empty view.
 */
package com.ixrolix.beehive.ui.main.personal.wallet.deposit

import android.annotation.SuppressLint
import android.widget.SimpleAdapter
import com.chenenyu.router.Router
import com.chenenyu.router.annotation.InjectParam
import com.chenenyu.router.annotation.Route
import com.ixrolix.beehive.R
import com.ixrolix.beehive.base.activity.BaseNoBindTitleActivity
import com.ixrolix.beehive.base.net.Api
import com.ixrolix.beehive.base.net.base.XApiWithoutTemplate
import com.ixrolix.beehive.common.extension.showError
import com.ixrolix.beehive.entity.RefundSchedule
import com.ixrolix.beehive.requestEntity.RefundScheduleRequest
import kotlinx.android.synthetic.main.activity_record_list.*
import java.text.SimpleDateFormat
import java.util.Date

/**
 * The steps of a pending deposit refund.
 */
@Route("refundSchedule")
class RefundScheduleActivity : BaseNoBindTitleActivity() {

    @InjectParam
    var refundId = 0L

    override fun getLayoutId() = R.layout.activity_record_list

    override fun getTitleName() = "退款进度"

    @SuppressLint("SimpleDateFormat")
    override fun initView() {
        // refundId has to be injected before the request object is built from it.
        Router.injectParams(this)
        // The ListView shows this view while it has no adapter or no rows.
        list.emptyView = empty
        XApiWithoutTemplate(this)
                .setRequest(Api.getInstance().service.refundSchedule(RefundScheduleRequest(refundId)))
                .onSuccess { data: RefundSchedule ->
                    if (data.isSuccess) {
                        // The formatter uses the default locale and time zone, and createTime is
                        // read as epoch milliseconds.
                        val format = SimpleDateFormat("yyyy-MM-dd HH:mm")
                        list.adapter = SimpleAdapter(this, data.records.map {
                            // Unlike the deposit detail list, the title here is the description
                            // alone, with no amount.
                            mapOf("title" to it.desp, "time" to format.format(Date(it.createTime)))
                        }, android.R.layout.simple_list_item_2, arrayOf("title", "time"), intArrayOf(android.R.id.text1, android.R.id.text2))
                    } else showError(data.errMsg)
                }.execute()
    }
}
