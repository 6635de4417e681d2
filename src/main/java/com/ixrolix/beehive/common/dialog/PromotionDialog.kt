/*
 * Builds the promotion pop-up in code: a vertical box holding the picture loaded from data's
 * promotionTitle, with a white close mark under it, on a transparent window. A tap on the picture
 * routes by promotionContent. Only the exact value "Coupon_Goods" goes to the "vip" route with
 * type 2. Any other non-empty value is opened as a url in "webBrowser". A null or empty value
 * opens nothing. The dialog is dismissed after every tap.
 */
package com.ixrolix.beehive.common.dialog

import android.app.Activity
import android.app.AlertDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chenenyu.router.Router
import com.ixrolix.beehive.entity.Promotion

/**
 * The promotion pop-up: the promotion picture with a close mark below. Tapping the picture opens
 * the coupon shop ("Coupon_Goods") or the promotion's link, and closes the dialog.
 */
class PromotionDialog(private val activity: Activity, private val data: Promotion.Data?) : AlertDialog(activity) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val metrics = context.resources.displayMetrics
        val box = LinearLayout(context)
        box.orientation = LinearLayout.VERTICAL
        box.gravity = Gravity.CENTER_HORIZONTAL
        val image = ImageView(context)
        // The image's height follows the picture's aspect ratio at full width, so the box wraps it
        // tightly.
        image.adjustViewBounds = true
        image.scaleType = ImageView.ScaleType.FIT_CENTER
        Glide.with(activity).load(data?.promotionTitle).into(image)
        image.setOnClickListener {
            val content = data?.promotionContent
            if (content == "Coupon_Goods") {
                Router.build("vip").with("type", 2).go(activity)
            } else if (!content.isNullOrEmpty()) {
                Router.build("webBrowser").with("url", content).go(activity)
            }
            dismiss()
        }
        box.addView(image, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        val close = TextView(context)
        close.text = "\u2715"
        close.textSize = 20f
        close.setTextColor(Color.WHITE)
        close.gravity = Gravity.CENTER
        // Converts 12 dp to pixels; at density 3 this is 36 px on each side.
        val pad = (12 * metrics.density).toInt()
        close.setPadding(pad, pad, pad, pad)
        close.setOnClickListener { dismiss() }
        box.addView(close)
        setContentView(box)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
