/*
 * An image carousel built from a ViewPager, with a row of dot views laid over its bottom centre.
 * The setters only store values. start builds one ImageView per picture, loads it through the
 * loader and gives it a click handler with its index, then sets a new adapter and starts the
 * timer. The timer is a Runnable on a main-thread Handler that advances the page and posts itself
 * again. It runs only after start and only with more than one page. It is stopped on touch down
 * and on detach, and resumed on touch up, cancel and attach.
 */
package com.ixrolix.beehive.common.view.banner

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.ixrolix.beehive.common.view.banner.listener.OnBannerListener
import com.ixrolix.beehive.common.view.banner.loader.ImageLoader

/**
 * An image carousel: one page per picture, loaded through the [ImageLoader], turning by itself
 * every few seconds, with a dot per page and a click listener that gets the page index.
 * Call [setImageLoader] and [setImages], then [start].
 */
class Banner : FrameLayout {
    private val viewPager: ViewPager = ViewPager(context)
    private val indicator: LinearLayout = LinearLayout(context)
    private var imageLoader: ImageLoader? = null
    private val images = ArrayList<Any?>()
    private val pages = ArrayList<ImageView>()
    private var listener: OnBannerListener? = null
    private val delayTime = 3000L
    private val autoPlayHandler = Handler(Looper.getMainLooper())
    /**
     * This stays false until start runs, so attaching to a window or lifting a finger earlier
     * never begins the timer.
     */
    private var started = false

    private val autoPlay = object : Runnable {
        override fun run() {
            if (pages.size > 1) {
                // Wraps from the last page back to the first; with 3 pages, page 2 becomes (2 + 1)
                // % 3 = 0.
                viewPager.currentItem = (viewPager.currentItem + 1) % pages.size
                // Posting itself again keeps the chain going; removeCallbacks in stopAutoPlay or
                // startAutoPlay breaks it.
                autoPlayHandler.postDelayed(this, delayTime)
            }
        }
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        addView(viewPager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        indicator.orientation = LinearLayout.HORIZONTAL
        val lp = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
        lp.bottomMargin = dp(8)
        addView(indicator, lp)
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                selectDot(position)
            }
        })
    }

    fun setImageLoader(imageLoader: ImageLoader): Banner {
        this.imageLoader = imageLoader
        return this
    }

    fun setImages(imageUrls: List<*>?): Banner {
        images.clear()
        if (imageUrls != null) images.addAll(imageUrls)
        return this
    }

    fun setOnBannerListener(listener: OnBannerListener): Banner {
        this.listener = listener
        return this
    }

    /** Builds the pages for the current pictures and starts turning them. */
    fun start(): Banner {
        // Stops the old timer first, so it cannot turn the pager while the page list is being
        // replaced.
        stopAutoPlay()
        pages.clear()
        indicator.removeAllViews()
        images.forEachIndexed { index, path ->
            val imageView = ImageView(context)
            imageView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            imageLoader?.displayImage(context, path, imageView)
            imageView.setOnClickListener { listener?.onBannerClick(index) }
            pages.add(imageView)
            // A single picture gets no dots; the indicator then has no children, and selectDot
            // does nothing.
            if (images.size > 1) {
                val dot = View(context)
                val dotLp = LinearLayout.LayoutParams(dp(6), dp(6))
                dotLp.setMargins(dp(3), 0, dp(3), 0)
                indicator.addView(dot, dotLp)
            }
        }
        // A new adapter on each start, because this adapter holds the page list and never reports
        // changes to it.
        viewPager.adapter = BannerPagerAdapter(pages)
        viewPager.currentItem = 0
        selectDot(0)
        started = true
        startAutoPlay()
        return this
    }

    fun startAutoPlay() {
        // Removing first keeps at most one post pending, so repeated calls from attach and touch
        // up never make the pages turn faster.
        autoPlayHandler.removeCallbacks(autoPlay)
        if (started && pages.size > 1) {
            autoPlayHandler.postDelayed(autoPlay, delayTime)
        }
    }

    fun stopAutoPlay() {
        autoPlayHandler.removeCallbacks(autoPlay)
    }

    /** The pages do not turn by themselves while a finger is on them. */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> stopAutoPlay()
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> startAutoPlay()
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startAutoPlay()
    }

    override fun onDetachedFromWindow() {
        stopAutoPlay()
        super.onDetachedFromWindow()
    }

    /**
     * Builds a new oval for each dot: the selected dot is opaque white and the rest are
     * translucent white.
     */
    private fun selectDot(position: Int) {
        for (i in 0 until indicator.childCount) {
            val shape = GradientDrawable()
            shape.shape = GradientDrawable.OVAL
            shape.setColor(if (i == position) 0xFFFFFFFF.toInt() else 0x88FFFFFF.toInt())
            indicator.getChildAt(i).background = shape
        }
    }

    private fun dp(value: Int) = (value * resources.displayMetrics.density).toInt()

    private class BannerPagerAdapter(private val pages: List<ImageView>) : PagerAdapter() {
        override fun getCount(): Int = pages.size

        // Each page is its own key, because instantiateItem returns the ImageView itself.
        override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val page = pages[position]
            // Each ImageView is made once in start and added back here; destroyItem removes it, so
            // it has no parent when it is added again.
            container.addView(page)
            return page
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }
    }
}
