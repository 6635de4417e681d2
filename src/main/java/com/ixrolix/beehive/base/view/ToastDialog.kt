/*
 * Builds its box in code in onCreate. It keeps the text and style in fields, so setText, success
 * and error work before or after show; render copies them into the views once they exist. A
 * main-looper Handler drives the automatic close. dismiss is the single exit: it cancels that
 * timer, closes the window when it may, and runs the on-dismiss action at most once.
 */
package com.ixrolix.beehive.base.view

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A short message in a dark box in the middle of the screen. Info by default; [success] and [error]
 * give it a mark and a colour (the last one called wins). [start] shows it; it goes away by itself
 * after [DURATION] ms and then runs the on-dismiss action, which also runs if it is dismissed
 * earlier (e.g. replaced by the next message). It does not block touches on the screen below.
 */
class ToastDialog(context: Context, private var text: String?) : Dialog(context) {
    private enum class Style { INFO, SUCCESS, ERROR }

    private var style = Style.INFO
    private var onDismiss: (() -> Unit)? = null
    private val handler = Handler(Looper.getMainLooper())
    /**
     * A single Runnable instance, so removeCallbacks cancels exactly this pending dismiss.
     */
    private val autoDismiss = Runnable { dismiss() }
    /**
     * Null until onCreate builds the views.
     */
    private var textView: TextView? = null
    private var markView: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val density = context.resources.displayMetrics.density
        val box = LinearLayout(context)
        box.orientation = LinearLayout.VERTICAL
        box.gravity = Gravity.CENTER
        val padding = (16 * density).toInt()
        box.setPadding(padding * 2, padding, padding * 2, padding)
        box.background = GradientDrawable().apply {
            cornerRadius = 8 * density
            setColor(0xCC000000.toInt())
        }
        markView = TextView(context).apply {
            textSize = 28f
            gravity = Gravity.CENTER
        }
        box.addView(markView)
        textView = TextView(context).apply {
            setTextColor(Color.WHITE)
            textSize = 15f
            gravity = Gravity.CENTER
        }
        box.addView(textView)
        setContentView(box)
        window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.setDimAmount(0f)
            // NOT_TOUCH_MODAL passes touches outside the box to the window below. NOT_FOCUSABLE
            // keeps the dialog from taking focus or the keyboard.
            it.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        }
        setCanceledOnTouchOutside(false)
        // Applies any text and style that were set before the dialog was first shown.
        render()
    }

    fun setText(text: String?) {
        this.text = text
        render()
    }

    fun success(): ToastDialog {
        style = Style.SUCCESS
        render()
        return this
    }

    fun error(): ToastDialog {
        style = Style.ERROR
        render()
        return this
    }

    fun start() {
        val activity = context as? Activity
        // A finishing activity skips show, but the timer below is still posted, so the on-dismiss
        // action still runs after DURATION.
        if (activity == null || !activity.isFinishing) {
            show()
        }
        // Removing the pending close first restarts the countdown. For example, calling start
        // again at 1500 ms keeps the dialog up until 3500 ms.
        handler.removeCallbacks(autoDismiss)
        handler.postDelayed(autoDismiss, DURATION)
    }

    fun start(onDismiss: () -> Unit) {
        // Replaces any action set by an earlier call.
        this.onDismiss = onDismiss
        start()
    }

    override fun dismiss() {
        handler.removeCallbacks(autoDismiss)
        val activity = findActivity()
        // The window is closed only while it is showing and never for a destroyed activity. The
        // action below runs either way.
        if (isShowing && (activity == null || !activity.isDestroyed)) {
            super.dismiss()
        }
        // Cleared before it is invoked, so a second dismiss, from the timer or a caller, does not
        // run it again.
        val action = onDismiss
        onDismiss = null
        action?.invoke()
    }

    private fun findActivity(): Activity? {
        // Walks the wrapper chain because the dialog's context may be a theme wrapper around the
        // activity rather than the activity itself.
        var c: Context? = context
        while (c is ContextWrapper) {
            if (c is Activity) return c
            c = c.baseContext
        }
        // Null when no Activity is in the chain; dismiss then closes without the destroyed check.
        return null
    }

    private fun render() {
        // Before onCreate there is nothing to update; onCreate calls render once the views exist.
        val textView = textView ?: return
        val markView = markView ?: return
        textView.text = text
        when (style) {
            Style.INFO -> markView.visibility = View.GONE
            Style.SUCCESS -> {
                markView.visibility = View.VISIBLE
                // A green check mark for success; error uses a red cross instead.
                markView.text = "\u2713"
                markView.setTextColor(0xFF4CAF50.toInt())
            }
            Style.ERROR -> {
                markView.visibility = View.VISIBLE
                markView.text = "\u2715"
                markView.setTextColor(0xFFF44336.toInt())
            }
        }
    }

    companion object {
        /**
         * Time in ms from start until the automatic dismiss.
         */
        const val DURATION = 2000L
    }
}
