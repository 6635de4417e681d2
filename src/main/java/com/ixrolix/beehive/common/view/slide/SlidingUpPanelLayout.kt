/*
 * Drives the panel's position from one number, slideOffset, which topFor and offsetFor turn into a
 * panel top and back, with slideRange as the scale. Touch reaches onInterceptTouchEvent first,
 * which keeps taps on the dimmed area for the fade listener and hands drags on the panel to a
 * ViewDragHelper. Its DragCallback clamps the panel between collapsed and expanded, updates
 * slideOffset and the listeners on every move, picks a resting offset on release, and sets the
 * state once motion stops. Setting panelState before the first layout only stores it for onLayout;
 * after that the setter animates through the same helper and computeScroll.
 */
package com.ixrolix.beehive.common.view.slide

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.support.v4.view.ViewCompat
import android.support.v4.widget.ViewDragHelper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import java.util.concurrent.CopyOnWriteArrayList

/**
 * A layout of two children: the first fills the layout, the second is a panel that slides up over
 * it from the bottom. Collapsed, [panelHeight] px of the panel show; expanded, all of it; anchored,
 * [anchorPoint] of the way; hidden, none. While the panel is up the first child is dimmed, and a tap
 * on the dimmed part goes to the fade click listener.
 */
class SlidingUpPanelLayout : ViewGroup {

    enum class PanelState { EXPANDED, COLLAPSED, ANCHORED, HIDDEN, DRAGGING }

    interface PanelSlideListener {
        fun onPanelSlide(panel: View, slideOffset: Float)

        fun onPanelStateChanged(panel: View, previousState: PanelState, newState: PanelState)
    }

    /**
     * Copy-on-write, so a listener may add or remove listeners inside a callback; each loop walks
     * a snapshot.
     */
    private val listeners = CopyOnWriteArrayList<PanelSlideListener>()
    private var fadeOnClickListener: View.OnClickListener? = null
    private val dragHelper: ViewDragHelper
    private val fadePaint = Paint()
    /**
     * Black at alpha 0x99 (153); drawChild scales only the alpha by slideOffset.
     */
    private val coveredFadeColor = 0x99000000.toInt()
    private var slideState = PanelState.COLLAPSED
    /** 0 = collapsed, 1 = expanded; below 0 while hiding. */
    private var slideOffset = 0f
    /**
     * False until the first onLayout; until then panelState changes are stored, not animated.
     */
    private var isLaidOut = false
    /**
     * Set when a gesture starts on the dimmed area and a fade listener exists; onTouchEvent then
     * owns the whole gesture until UP or CANCEL.
     */
    private var fadeTouchDown = false

    /** Height in px of the panel part that shows when collapsed. */
    var panelHeight: Int = 0
        set(value) {
            field = value
            // A new height moves the collapsed top and changes slideRange, so the panel must be
            // placed again.
            requestLayout()
        }

    /** Offset (0..1) of the anchored state. */
    var anchorPoint = 1f

