/*
 * Lets the user choose a recharge amount, either from server-supplied rules shown in a grid or
 * typed into a dialog, pick Alipay or WeChat, and start the payment. initView wires every view and
 * starts the rule request. Grid clicks and the dialog both write currentMoney and then call
 * checkBtnPay, which gates the pay button on that amount and the agreement checkbox. payRecharge
 * asks the server for a pay code using currentMoney and payType, then hands it to Alipay or to the
 * WeChat SDK. Success closes the activity, either from the Alipay callback or from the WeChat
 * event received through wxPaySuccess.
 */
package com.ixrolix.beehive.ui.main

import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.allen.library.SuperTextView
import com.annimon.stream.Collectors
import com.annimon.stream.Stream
import com.chenenyu.router.Router
import com.chenenyu.router.annotation.Route
import com.ixrolix.beehive.R
import com.ixrolix.beehive.base.activity.BaseNoBindTitleActivity
import com.ixrolix.beehive.base.net.Api
import com.ixrolix.beehive.base.net.base.XApi
import com.ixrolix.beehive.common.dialog.RechargeDialog
import com.ixrolix.beehive.common.extension.showError
import com.ixrolix.beehive.entity.PayResult
import com.ixrolix.beehive.entity.PrePay
import com.ixrolix.beehive.entity.ReChargeItem
import com.ixrolix.beehive.ui.adapter.RechargeGridAdapter
import com.ixrolix.beehive.util.AlipayHelper
import com.ixrolix.beehive.util.rxBus.Subscribe
import com.ixrolix.beehive.util.view.MyGridView
import com.google.gson.GsonBuilder
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

@Route(value = ["recharge"])
class ReChargeActivity : BaseNoBindTitleActivity() {
    lateinit var adapter : RechargeGridAdapter
    /**
     * Holds the chosen amount; 0.0 means nothing is chosen yet, and both checkBtnPay and
     * payRecharge refuse any value that is not above zero.
     */
    var currentMoney = 0.0
    override fun initView() {
        setSubTitle("充值记录") {
            Router.build("recharge_history").go(this)
        }
        // The adapter starts empty, and getRechargeRule fills it once the server answers. A grid
        // pick replaces any amount typed in the dialog: the custom row is hidden and its text
        // cleared, so only one source of the amount is shown.
        adapter = RechargeGridAdapter(this,ArrayList()).apply {
            setClickListener {
                currentMoney = it.money
                val rl = findViewById<RelativeLayout>(R.id.rl_custom)
                rl.visibility = View.GONE
                val tv = findViewById<TextView>(R.id.tv_money_notify)
                tv.visibility = View.VISIBLE

                val tv2 = findViewById<TextView>(R.id.tv_custom_pay)
                tv2.text=""
                checkBtnPay()
            }
        }
        findViewById<MyGridView>(R.id.mg_money_choose).adapter  =adapter
        val tv = findViewById<TextView>(R.id.tv_money_notify)
        tv.visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_money_notify).setOnClickListener {
            showMoneyDialog()
        }
        findViewById<TextView>(R.id.tv_pay_edit).setOnClickListener {
            showMoneyDialog()
        }
        // WeChat is selected at start, matching payType's default of 2. The checked box is kept
        // disabled so a tap cannot uncheck it, and each checked listener unchecks the other box,
        // which leaves one method selected.
        findViewById<SuperTextView>(R.id.wepay).checkBox.isEnabled =false
        findViewById<SuperTextView>(R.id.alipay).checkBox.isEnabled =true
        findViewById<SuperTextView>(R.id.wepay).checkBox.isChecked = true
        findViewById<SuperTextView>(R.id.alipay).checkBox.isChecked = false
        // Tapping the row sets both boxes directly; when the state changes, the checkbox listener
        // below also runs and swaps which box is enabled.
        findViewById<SuperTextView>(R.id.alipay).setOnClickListener {
            findViewById<SuperTextView>(R.id.alipay).checkBox.isChecked = true
            findViewById<SuperTextView>(R.id.wepay).checkBox.isChecked = false
            payType = 1
        }

        findViewById<SuperTextView>(R.id.alipay).checkBox.setOnCheckedChangeListener{
            _,it->
            if (it){
                findViewById<SuperTextView>(R.id.wepay).checkBox.isChecked = false
                payType = 1
                findViewById<SuperTextView>(R.id.alipay).checkBox.isEnabled =false
                findViewById<SuperTextView>(R.id.wepay).checkBox.isEnabled =true
            }
        }
        findViewById<SuperTextView>(R.id.wepay).setOnClickListener {
            findViewById<SuperTextView>(R.id.alipay).checkBox.isChecked = false
            findViewById<SuperTextView>(R.id.wepay).checkBox.isChecked = true
            payType = 2
        }

        findViewById<SuperTextView>(R.id.wepay).checkBox.setOnCheckedChangeListener{
            _,it->
            if (it){
                findViewById<SuperTextView>(R.id.alipay).checkBox.isChecked = false
                payType = 2
                findViewById<SuperTextView>(R.id.alipay).checkBox.isEnabled =true
                findViewById<SuperTextView>(R.id.wepay).checkBox.isEnabled =false
            }
        }

