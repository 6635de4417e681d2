/*
 * Shows recharge options in a grid where one item at a time is highlighted as chosen. getView
 * binds each item's title and subtitle and styles the row from the item's isChoose flag. A tap
 * clears every flag, marks the tapped item, records it in chooseItme, calls the listener and
 * redraws. The selection is kept in the items themselves, and setGridData replaces the contents
 * and drops any selection.
 */
package com.ixrolix.beehive.ui.adapter

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import com.annimon.stream.Stream
import com.ixrolix.beehive.R
import com.ixrolix.beehive.entity.ReChargeItem

class RechargeGridAdapter(private val mContext: Activity, objects: ArrayList<ReChargeItem>) : ArrayAdapter<ReChargeItem>(mContext, R.layout.item_recharge, objects) {
    /**
     * The same list object handed to the ArrayAdapter constructor; getView reads rows from it by
     * position.
     */
    val mGridData: MutableList<ReChargeItem>
    var chooseItme: ReChargeItem? = null


    override fun clear() {
        mGridData.clear()
        notifyDataSetChanged()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // 创建或重用视图
        val returnView: View
        val viewHolder: ViewHolder
        if (convertView == null) {
            val inflater = mContext.layoutInflater
            returnView = inflater.inflate(R.layout.item_recharge, parent, false)
            viewHolder = ViewHolder()
            viewHolder.titleView = returnView.findViewById(R.id.tv_pay_money)
            viewHolder.subTitleView = returnView.findViewById(R.id.tv_back_money)
            viewHolder.llBackground = returnView.findViewById(R.id.ll_background)
            // Storing the holder as the tag lets a recycled row skip the findViewById lookups.
            returnView.setTag(viewHolder)
        } else {
            returnView = convertView
            viewHolder = returnView.getTag() as ViewHolder
        }
        val item = mGridData[position]
        // Example: with item 0 chosen, tapping row 2 sets item 0 false and item 2 true, and
        // notifyDataSetChanged repaints both rows.
        returnView.setOnClickListener {
            Stream.of(mGridData).forEach { orderItem -> orderItem.isChoose = false }
            item.isChoose = true
            chooseItme = item
            listener(item)
            notifyDataSetChanged()
        }
        viewHolder.titleView!!.setText(item.title)
        viewHolder.subTitleView!!.setText(item.subTitle)
        // Both branches set colour and background, because a reused row keeps the styling its
        // previous item left.
        if (item.isChoose) {

            viewHolder.titleView?.let { it.setTextColor(context.resources.getColor(R.color.white)) }

            viewHolder.subTitleView?.setTextColor(context.resources.getColor(R.color.white))
            viewHolder.llBackground!!.setBackgroundResource(R.drawable.bg_rect_lorvetra_blue)
        } else {
            viewHolder.titleView?.let { it.setTextColor(context.resources.getColor(R.color.lorvetra_text_black_light)) }

            viewHolder.subTitleView?.setTextColor(context.resources.getColor(R.color.lorvetra_text_black_light))
            viewHolder.llBackground!!.setBackgroundResource(R.drawable.bg_rect_lorvetra_white)
        }
        return returnView
    }

    fun setGridData(mGridData: List<ReChargeItem>) {
        this.mGridData.clear()
        chooseItme = null
        this.mGridData.addAll(mGridData)
        // The incoming items are now in mGridData, so clearing their flags means no row starts
        // highlighted.
        Stream.of(mGridData).forEach { orderItem -> orderItem.isChoose = false }
        notifyDataSetChanged()
    }

    private inner class ViewHolder {
        var titleView: TextView? = null
        var subTitleView: TextView? = null
        var llBackground: View? = null
    }

    /**
     * Defaults to a no-op, so taps before setClickListener only change the selection.
     */
    var listener: (e: ReChargeItem) -> Unit = { it ->
    }

    fun setClickListener(e: (e: ReChargeItem) -> Unit) {
        this.listener = e
    }

    init {
        mGridData = objects
    }
}
