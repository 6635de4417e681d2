/*
 * Bottom dialog for choosing a personal or company payment type. The constructor flag picks which
 * radio button starts checked. Tapping either button runs the callback stored by its setter and
 * then dismisses, and cancel only dismisses. Callbacks default to doing nothing, so they must be
 * set before a tap for it to have any effect.
 */
package com.ixrolix.beehive.common.dialog

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import android.widget.RadioButton
import com.ixrolix.beehive.R

class PayTypeDialog(context: Context, private val isPersonal: Boolean) :
    AlertDialog(context, R.style.myDialog) {

    private lateinit var btnCancel: Button
    private lateinit var rbtnPersonal: RadioButton
    private lateinit var rbtnCompany: RadioButton
    private var onPersonalClickListener: () -> Unit = {}
    private var onCompanyClickListener: () -> Unit = {}


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_pay_type)
        window!!.setGravity(Gravity.BOTTOM)
        // Spans the full screen width with height fitted to the content, anchored at the bottom by
        // the gravity set above.
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)


        rbtnPersonal = findViewById(R.id.rbtn_personal)
        rbtnCompany = findViewById(R.id.rbtn_company)

        // Preselection runs before any click listener is attached, so it triggers no callback.
        if (isPersonal) {
            rbtnPersonal.isChecked = true
        } else {
            rbtnCompany.isChecked = true
        }

        // A tap fires the callback even when this button was already checked.
        rbtnCompany.setOnClickListener {
            onCompanyClickListener()
            dismiss()
        }
        rbtnPersonal.setOnClickListener {
            onPersonalClickListener()
            dismiss()
        }

        btnCancel = findViewById(R.id.btn_cancel)
        btnCancel.setOnClickListener {
            dismiss()
        }

    }

    /**
     * Replaces any earlier callback; only the last one set runs.
     */
    fun setOnPersonalClick(listener: () -> Unit) {
        onPersonalClickListener = listener
    }
    fun setOnCompanyClick(listener: () -> Unit) {
        onCompanyClickListener = listener
    }
}
