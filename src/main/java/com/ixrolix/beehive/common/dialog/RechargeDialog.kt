/*
 * Bottom dialog for entering a recharge amount, with the keyboard forced up while it shows.
 * Confirm parses the text and passes the result to listener; cancel hides the keyboard and
 * dismisses. listener can be assigned directly or through setOnClick, which returns the dialog for
 * chaining.
 */
package com.ixrolix.beehive.common.dialog

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import com.ixrolix.beehive.R

class RechargeDialog(context: Context) : AlertDialog(context, R.style.customdialogstyle) {

    private lateinit var btnOk: TextView
    private lateinit var btnCancel: TextView
    private lateinit var editMoney: EditText
    /**
     * Receives either the parsed amount or -1.0 when the text does not parse.
     */
    var listener: (Double) -> Unit = {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_recharge)
        setCancelable(true)
        btnOk = findViewById(R.id.confirm_btn)
        btnCancel = findViewById(R.id.cancel_btn)
        editMoney = findViewById(R.id.et_money)

        btnOk.setOnClickListener {
            // Empty or unparseable input sends -1.0 and keeps the dialog open, so the listener must
            // treat -1.0 as no amount entered.
            val money = editMoney.text.toString().toDoubleOrNull()
            // "12.5" passes 12.5, hides the keyboard and dismisses. Any parseable text passes
            // through unchanged, so "-5" arrives as -5.0, and only the -1.0 sentinel signals bad
            // input.
            if (money != null) {
                listener.invoke(money)
                val imm: InputMethodManager =
                    context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // The keyboard is hidden before dismiss, while the EditText still has a window
                // token to hide it from.
                imm.hideSoftInputFromWindow(editMoney.windowToken, 0)
                dismiss()
            } else {
                listener.invoke(-1.0)
            }
        }
        btnCancel.setOnClickListener {
            val imm: InputMethodManager =
                context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(editMoney.windowToken, 0)
            dismiss()
        }
        window!!.setGravity(Gravity.BOTTOM)
        // Clearing this flag lets the window work with the input method, so the EditText can raise
        // the soft keyboard.
        window!!.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        // The keyboard opens as soon as the dialog appears, without a tap on the field.
        window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)

        // Full width and content height, so the dialog sits across the bottom edge.
        val p: WindowManager.LayoutParams = window!!.attributes
        p.width = WindowManager.LayoutParams.MATCH_PARENT
        p.height = WindowManager.LayoutParams.WRAP_CONTENT
        window!!.attributes = p
    }

    fun setOnClick(s: (Double) -> Unit): RechargeDialog {
        listener = s
        return this
    }

    override fun onStop() {
        super.onStop()

    }
}
