/*
 * Lets the user rate an order on two yes/no choices plus free text, then sends the rating. Four
 * buttons set suggestOut and suggestIn to 1 or 0 and restyle each pair so the chosen button looks
 * active. The submit button refuses while either value is still -1, and otherwise calls upload.
 * upload sends orderId, the text and both choices through XApi, and on success it shows a message
 * and closes the screen 2000 ms later.
 */
package com.ixrolix.beehive.ui.rental

import android.text.Editable
import android.text.TextWatcher

import com.chenenyu.router.Router
import com.chenenyu.router.annotation.InjectParam
import com.chenenyu.router.annotation.Route
import com.ixrolix.beehive.R
import com.ixrolix.beehive.base.activity.BaseNoBindTitleActivity
import com.ixrolix.beehive.base.net.Api
import com.ixrolix.beehive.base.net.base.XApi
import com.ixrolix.beehive.common.extension.showError
import com.ixrolix.beehive.common.extension.showSuccess
import com.ixrolix.beehive.requestEntity.SuggestRequest

import com.ixrolix.beehive.util.RxUtil

import io.reactivex.Observable

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.activity_suggest.*

/**
 * 订单评价
 */
@Route("suggest")
class SuggestActivity : BaseNoBindTitleActivity() {

    // -1 means not chosen yet; the out pair sets 1 on confirm and 0 on cancel.
    var suggestOut = -1
    // Same scheme for the in pair.
    var suggestIn = -1
    // Filled from the "orderId" int extra by Router.injectParams; stays -1 if missing.
    @InjectParam
    var orderId: Int = -1

    override fun getLayoutId(): Int = R.layout.activity_suggest

    override fun getTitleName(): String = "我要评价"

    override fun initView() {
        // Runs first so orderId is set before upload can read it.
        Router.injectParams(this)

        initInput()
        // Each pair is exclusive: a tap styles that button as active and its partner as inactive,
        // and the last tap wins.
        tv_out_confirm.setOnClickListener {
            suggestOut = 1
            tv_out_confirm.setTextColor(resources.getColor(R.color.white))
            tv_out_confirm.setBackgroundResource(R.drawable.rule_bg)

            tv_out_cancel.setTextColor(resources.getColor(R.color.text_disable))
            tv_out_cancel.setBackgroundResource(R.drawable.bg_cancel_button)
        }

        tv_out_cancel.setOnClickListener {
            suggestOut = 0
            tv_out_cancel.setTextColor(resources.getColor(R.color.white))
            tv_out_cancel.setBackgroundResource(R.drawable.rule_bg)

            tv_out_confirm.setTextColor(resources.getColor(R.color.text_disable))
            tv_out_confirm.setBackgroundResource(R.drawable.bg_cancel_button)
        }

        tv_in_confirm.setOnClickListener {
            suggestIn = 1
            tv_in_confirm.setTextColor(resources.getColor(R.color.white))
            tv_in_confirm.setBackgroundResource(R.drawable.rule_bg)

            tv_in_cancel.setTextColor(resources.getColor(R.color.text_disable))
            tv_in_cancel.setBackgroundResource(R.drawable.bg_cancel_button)
        }

        tv_in_cancel.setOnClickListener {
            suggestIn = 0
            tv_in_cancel.setTextColor(resources.getColor(R.color.white))
            tv_in_cancel.setBackgroundResource(R.drawable.rule_bg)

            tv_in_confirm.setTextColor(resources.getColor(R.color.text_disable))
            tv_in_confirm.setBackgroundResource(R.drawable.bg_cancel_button)
        }

        btn.setOnClickListener {
            // The text is not checked, so an empty comment is sent once both choices are made.
            if (suggestIn == -1 || suggestOut == -1) {
                showError(this@SuggestActivity, "请选择评价选项")
            } else {
                upload()
            }
        }
    }

    /**
     * 文字输入监听
     */
    fun initInput() {
        content.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Shows the current length against 100, e.g. 37 characters show "37/100"; this
                // watcher only displays the count.
                tv_number.text = "${s.length}/100"
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }
        })
    }

    private fun upload() {
        // Each tap that passes the check builds and executes a new request.
        XApi(this)
                .setRequest(Api.getInstance().service.suggestUpload(SuggestRequest(orderId, content.text.toString(), suggestIn, suggestOut)))
                .showLoading(true)
                .onSuccess {
                    showSuccess(this@SuggestActivity, "评价成功")
                    // The delay lets the success message be seen before exit(); the timer passes
                    // through RxUtil.io_main and RxUtil.bindLife with this activity.
                    Observable.timer(2000, TimeUnit.MILLISECONDS)
                            .compose(RxUtil.io_main())
                            .compose(RxUtil.bindLife(this@SuggestActivity))
                            .subscribe {
                                exit()
                            }
                }
                .execute()
    }
}
