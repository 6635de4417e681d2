/*
 * Builds the return confirmation in code: a white card with rounded corners holding a title, a
 * message, a hairline divider and a row of two equal buttons. Cancel only dismisses. Confirm runs
 * the listener stored by setOnClick, then dismisses. The listener starts as a no-op and is read
 * when confirm is tapped, so setOnClick can be called before or after show.
 */
package com.ixrolix.beehive.common.dialog

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

/**
 * 还车确认: asks the user to confirm returning the car; confirming runs the listener set through
 * [setOnClick], then closes the dialog.
 */
class ReturnDialog(context: Context) : AlertDialog(context) {
    private var onClickListener: () -> Unit = {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val density = context.resources.displayMetrics.density
        // Converts dp to whole pixels by truncation: 20 dp at density 2.75 gives 55 px.
        fun dp(v: Int) = (v * density).toInt()

        val box = LinearLayout(context)
        box.orientation = LinearLayout.VERTICAL
        box.background = GradientDrawable().apply {
            cornerRadius = 8 * density
            setColor(Color.WHITE)
        }
        val title = TextView(context).apply {
            text = "确认还车"
            textSize = 17f
            setTextColor(Color.BLACK)
            gravity = Gravity.CENTER
            setPadding(dp(20), dp(20), dp(20), dp(8))
        }
        box.addView(title)
        val message = TextView(context).apply {
            text = "请确认车辆已停入还车区域、车门车窗已关闭，并带好随身物品。"
            textSize = 14f
            setTextColor(Color.DKGRAY)
            gravity = Gravity.CENTER
            setPadding(dp(20), 0, dp(20), dp(20))
        }
        box.addView(message)
        val divider = View(context).apply { setBackgroundColor(0xFFE5E5E5.toInt()) }
        // The height is 1 raw pixel, not dp, so the divider stays a hairline on every screen
        // density.
        box.addView(divider, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1))
        val buttons = LinearLayout(context)
        buttons.orientation = LinearLayout.HORIZONTAL
        val cancel = TextView(context).apply {
            text = "取消"
            textSize = 16f
            setTextColor(Color.GRAY)
            gravity = Gravity.CENTER
            setPadding(0, dp(14), 0, dp(14))
            setOnClickListener { dismiss() }
        }
        val confirm = TextView(context).apply {
            text = "确认还车"
            textSize = 16f
            setTextColor(0xFF1DB97A.toInt())
            gravity = Gravity.CENTER
            setPadding(0, dp(14), 0, dp(14))
            setOnClickListener {
                onClickListener.invoke()
                dismiss()
            }
        }
        // Width 0 with weight 1 on both buttons splits the row in half, whatever the length of
        // their labels.
        buttons.addView(cancel, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        buttons.addView(confirm, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        box.addView(buttons)
        setContentView(box)
        // Clears the window's own background, so only the card's rounded white shape shows at the
        // corners.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    fun setOnClick(listener: () -> Unit) {
        onClickListener = listener
    }
}
