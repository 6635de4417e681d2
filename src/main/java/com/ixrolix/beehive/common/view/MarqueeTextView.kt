/*
 * Scrolls a single line of text by letting a ValueAnimator drive scrollTo. startScroll sets the
 * scrolling flag. stopScroll clears the flag and returns the text to its start. restart rebuilds
 * the animation, and it is called again whenever the text, the width or the window attachment
 * changes while the flag is set. Detaching cancels the animator but keeps the flag, so scrolling
 * resumes on reattach.
 */
package com.ixrolix.beehive.common.view

import android.animation.ValueAnimator
import android.content.Context
import android.support.v7.widget.AppCompatTextView
import android.util.AttributeSet
import android.view.animation.LinearInterpolator

/**
 * A one-line text that scrolls from right to left over and over once [startScroll] is called. Unlike
 * the built-in marquee it does not need focus or selection.
 */
class MarqueeTextView : AppCompatTextView {
    private var animator: ValueAnimator? = null
    private var scrolling = false

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        setSingleLine()
        ellipsize = null
        setHorizontallyScrolling(true)
    }

    fun startScroll() {
        scrolling = true
        restart()
    }

    fun stopScroll() {
        scrolling = false
        animator?.cancel()
        animator = null
        scrollTo(0, 0)
    }

    /** Runs again once the view has a width (e.g. started before the first layout). */
    private fun restart() {
        animator?.cancel()
        animator = null
        if (!scrolling || width == 0) return
        // The text starts just off the right edge (scroll -width) and ends once its last glyph has
        // left on the left (scroll equal to the text width).
        val from = -width
        val to = paint.measureText(text.toString()).toInt()
        val speed = 60 * resources.displayMetrics.density // px per second
        animator = ValueAnimator.ofInt(from, to).apply {
            // The duration keeps the speed constant for any text length. For example, a 300 px
            // view and 500 px of text at density 2 give 800 px at 120 px/s, which is 6666 ms. The
            // minimum is 1 ms.
            duration = ((to - from) / speed * 1000).toLong().coerceAtLeast(1L)
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener { scrollTo(it.animatedValue as Int, 0) }
            start()
        }
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        if (scrolling) restart()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (scrolling && w != oldw) restart()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (scrolling) restart()
    }

    override fun onDetachedFromWindow() {
        animator?.cancel()
        animator = null
        super.onDetachedFromWindow()
    }
}
