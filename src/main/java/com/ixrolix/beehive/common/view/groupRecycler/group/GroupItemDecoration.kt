package com.ixrolix.beehive.common.view.groupRecycler.group

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View

/**
 * Draws a header (the given [groupView], filled in by the callback) above the first row of each
 * group; the header of the group at the top of the list stays pinned until the next header pushes
 * it away. The groups are asked for once, when the decoration is made.
 * The type parameters only tag the group key and header model a caller works with.
 */
class GroupItemDecoration<K, V>(
    private val context: Context,
    private val groupView: View,
    private val callback: DecorationCallback
) : RecyclerView.ItemDecoration() {

    private val groupList: MutableList<GroupItem> = ArrayList()

    init {
        callback.setGroup(groupList)
        groupList.sortBy { it.startPosition }
    }

    interface DecorationCallback {
        fun setGroup(groupList: MutableList<GroupItem>)

        fun buildGroupView(groupView: View, groupItem: GroupItem)
    }

    private fun groupStartingAt(position: Int): GroupItem? = groupList.firstOrNull { it.startPosition == position }

    private fun groupOf(position: Int): GroupItem? = groupList.lastOrNull { it.startPosition <= position }

    /** Binds the header to [groupItem] and lays it out [width] wide; returns its height. */
    private fun bindHeader(groupItem: GroupItem, width: Int): Int {
        callback.buildGroupView(groupView, groupItem)
        val lp = groupView.layoutParams
        val heightSpec = if (lp != null && lp.height > 0) View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY)
        else View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        groupView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), heightSpec)
        groupView.layout(0, 0, groupView.measuredWidth, groupView.measuredHeight)
        return groupView.measuredHeight
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val group = groupStartingAt(position) ?: return
        val width = parent.width - parent.paddingLeft - parent.paddingRight
        outRect.top = bindHeader(group, if (width > 0) width else context.resources.displayMetrics.widthPixels)
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft.toFloat()
        val width = parent.width - parent.paddingLeft - parent.paddingRight
        if (width <= 0 || parent.childCount == 0) return
        // headers of groups starting on screen, right above their first row
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val group = groupStartingAt(parent.getChildAdapterPosition(child)) ?: continue
            val height = bindHeader(group, width)
            drawHeader(c, left, (child.top - height).toFloat())
        }
        // the pinned header of the group at the top, pushed up by the next group's header
        val first = parent.getChildAt(0)
        val firstPosition = parent.getChildAdapterPosition(first)
        val topGroup = groupOf(firstPosition) ?: return
        val height = bindHeader(topGroup, width)
        var top = parent.paddingTop.toFloat()
        for (i in 1 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (groupStartingAt(parent.getChildAdapterPosition(child)) != null) {
                val nextHeaderTop = (child.top - height).toFloat()
                if (nextHeaderTop < top + height) top = nextHeaderTop - height
                break
            }
        }
        drawHeader(c, left, top)
    }

    private fun drawHeader(c: Canvas, left: Float, top: Float) {
        c.save()
        c.translate(left, top)
        groupView.draw(c)
        c.restore()
    }
}
