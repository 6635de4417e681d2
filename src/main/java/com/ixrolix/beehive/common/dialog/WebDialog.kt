/*
 * Builds an agreement dialog in code: a header with the centred title and a close mark at its end,
 * a WebView below it and one green full-width button at the bottom. The close mark only dismisses.
 * The button runs the stored listener, which starts as a no-op, and then dismisses. When url is
 * null or empty, loading is skipped and the WebView stays empty.
 */
package com.ixrolix.beehive.common.dialog

import android.app.Activity
import android.app.AlertDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

/**
 * An agreement page ([url]) under a [title], with a close mark and one button ([buttonText]):
 * the button runs the listener set through [setOnClick], then closes the dialog.
 */
class WebDialog(
    activity: Activity,
    private val url: String?,
    private val title: String,
    private val buttonText: String
) : AlertDialog(activity) {
    private var onClickListener: () -> Unit = {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val metrics = context.resources.displayMetrics
        fun dp(v: Int) = (v * metrics.density).toInt()

        val box = LinearLayout(context)
        box.orientation = LinearLayout.VERTICAL
        box.background = GradientDrawable().apply {
            cornerRadius = 8 * metrics.density
            setColor(Color.WHITE)
        }
        val header = FrameLayout(context)
        header.addView(TextView(context).apply {
            text = title
            textSize = 17f
            setTextColor(Color.BLACK)
            gravity = Gravity.CENTER
            // The 40 dp side padding keeps a long title clear of the close mark, which is overlaid
            // at the end of the same FrameLayout.
            setPadding(dp(40), dp(14), dp(40), dp(14))
        }, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        header.addView(TextView(context).apply {
            text = "\u2715"
            textSize = 16f
            setTextColor(Color.GRAY)
            setPadding(dp(14), dp(14), dp(14), dp(14))
            setOnClickListener { dismiss() }
        }, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END or Gravity.CENTER_VERTICAL))
        box.addView(header)
        val web = WebView(context)
        // A plain WebViewClient keeps navigation to other links inside this WebView instead of
        // handing them to an outside browser.
        web.webViewClient = WebViewClient()
        if (!url.isNullOrEmpty()) web.loadUrl(url)
        // The page gets 55% of the screen height; on a 1920 px tall screen that is 1056 px, which
        // leaves room for the header and the button.
        box.addView(web, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (metrics.heightPixels * 0.55f).toInt()))
        val button = Button(context).apply {
            text = buttonText
            setTextColor(Color.WHITE)
            background = GradientDrawable().apply {
                cornerRadius = 4 * metrics.density
                setColor(0xFF1DB97A.toInt())
            }
            setOnClickListener {
                onClickListener.invoke()
                dismiss()
            }
        }
        val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44))
        lp.setMargins(dp(16), dp(12), dp(16), dp(16))
        box.addView(button, lp)
        setContentView(box)
        // Clears the window's own background so the card's rounded corners show.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /** Returns this, for `WebDialog(...).setOnClick { }.show()`. */
    fun setOnClick(listener: () -> Unit): WebDialog {
        onClickListener = listener
        return this
    }
}
