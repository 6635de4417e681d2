package com.ixrolix.beehive.ui.main

import android.widget.Button
import android.widget.TextView
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.chenenyu.router.Router
import com.chenenyu.router.annotation.InjectParam
import com.chenenyu.router.annotation.Route
import com.ixrolix.beehive.R
import com.ixrolix.beehive.base.activity.BaseNoBindTitleActivity
import com.ixrolix.beehive.base.net.Api
import com.ixrolix.beehive.base.net.base.XApi
import com.ixrolix.beehive.common.extension.showError
import com.ixrolix.beehive.common.extension.showSuccess
import com.ixrolix.beehive.util.DateUtils

/**
 * Sets when I will next use my subscribed car, so it is not shared out then. Opened from my car
 * page (userPackageId) or after returning the car (orderId only: the server then takes my own
 * package).
 */
@Route("next")
class NextActivity : BaseNoBindTitleActivity() {

    @InjectParam
    var userPackageId: Long = 0
    /** Chosen time in ms; 0 while none is chosen. */
    private var nextUseTime: Long = 0

    override fun getLayoutId(): Int = R.layout.activity_next

    override fun getTitleName(): String = "下次用车时间"

    override fun initView() {
        Router.injectParams(this)
        val tvTime = findViewById<TextView>(R.id.tv_next_time)
        tvTime.setOnClickListener {
            TimePickerBuilder(this, OnTimeSelectListener { date, _ ->
                nextUseTime = date.time
                tvTime.text = DateUtils.formatDate(nextUseTime, "yyyy-MM-dd HH:mm")
            }).build().show()
        }
        findViewById<Button>(R.id.btn_confirm).setOnClickListener { setNextUseTime() }
    }

    private fun setNextUseTime() {
        if (nextUseTime == 0L) {
            showError("请选择下次用车时间")
            return
        }
        val body = HashMap<String, Any>()
        if (userPackageId != 0L) body["id"] = userPackageId
        body["nextUseTime"] = nextUseTime
        XApi(this)
                .setLoadingMessage("正在提交")
                .setRequest(Api.instance.service.setNextUseTime(body))
                .onSuccess<Any?> { showSuccess("设置成功") { exit() } }
                .execute()
    }
}