        getRechargeRule()
        // Toggling the agreement box re-evaluates the pay button.
        findViewById<CheckBox>(R.id.cb_yuedu).setOnCheckedChangeListener { compoundButton, b ->
            checkBtnPay()
        }
        // currentMoney is still 0.0 here, so this call leaves the button disabled at start.
        checkBtnPay()
        findViewById<Button>(R.id.btnPay).setOnClickListener {
            payRecharge()
        }
    }

    // Pay button is enabled only with the agreement checked and a positive amount
    fun checkBtnPay(){
        if (findViewById<CheckBox>(R.id.cb_yuedu).isChecked && currentMoney > 0){
            findViewById<Button>(R.id.btnPay).isEnabled = true
        }else{
            findViewById<Button>(R.id.btnPay).isEnabled = false
        }

    }


    /**
     * The list is kept after loading so that showMoneyDialog can hand the same list to the adapter
     * again.
     */
    var rechargeItemList : List<ReChargeItem> = ArrayList()

    fun getRechargeRule(){
        XApi(this).setRequest(Api.getInstance().service.getRechargeRules()).showLoading(true).onSuccess {
            // Each rule becomes a ReChargeItem built from its minAmount and giftAmount, in the
            // order the server returns them.
            rechargeItemList =  Stream.of(it).map {
                ReChargeItem(it.minAmount,it.giftAmount)
            }.collect(Collectors.toList())
            adapter.setGridData(rechargeItemList)
        }.execute()
    }

    // WeChat pay success event delivered over the RxBus
    @Subscribe(code = 65552)
    fun wxPaySuccess(){
        Toast.makeText(this,"充值成功",Toast.LENGTH_LONG).show()
        exit()
    }


    fun payRecharge(){
        // This guard repeats checkBtnPay's amount rule, so a call with no amount sends no request.
        if (currentMoney <= 0){
            return
        }

        XApi(this).setRequest(Api.getInstance().service.payRecharge(currentMoney , payType)).showLoading(true).onSuccess {
            // payType is read when the response arrives, so the branch follows the selection at
            // that moment; values other than 1 and 2 do nothing.
            when(payType){
                1->{
                    val ctx = this
                    // For Alipay, the returned payCode is passed to AlipayHelper unchanged.
                    // Success shows a toast and closes the screen, while failure only shows an
                    // error and leaves the screen open for another try.
                    AlipayHelper.getInstance(ctx).pay(ctx,it.payCode,object :AlipayHelper.PayResultCallback(){
                        override fun onSuccess(result: PayResult) {
                            Toast.makeText(ctx,"充值成功",Toast.LENGTH_LONG).show()
                            exit()
                        }

                        override fun onError() {
                            showError(ctx,"支付失败")
                        }
                    })
                }
                2->{
                    // If the WeChat app is not installed, no request is built and only an error is
                    // shown.
                    if(msgApi.isWXAppInstalled()){
                        // Here payCode is a JSON object whose partner, prepay, nonce, timestamp
                        // and sign fields are copied into the PayReq. The outcome is not returned
                        // here; a success is handled by wxPaySuccess.
                        val data  =GsonBuilder().create().fromJson(it.payCode,PrePay.WXCode::class.java)
                        val req = PayReq()
                        req.appId = "YOUR_WECHAT_APP_ID"
                        req.partnerId = data.partnerid
                        req.prepayId = data.prepayid
                        req.packageValue = "Sign=WXPay"
                        req.nonceStr = data.noncestr
                        req.timeStamp = data.timestamp
                        req.sign = data.sign
                        msgApi.sendReq(req)
                    }else{
                        showError(this,"请先安装微信客户端")
                    }
                }


            }
        }.execute()
    }


    // Made on first use: the WX API reads the application context, which an activity has only once attached.
    val msgApi : IWXAPI by lazy { WXAPIFactory.createWXAPI(this, null)!! }


    fun showMoneyDialog(){
        // A positive value replaces any grid pick: the custom row shows the amount and the rule
        // list is handed to the adapter again. Zero and negative values only show an error and
        // leave currentMoney unchanged.
        RechargeDialog(this).setOnClick {
            if (it > 0){
                val tv = findViewById<TextView>(R.id.tv_money_notify)
                tv.visibility = View.GONE
                val rl = findViewById<RelativeLayout>(R.id.rl_custom)
                rl.visibility = View.VISIBLE
                val tv2 = findViewById<TextView>(R.id.tv_custom_pay)
                tv2.text="￥$it"
                adapter.setGridData(rechargeItemList)
                currentMoney =it
                checkBtnPay()
            }else if(it == 0.0){
                showError(this,"充值金额需要大于0元")
            }else{
                showError(this,"请输入充值金额")
            }
        }.show()
    }

    /**
     * In payRecharge, 1 selects Alipay and 2 selects WeChat; the default of 2 matches the initial
     * checkbox state.
     */
    var payType = 2

    override fun getLayoutId(): Int {
        return R.layout.activity_re_charge
    }

    override fun getTitleName(): String {
        return "我的充值"
    }

}
