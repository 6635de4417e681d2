/*
 * Builds its view in code in onCreate: a rounded, translucent box holding a ProgressBar and a
 * message line. It sits in a transparent, undimmed window that a tap outside does not close. The
 * message can be set before or after the first show, because setMessage stores it and touches the
 * view only once onCreate has built it.
 */
package com.ixrolix.beehive.base.view

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * A spinner with an optional message, shown while a request runs.
 */
class LoadingDialog(private val activity: Activity?) : Dialog(activity) {
    private lateinit var messageView: TextView
    /**
     * Kept in a field so that a message set before onCreate can be applied when the view is built.
     */
    private var message: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val density = context.resources.displayMetrics.density
        val padding = (20 * density).toInt()
        val box = LinearLayout(context)
        box.orientation = LinearLayout.VERTICAL
        box.gravity = Gravity.CENTER
        box.setPadding(padding, padding, padding, padding)
        // The 110dp minimum width keeps the box from shrinking to the spinner's width when there
        // is no message.
        box.minimumWidth = (110 * density).toInt()
        box.background = GradientDrawable().apply {
            cornerRadius = 8 * density
            // The 0xCC alpha makes the black about 80% opaque.
            setColor(0xCC000000.toInt())
        }
        box.addView(ProgressBar(context))
        messageView = TextView(context)
        messageView.setTextColor(Color.WHITE)
        messageView.textSize = 14f
        messageView.gravity = Gravity.CENTER
        val lp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        lp.topMargin = (10 * density).toInt()
        box.addView(messageView, lp)
        setContentView(box)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // No dimming, so the screen beneath stays as it was.
        window?.setDimAmount(0f)
        setCanceledOnTouchOutside(false)
        // Applies any message that setMessage stored before the first show.
        showMessage()
    }

    /** Shows the dialog unless it is already up or its activity is closing. */
    fun start() {
        if (isShowing || activity == null || activity.isFinishing) return
        show()
    }

    fun setMessage(msg: String?) {
        message = msg
        // Before onCreate, messageView is not yet built.
        if (::messageView.isInitialized) showMessage()
    }

    private fun showMessage() {
        messageView.text = message
        // A null or empty message hides the line, leaving only the spinner centred in the box.
        messageView.visibility = if (message.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
