/*
 * Shows a bottom-anchored payment dialog with a title and a fixed price, and lets the user pick WX
 * or ALI. The choice lives in the observable payMethod: the two payment rows write it, and the buy
 * button reads it. The buy button turns the choice into an integer code for the setOnClick
 * callback and then dismisses the dialog.
 */
package com.ixrolix.beehive.common.dialog

import android.app.AlertDialog
import android.content.Context
import android.databinding.ObservableField
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.allen.library.SuperTextView
import com.ixrolix.beehive.R

class VipPayDialog(context: Context,private val titleMsg:String,private val pay:Double) : AlertDialog(context, R.style.myDialog) {

    /**
     * Receives 1 for ALI and 2 for WX. It defaults to a no-op.
     */
    private var onClickListener:(Int)->Unit = {}

    private lateinit var title: SuperTextView
    private lateinit var balance:SuperTextView
    private lateinit var alipay:SuperTextView
    private lateinit var wepay:SuperTextView
    private lateinit var btnBuy:Button

    /**
     * Starts at WX, so tapping buy without touching either row reports 2.
     */
    val payMethod = ObservableField<PAY_METHOD>(PAY_METHOD.WX)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_vip_pay)

        // Anchors the window to the bottom edge at full width, with its height wrapping the
        // content.
        window.setGravity(Gravity.BOTTOM)
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
        setCancelable(true)
        setCanceledOnTouchOutside(true)


        title = findViewById(R.id.vip_pay)
        balance = findViewById(R.id.vip_balance)
        alipay = findViewById(com.lorvetra.chuxing.R.id.alipay)
        wepay = findViewById(com.lorvetra.chuxing.R.id.wepay)
        // The checkboxes cannot be toggled directly, so only the row click handlers below change
        // them, keeping them in step with payMethod.
        wepay.checkBox.isEnabled =false
        alipay.checkBox.isEnabled = false
        btnBuy = findViewById(com.lorvetra.chuxing.R.id.btn_buy)
        title.setLeftString(titleMsg)


        title.setOnClickListener{
            dismiss()
        }

        // The price uses Double's default string form, so 9.9 shows as "¥9.9" and 10.0 as "¥10.0".
        balance.setRightString("¥"+pay)

        alipay.setOnClickListener {
            alipay.checkBox.isChecked = true
            wepay.checkBox.isChecked = false
            payMethod.set(PAY_METHOD.ALI)
        }

        wepay.setOnClickListener {
            alipay.checkBox.isChecked = false
            wepay.checkBox.isChecked = true
            payMethod.set(PAY_METHOD.WX)

        }

        btnBuy.setOnClickListener(View.OnClickListener{
            // ALI maps to 1 and WX to 2. The else branch yields 0 when get() returns null.
            onClickListener(when(payMethod.get()){
                PAY_METHOD.ALI->1
                PAY_METHOD.WX->2
                else->0
            })
            dismiss()
        })
    }

    fun setOnClick(listener:(Int)->Unit):VipPayDialog {
        onClickListener = listener
        return this
    }

    enum class PAY_METHOD {
        WX,ALI
    }
}
