/*
 * Dialog with three options that cannot be dismissed with back or an outside touch. The first two
 * options run their stored callbacks and then dismiss. The third only dismisses, so it is the way
 * to leave without choosing. Callbacks default to doing nothing until set.
 */
package com.ixrolix.beehive.common.dialog

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.ixrolix.beehive.R

class SelectPicDialog(context: Context) : AlertDialog(context, R.style.myDialog){

    private lateinit var select1: TextView
    private lateinit var select2: TextView
    private lateinit var select3: TextView
    private lateinit var title: TextView
    private var onClick1Listener: () -> Unit = {}
    private var onClick2Listener: () -> Unit = {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_select_pic)
        // With cancelling off, tapping one of the three options is the only way to close the
        // dialog.
        setCancelable(false)
        select1 = findViewById(R.id.select1)
        select2 = findViewById(R.id.select2)
        select3 = findViewById(R.id.select3)
        select1.setOnClickListener {
            onClick1Listener()
            dismiss()
        }
        select2.setOnClickListener {
            onClick2Listener()
            dismiss()

        }
        // No callback is attached here, so this choice only closes the dialog.
        select3.setOnClickListener {
            dismiss()
        }

    }

    fun setOnClick1(listener: () -> Unit) {
        onClick1Listener = listener
    }

    fun setOnClick2(listener: () -> Unit) {
        onClick2Listener = listener
    }
}
