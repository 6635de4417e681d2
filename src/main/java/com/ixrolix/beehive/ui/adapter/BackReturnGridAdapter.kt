/*
 * Shows return reasons in a grid, one label per item, and lets the user toggle each label on or
 * off. The adapter keeps the same list it hands to ArrayAdapter, so setGridData and clear edit
 * that list in place and then call notifyDataSetChanged to redraw. A tap flips the item's
 * isSelected, reports the item to listener and rebinds. getView picks colors from isSelected, so
 * the selection state lives in the entities themselves.
 */
package com.ixrolix.beehive.ui.adapter

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.annimon.stream.Stream
import com.ixrolix.beehive.R
import com.ixrolix.beehive.entity.ReturnReasonItem

class BackReturnGridAdapter : ArrayAdapter<ReturnReasonItem> {

    private val mContext: Activity
    val mGridData: MutableList<ReturnReasonItem>
    /**
     * Read-only alias for mGridData that returns the live list, not a copy, so callers see later
     * edits.
     */
    val data: MutableList<ReturnReasonItem>
        get() {
            return mGridData

        }

    /**
     * Called after each tap with the toggled item; the default does nothing.
     */
    var listener: (ReturnReasonItem) -> Unit = {}

    constructor(mContext: Activity, objects: ArrayList<ReturnReasonItem>) : super(mContext, R.layout.item_return, objects) {
        this.mContext = mContext
        mGridData = objects
    }

    fun setGridData(mGridData: List<ReturnReasonItem>) {
        this.mGridData.clear()
        this.mGridData.addAll(mGridData)
        // New data always starts unselected
        Stream.of(mGridData).forEach{ i ->
            i.isSelected = false
        }
        notifyDataSetChanged()
    }

    override fun clear() {
        mGridData.clear()
        notifyDataSetChanged()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        val holder: ViewHolder
        if (convertView == null) {
            convertView = mContext.layoutInflater.inflate(R.layout.item_return, parent, false)
            holder = ViewHolder()
            holder.titleView = convertView!!.findViewById(R.id.tv_title)
            holder.llBackground = convertView.findViewById(R.id.ll_background)
            convertView.tag = holder
        } else {
            holder = convertView.tag as ViewHolder
        }

        val item = mGridData[position]

        // Rebound on every bind because recycled views move between positions. Each tap toggles
        // only this item, so several reasons can be selected at once.
        convertView?.setOnClickListener { v ->
            if (item.isSelected) {
                item.isSelected = false
            } else {
                item.isSelected = true
            }
            listener(item)
            notifyDataSetChanged()
        }

        holder.titleView!!.text = item.title

        if (item.isSelected) {
            holder.titleView?.setTextColor(context.resources.getColor(R.color.white))
            holder.llBackground!!.setBackgroundResource(R.drawable.bg_rect_lorvetra_lable_green)
        } else {
            holder.titleView?.setTextColor(context.resources.getColor(R.color.lorvetra_green))
            holder.llBackground!!.setBackgroundResource(R.drawable.bg_rect_lorvetra_lable_white)
        }
        return convertView!!

    }

    private inner class ViewHolder {
        var titleView: TextView? = null
        var llBackground: View? = null
    }
}
