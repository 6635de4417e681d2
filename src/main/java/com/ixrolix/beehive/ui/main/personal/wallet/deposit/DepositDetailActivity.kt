/*
 * Requests the deposit's records once and shows each one as a two-line row through a SimpleAdapter
 * over simple_list_item_2. The description and amount go on the first line and the creation time
 * on the second. An unsuccessful reply shows the server's message and sets no adapter.
 */
package com.ixrolix.beehive.ui.main.personal.wallet.deposit

import android.annotation.SuppressLint
import android.widget.SimpleAdapter
import com.chenenyu.router.annotation.Route
import com.ixrolix.beehive.R
import com.ixrolix.beehive.base.activity.BaseNoBindTitleActivity
import com.ixrolix.beehive.base.net.Api
import com.ixrolix.beehive.base.net.base.XApiWithoutTemplate
import com.ixrolix.beehive.common.extension.showError
import com.ixrolix.beehive.entity.BalanceDetail
import com.ixrolix.beehive.requestEntity.BaseRequest
import kotlinx.android.synthetic.main.activity_record_list.*
import java.text.SimpleDateFormat
import java.util.Date

/**
 * The deposit's payments and refunds, newest as the server orders them.
 */
@Route("depositDetail")
class DepositDetailActivity : BaseNoBindTitleActivity() {

    override fun getLayoutId() = R.layout.activity_record_list

    override fun getTitleName() = "押金明细"

    @SuppressLint("SimpleDateFormat")
    override fun initView() {
        // The ListView shows this view whenever it has no adapter or no rows, so both a failed
        // reply and an empty one end on it.
        list.emptyView = empty
        XApiWithoutTemplate(this)
                .setRequest(Api.getInstance().service.depositDetail(BaseRequest()))
                .onSuccess { data: BalanceDetail ->
                    if (data.isSuccess) {
                        // createTime is read as epoch milliseconds. One formatter, using the
                        // default time zone, serves every row of this reply.
                        val format = SimpleDateFormat("yyyy-MM-dd HH:mm")
                        list.adapter = SimpleAdapter(this, data.records.map {
                            // The title and time keys map to text1 and text2 through the from and
                            // to arrays below. For example, desp "退款" with amount 99 gives "退款
                            // 99元".
                            mapOf("title" to "${it.desp}  ${it.amount}元", "time" to format.format(Date(it.createTime)))
                        }, android.R.layout.simple_list_item_2, arrayOf("title", "time"), intArrayOf(android.R.id.text1, android.R.id.text2))
                    } else showError(data.errMsg)
                }.execute()
    }
}
