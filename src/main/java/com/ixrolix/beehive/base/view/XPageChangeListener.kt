package com.ixrolix.beehive.base.view

import android.app.Activity
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ixrolix.beehive.R

/**
 * Keeps the title's tab strip (layout main_tabhost) in step with the pager: the indicator [line]
 * follows the page under the current tab, and the current tab's text is green, the others grey.
 * The first [count] tabs belong to pages.
 */
class XPageChangeListener(
    private val tabView: View,
    private val line: ImageView,
    private val activity: Activity,
    private val count: Int
) : ViewPager.OnPageChangeListener {

    private val tabs: List<TextView> = listOf(R.id.go, R.id.share, R.id.tv_parking, R.id.charging)
        .map { tabView.findViewById<TextView>(it) }
        .take(count)

    /** The line sits under the middle of a tab: its x for tab [index]. */
    private fun lineX(index: Int): Float {
        val tab = tabs[index]
        val parent = tab.parent as View
        return parent.left + tab.left + (tab.width - line.width) / 2f - line.left
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        if (position !in tabs.indices || tabs[position].width == 0) return
        val from = lineX(position)
        val to = if (position + 1 in tabs.indices) lineX(position + 1) else from
        line.translationX = from + (to - from) * positionOffset
    }

    override fun onPageSelected(position: Int) {
        val green = ContextCompat.getColor(activity, R.color.lorvetra_green)
        val grey = ContextCompat.getColor(activity, R.color.textThird)
        tabs.forEachIndexed { index, tab -> tab.setTextColor(if (index == position) green else grey) }
    }

    override fun onPageScrollStateChanged(state: Int) {}
}
