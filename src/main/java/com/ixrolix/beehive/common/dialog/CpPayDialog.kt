/*
 * Shows a payment sheet pinned to the bottom of the screen with the platform price, the account
 * balance and the amount still owed. When something is owed, the user picks between two payment
 * methods; row click listeners and checkbox change listeners together keep one box checked and
 * mirror the choice into payMethod. The buy button turns that choice into an int code for the
 * callback registered through setOnClick, then closes the dialog.
 */
package com.ixrolix.beehive.common.dialog

import android.app.AlertDialog
import android.content.Context
import android.databinding.ObservableField
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import com.allen.library.SuperTextView
import com.ixrolix.beehive.R

class CpPayDialog(context: Context, //弹框左边的信息
                  private val titleMsg: String,
                  //平台价格
                  private val pay: Double,
                  //需要支付多少 需要支付
                  private val needPay: Double,
                  //账户余额
                  private val accountBalance: Double): AlertDialog(context, R.style.myDialog) {

    private lateinit var title: SuperTextView
    private lateinit var balance: SuperTextView
    private lateinit var alipay: SuperTextView
    private lateinit var wepay: SuperTextView
    private lateinit var account_balance: SuperTextView
    private lateinit var btnBuy: Button
    /**
     * Defaults to a no-op, so tapping buy before setOnClick is called only dismisses the dialog.
     */
    private var onClickListener: ((payMethod: Int)->Unit) = {}

    enum class PAY_METHOD{
        WX, ALI
    }
    /**
     * Starts at WX to match the WeChat box that is pre-checked when an amount is owed.
     */
    private val payMethod: ObservableField<PAY_METHOD> = ObservableField(PAY_METHOD.WX)

    /**
     * Returns the live field rather than a snapshot, so callers can observe every switch the user
     * makes.
     */
    fun getPayMethod(): android.databinding.ObservableField<CpPayDialog.PAY_METHOD> {
        return payMethod
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_cp_pay)
        window!!.setGravity(Gravity.BOTTOM)
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setCancelable(true)
        setCanceledOnTouchOutside(true)

        title = findViewById(R.id.cp_pay_title)
        balance = findViewById(R.id.cp_balance)
        alipay = findViewById(R.id.alipay)
        wepay = findViewById(R.id.wepay)
        account_balance = findViewById(R.id.account_balance)
        btnBuy = findViewById(R.id.btn_buy)

        title.setLeftString(titleMsg)
        // Closes the dialog without calling the callback.
        title.setOnClickListener {
            dismiss()
        }
        // Prints the Double as Kotlin formats it, so 10.0 shows as ¥10.0 and 12.5 as ¥12.5.
        balance.setRightString("\u00A5$pay")

        account_balance.setRightTopString("\u00A5$accountBalance")
        account_balance.setRightBottomString("\u00A5$needPay")
        if(needPay > 0){
            // The checked box is disabled so the user cannot untick it; the only way to switch is
            // to check the other, enabled one.
            wepay.checkBox.isEnabled = false
            alipay.checkBox.isEnabled = true
            wepay.checkBox.isChecked = true
            alipay.checkBox.isChecked = false
            alipay.setOnClickListener {
                alipay.checkBox.isChecked = true
                wepay.checkBox.isChecked = false
                payMethod.set(PAY_METHOD.ALI)
            }
            // Attached after the initial isChecked values are set, so that setup fires no
            // listener; each change listener acts only on a box becoming checked, so unchecking
            // the other box does not bounce back.
            alipay.checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
                if(isChecked){
                    wepay.checkBox.isChecked = false
                    payMethod.set(PAY_METHOD.ALI)
                    alipay.checkBox.isEnabled = false
                    wepay.checkBox.isEnabled = true
                }
            }
            wepay.setOnClickListener {
                alipay.checkBox.isChecked = false
                wepay.checkBox.isChecked = true
                payMethod.set(PAY_METHOD.WX)
            }
            wepay.checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
                if(isChecked){
                    alipay.checkBox.isChecked = false
                    payMethod.set(PAY_METHOD.WX)
                    alipay.checkBox.isEnabled = true
                    wepay.checkBox.isEnabled = false
                }
            }
        }else{
            // Both boxes stay disabled and clear, and payMethod keeps its WX default.
            wepay.checkBox.isEnabled = false
            alipay.checkBox.isEnabled = false
            wepay.checkBox.isChecked = false
            alipay.checkBox.isChecked = false
        }
        btnBuy.setOnClickListener {
            // Codes are ALI to 1, WX to 2, and 0 if the field holds null; for example, a pick of
            // ALI with needPay 5.0 sends 1.
            var pay = when(payMethod.get()){
                PAY_METHOD.ALI -> 1
                PAY_METHOD.WX -> 2
                else -> 0
            }
            // Nothing to pay overrides the selection, so needPay of 0.0 or less sends 6 even
            // though WX is still set.
            if(this.needPay <= 0.0){
                pay = 6
            }
            onClickListener.invoke(pay)
            dismiss()
        }
    }

    /**
     * Returns this so it can be chained before show(); it must be called before the buy button is
     * tapped.
     */
    fun setOnClick(listener: ((payMethod: Int)->Unit)): CpPayDialog{
        this.onClickListener = listener
        return this
    }
}