    var panelState: PanelState
        get() = slideState
        set(value) {
            // DRAGGING is only entered through the drag helper, so assigning it does nothing.
            if (value == PanelState.DRAGGING) return
            val panel = panel()
            // Sizes are unknown before layout, so the state and offset are only stored and the
            // next onLayout places the panel.
            if (!isLaidOut || panel == null) {
                setStateInternal(value)
                slideOffset = offsetOf(value)
                requestLayout()
                return
            }
            // State and listeners change at once, before any motion; when the settle ends,
            // onViewDragStateChanged sets the state again from the final offset.
            setStateInternal(value)
            if (panel.visibility != View.VISIBLE) panel.visibility = View.VISIBLE
            val target = offsetOf(value)
            // smoothSlideViewTo returns false when the panel already sits at the target top; the
            // offset is then applied directly so listeners still get onPanelSlide.
            if (dragHelper.smoothSlideViewTo(panel, panel.left, topFor(target))) {
                ViewCompat.postInvalidateOnAnimation(this)
            } else {
                applyOffset(target)
            }
        }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        // Default collapsed height is 68 dp, e.g. 204 px at density 3.
        panelHeight = (68 * resources.displayMetrics.density).toInt()
        setWillNotDraw(false)
        dragHelper = ViewDragHelper.create(this, 0.5f, DragCallback())
        // ViewDragHelper treats release speeds below 400 dp/s as zero, so slow releases fall to
        // the position rules in onViewReleased.
        dragHelper.minVelocity = 400 * resources.displayMetrics.density
    }

    fun addPanelSlideListener(listener: PanelSlideListener) {
        listeners.add(listener)
    }

    fun removePanelSlideListener(listener: PanelSlideListener) {
        listeners.remove(listener)
    }

    fun setFadeOnClickListener(listener: View.OnClickListener?) {
        fadeOnClickListener = listener
    }

    private fun main(): View? = if (childCount > 0) getChildAt(0) else null

    private fun panel(): View? = if (childCount > 1) getChildAt(1) else null

    private fun offsetOf(state: PanelState): Float = when (state) {
        PanelState.EXPANDED -> 1f
        PanelState.ANCHORED -> anchorPoint
        PanelState.HIDDEN -> hiddenOffset()
        else -> 0f
    }

    /**
     * Distance between the collapsed and expanded tops: a 500 px panel with panelHeight 68 gives
     * 432. Never below 1, so hiddenOffset and offsetFor cannot divide by zero, even before
     * measuring.
     */
    private fun slideRange(): Int = ((panel()?.measuredHeight ?: 0) - panelHeight).coerceAtLeast(1)

    /** The offset at which the panel is just below the bottom edge. */
    private fun hiddenOffset(): Float = -panelHeight.toFloat() / slideRange()

    /**
     * Measured from this layout's top: height 1000, no padding and panelHeight 68 give 932.
     */
    private fun collapsedTop(): Int = measuredHeight - paddingBottom - panelHeight

    /**
     * With the numbers above, offset 1 gives top 500 (panel fully shown), 0.5 gives 716, and the
     * hidden offset -68/432 gives about 1000, just below the bottom edge.
     */
    private fun topFor(offset: Float): Int = collapsedTop() - (offset * slideRange()).toInt()

    private fun offsetFor(top: Int): Float = (collapsedTop() - top).toFloat() / slideRange()

    /**
     * With no panel the state still changes, but no listener hears of it.
     */
    private fun setStateInternal(state: PanelState) {
        if (slideState == state) return
        val previous = slideState
        slideState = state
        val panel = panel() ?: return
        for (l in listeners) l.onPanelStateChanged(panel, previous, state)
    }

    private fun applyOffset(offset: Float) {
        val panel = panel() ?: return
        slideOffset = offset
        // Shifts the panel by the difference from its current top without a layout pass.
        panel.offsetTopAndBottom(topFor(offset) - panel.top)
        for (l in listeners) l.onPanelSlide(panel, offset)
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        setMeasuredDimension(width, height)
        val innerWidth = width - paddingLeft - paddingRight
        val innerHeight = height - paddingTop - paddingBottom
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // Only a GONE first child is skipped; the panel is measured whatever its visibility.
            if (child.visibility == View.GONE && i == 0) continue
            val lp = child.layoutParams
            // A width of 0 or MATCH_PARENT fills the inner width exactly; WRAP_CONTENT may use up
            // to it.
            val childWidthSpec = when {
                lp.width == LayoutParams.WRAP_CONTENT -> MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.AT_MOST)
                lp.width > 0 -> MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                else -> MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY)
            }
            val childHeightSpec = when {
                // The first child always takes the full inner height; a fixed panel height is
                // capped at it.
                i == 0 -> MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.EXACTLY)
                lp.height == LayoutParams.WRAP_CONTENT -> MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.AT_MOST)
                lp.height > 0 -> MeasureSpec.makeMeasureSpec(minOf(lp.height, innerHeight), MeasureSpec.EXACTLY)
                else -> MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.EXACTLY)
            }
            child.measure(childWidthSpec, childHeightSpec)
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        main()?.let { it.layout(paddingLeft, paddingTop, paddingLeft + it.measuredWidth, paddingTop + it.measuredHeight) }
        val panel = panel() ?: return
        // During a drag or settle the helper owns the position, so a relayout keeps the current
        // offset instead of snapping the panel to its state.
        if (dragHelper.viewDragState == ViewDragHelper.STATE_IDLE) {
            slideOffset = offsetOf(slideState)
        }
        val top = topFor(slideOffset)
        panel.layout(paddingLeft, top, paddingLeft + panel.measuredWidth, top + panel.measuredHeight)
        isLaidOut = true
    }

    override fun drawChild(canvas: Canvas, child: View, drawingTime: Long): Boolean {
        val result = super.drawChild(canvas, child, drawingTime)
        val panel = panel()
        // Dims only while the panel is above its collapsed position, from the first child's top
        // down to the panel's top.
        if (child === main() && panel != null && slideOffset > 0f) {
            // At offset 0.5 the alpha is 153 × 0.5 = 76; offsets above 1 are capped.
            val alpha = ((coveredFadeColor ushr 24) * slideOffset.coerceAtMost(1f)).toInt()
            fadePaint.color = (alpha shl 24) or (coveredFadeColor and 0xffffff)
            canvas.drawRect(child.left.toFloat(), child.top.toFloat(), child.right.toFloat(), panel.top.toFloat(), fadePaint)
        }
        return result
    }

    override fun computeScroll() {
        // True while the settle still moves the panel; each frame calls this again until it lands.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this)
        }
    }

    private fun isOverFade(ev: MotionEvent): Boolean {
        val panel = panel() ?: return false
        // Any point above the panel's top counts, across the full width.
        return slideOffset > 0f && ev.y < panel.top
    }

    /** Expanded, the panel can only be dragged by its top [panelHeight] px, so lists inside it scroll. */
    private fun isOverDragArea(ev: MotionEvent): Boolean {
        val panel = panel() ?: return false
        if (slideState == PanelState.HIDDEN) return false
        val y = ev.y.toInt()
        if (ev.x < panel.left || ev.x > panel.right || y < panel.top || y > panel.bottom) return false
        // In every other state any point on the panel may start a drag.
        return slideState != PanelState.EXPANDED || y < panel.top + panelHeight
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) {
            // Recomputed on each DOWN, so a flag left from an earlier gesture is reset.
            fadeTouchDown = isOverFade(ev) && fadeOnClickListener != null
            // Intercepting sends the rest of the gesture to onTouchEvent, even if a child would
            // take it.
            if (fadeTouchDown) return true
            if (!isOverDragArea(ev)) {
                // A DOWN outside the panel clears any drag state in the helper and leaves the
                // gesture to the children.
                dragHelper.cancel()
                return false
            }
        }
        return dragHelper.shouldInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (fadeTouchDown) {
            if (ev.actionMasked == MotionEvent.ACTION_UP) {
                fadeTouchDown = false
                // The click fires only if the finger lifts still over the dimmed area.
                if (isOverFade(ev)) {
                    playSoundEffect(android.view.SoundEffectConstants.CLICK)
                    fadeOnClickListener?.onClick(this)
                }
            } else if (ev.actionMasked == MotionEvent.ACTION_CANCEL) {
                fadeTouchDown = false
            }
            return true
        }
        // Declining the DOWN means no later event of that gesture reaches this method.
        if (ev.actionMasked == MotionEvent.ACTION_DOWN && !isOverDragArea(ev)) return false
        dragHelper.processTouchEvent(ev)
        return true
    }

    private inner class DragCallback : ViewDragHelper.Callback() {
        /**
         * Matches isOverDragArea: only the panel, and not while hidden.
         */
        override fun tryCaptureView(child: View, pointerId: Int): Boolean =
            child === panel() && slideState != PanelState.HIDDEN

        override fun getViewVerticalDragRange(child: View): Int = slideRange()

        override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int =
            top.coerceIn(topFor(1f), collapsedTop())

        override fun onViewPositionChanged(changedView: View, left: Int, top: Int, dx: Int, dy: Int) {
            // Both dragging and settling pass here, so the dim and listeners follow the panel
            // frame by frame.
            slideOffset = offsetFor(top)
            for (l in listeners) l.onPanelSlide(changedView, slideOffset)
            invalidate()
        }

        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            // yvel < 0 is a fling up
            val target = when {
                // With anchorPoint 0.6, a fling up from 0.3 stops at 0.6 and from 0.7 goes to 1; a
                // fling down from 0.8 stops at 0.6 and from 0.4 goes to 0. anchorPoint 1 turns
                // anchoring off.
                yvel < 0 -> if (anchorPoint < 1f && slideOffset < anchorPoint) anchorPoint else 1f
                yvel > 0 -> if (anchorPoint < 1f && slideOffset > anchorPoint) anchorPoint else 0f
                // With no fling and anchorPoint 0.6, offsets from 0.8 expand, from 0.3 anchor and
                // below 0.3 collapse; without an anchor the split is 0.5.
                anchorPoint < 1f && slideOffset >= (1f + anchorPoint) / 2 -> 1f
                anchorPoint < 1f && slideOffset >= anchorPoint / 2 -> anchorPoint
                slideOffset >= 0.5f -> 1f
                else -> 0f
            }
            // The settle then runs through computeScroll.
            dragHelper.settleCapturedViewAt(releasedChild.left, topFor(target))
            invalidate()
        }

        override fun onViewDragStateChanged(state: Int) {
            if (state == ViewDragHelper.STATE_DRAGGING) {
                // SETTLING is not handled, so after a drag the state stays DRAGGING until the
                // panel comes to rest.
                setStateInternal(PanelState.DRAGGING)
            } else if (state == ViewDragHelper.STATE_IDLE) {
                val offset = slideOffset
                setStateInternal(
                    when {
                        // hiddenOffset is below 0, so HIDDEN is tested before COLLAPSED; an offset
                        // resting at an anchorPoint strictly between 0 and 1 falls through to
                        // ANCHORED.
                        offset >= 1f -> PanelState.EXPANDED
                        offset <= hiddenOffset() -> PanelState.HIDDEN
                        offset <= 0f -> PanelState.COLLAPSED
                        else -> PanelState.ANCHORED
                    }
                )
            }
        }
    }
}
