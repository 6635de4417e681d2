/*
 * Shows promotion banners as a list of images, loaded with Glide and center-cropped. The
 * constructor's list is shared with ArrayAdapter, so setData and clear replace or empty it in
 * place and then notify the list to redraw. Cells reuse a ViewHolder kept in the view tag. Taps
 * report the bound entry to listener, which setClickListener replaces; the default listener does
 * nothing.
 */
package com.ixrolix.beehive.ui.adapter

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.ixrolix.beehive.R
import com.ixrolix.beehive.entity.Promotion

class PromotionAdapter : ArrayAdapter<Promotion.Data> {

    val mContext: Activity
    val mData: MutableList<Promotion.Data>

    var listener: (Promotion.Data) -> Unit = {}

    constructor(mContext: Activity,
                objects: ArrayList<Promotion.Data>) : super(mContext, R.layout.item_home_promotion, objects) {
        this.mContext = mContext
        mData = objects
    }

    fun setData(data: MutableList<Promotion.Data>) {
        mData.clear()
        mData.addAll(data)
        notifyDataSetChanged()
    }

    override fun clear() {
        mData.clear()
        notifyDataSetChanged()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        val holder: ViewHolder
        if (convertView == null) {
            convertView = mContext.layoutInflater.inflate(R.layout.item_home_promotion, parent, false)
            holder = ViewHolder()
            holder.imageView = convertView!!.findViewById(R.id.iv_home_promotion)
            convertView.tag = holder
        } else {
            holder = convertView.tag as ViewHolder
        }

        val item = mData[position]

        // Set on every bind so a recycled cell reports its current entry, not the one it first
        // showed.
        convertView?.setOnClickListener { v -> listener(item) }

        // promotionTitle is the image source for Glide; when it is null, the view is cleared.
        val promotionTitle = item?.promotionTitle
        if (promotionTitle != null) {
            Glide.with(mContext)
                    .load(promotionTitle)
                    .centerCrop().into(holder.imageView!!)
        } else {
            // There is no centerCrop here because nothing is loaded; this branch also stops a
            // reused cell from showing an old banner.
            Glide.with(mContext)
                    .load(null as String?)
                    .into(holder.imageView!!)
        }
        return convertView
    }

    fun setClickListener(e: (Promotion.Data) -> Unit) {
        this.listener = e
    }

    private inner class ViewHolder {
        var imageView: ImageView? = null
    }

}
