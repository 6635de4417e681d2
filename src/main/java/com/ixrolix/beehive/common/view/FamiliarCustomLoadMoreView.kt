/*
 * A load-more footer built in code as a centred horizontal row: a small spinner followed by a grey
 * label. The list drives it through IFamiliarLoadMore. showLoading and showNormal change only the
 * spinner's visibility and the label text. The footer starts in the normal state.
 */
package com.ixrolix.beehive.common.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import cn.iwgang.familiarrecyclerview.IFamiliarLoadMore

/**
 * The footer under a FamiliarRecyclerView: a spinner and "正在加载..." while the next page loads,
 * "上拉加载更多" otherwise.
 */
class FamiliarCustomLoadMoreView : LinearLayout, IFamiliarLoadMore {
    private val progressBar: ProgressBar
    private val textView: TextView

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        val density = resources.displayMetrics.density
        val pad = (12 * density).toInt()
        setPadding(pad, pad, pad, pad)
        // Sets its own full-width layout params, so the footer fills the row even when it is added
        // without any.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        progressBar = ProgressBar(context)
        val size = (20 * density).toInt()
        val lp = LayoutParams(size, size)
        lp.marginEnd = (8 * density).toInt()
        addView(progressBar, lp)
        textView = TextView(context)
        textView.textSize = 13f
        textView.setTextColor(Color.GRAY)
        addView(textView)
        showNormal()
    }

    override fun getView(): View = this

    override fun showLoading() {
        progressBar.visibility = View.VISIBLE
        textView.text = "正在加载..."
    }

    override fun showNormal() {
        // GONE rather than INVISIBLE, so the label re-centres without the spinner's width and end
        // margin.
        progressBar.visibility = View.GONE
        textView.text = "上拉加载更多"
    }
}
