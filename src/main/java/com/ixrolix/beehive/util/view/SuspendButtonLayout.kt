package com.ixrolix.beehive.util.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

/**
 * A layout with a round button floating over its bottom-right corner. The button's icon and click
 * are set from code (see bindingadapter.suspendbuttonview).
 */
class SuspendButtonLayout : FrameLayout {
    private val mainButton: ImageView

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val density = resources.displayMetrics.density
        val size = (56 * density).toInt()
        val margin = (16 * density).toInt()
        mainButton = ImageView(context)
        mainButton.scaleType = ImageView.ScaleType.CENTER_INSIDE
        mainButton.elevation = 6 * density
        val lp = LayoutParams(size, size, Gravity.BOTTOM or Gravity.END)
        lp.setMargins(margin, margin, margin, margin)
        addView(mainButton, lp)
    }

    /** Keeps the button above children added later (e.g. from XML). */
    override fun onFinishInflate() {
        super.onFinishInflate()
        mainButton.bringToFront()
    }

    /** Shows or hides the floating button only; the layout's other children stay as they are. */
    fun setButtonVisibility(visibility: Int) {
        mainButton.visibility = visibility
    }

    fun setMainImage(drawable: Drawable?) {
        mainButton.setImageDrawable(drawable)
    }

    fun setOnMainButtonClickListener(listener: View.OnClickListener?) {
        mainButton.setOnClickListener(listener)
    }
}
