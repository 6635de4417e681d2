/*
 * Shows a notice dialog that can't be cancelled. Its icon, title, message and button label come
 * from the constructor and are bound to the views only in onCreate. Pressing the button runs the
 * listener set through setOnClick, then dismisses.
 */
package com.ixrolix.beehive.common.dialog

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import com.ixrolix.beehive.R

/**
 * 通知类弹窗
 */
class CommonDialog(context: Context, private val tip: String, private val msg: String, private val btnText: String, private val iconResId: Int) : AlertDialog(context,
    R.style.myDialog
) {
    private lateinit var btn: TextView
    private lateinit var icon: ImageView
    private lateinit var title: TextView
    private lateinit var content: TextView
    /**
     * A no-op default, so the button still dismisses when setOnClick was never called.
     */
    private var onClickListener: () -> Unit = {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_common)
        // Back presses and outside taps don't close it, so the button is the only way out.
        setCancelable(false)
        btn = findViewById(R.id.agree)
        icon = findViewById(R.id.icon)
        title = findViewById(R.id.title)
        content = findViewById(com.lorvetra.chuxing.R.id.content)
        icon.setImageResource(iconResId)
        btn.text = btnText
        title.text = tip
        content.text = msg
        btn.setOnClickListener {
            onClickListener.invoke()
            dismiss()
        }
    }

    fun setOnClick(listener: () -> Unit) {
        onClickListener = listener
    }
}
