/*
 * Asks the user to confirm. Cancel only dismisses, while confirm runs the listener from setOnClick
 * before dismissing. The title is kept in titleText and copied to the view when onCreate runs.
 */
package com.ixrolix.beehive.common.dialog

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.widget.TextView

import com.ixrolix.beehive.R

/**
 * 确认弹窗
 */
class ConfirmDialog(context: Context) : AlertDialog(context, R.style.myDialog) {
    private lateinit var title: TextView
    private lateinit var btnCancel: TextView
    private lateinit var btnConfirm: TextView
    private var titleText = ""
    /**
     * A no-op default, so confirm still dismisses without a listener.
     */
    private var onClickListener: () -> Unit = {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_confirm)
        btnConfirm = findViewById(R.id.tv_confirm)
        btnCancel = findViewById(com.lorvetra.chuxing.R.id.tv_cancel)
        title = findViewById(R.id.tv_title)
        title.text = titleText
        btnCancel.setOnClickListener {
            dismiss()
        }
        btnConfirm.setOnClickListener {
            onClickListener.invoke()
            dismiss()
        }
    }

    /**
     * This only takes effect if called before the dialog is first created, since the text is
     * copied in onCreate.
     */
    fun setTitleText(text: String) {
        titleText = text
    }

    fun setOnClick(listener: () -> Unit) {
        onClickListener = listener
    }
}
