/*
 * Shows the dialog_develop layout in the myDialog style with one button, btn_sure, that just
 * dismisses the dialog and reports nothing back.
 */
package com.ixrolix.beehive.common.dialog

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.widget.Button
import com.ixrolix.beehive.R

class DevelopDialog(context: Context): AlertDialog(context, R.style.myDialog) {

    private lateinit var btnSure: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_develop)
        btnSure = findViewById(R.id.btn_sure)
        btnSure.setOnClickListener {
            dismiss()
        }
    }
}
