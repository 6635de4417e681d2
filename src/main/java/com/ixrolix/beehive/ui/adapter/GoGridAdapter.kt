/*
 * Binds car entries into grid cells that show the description, power type and model, remaining
 * range, a battery level icon, a photo and a coupon badge. Cells are recycled through a ViewHolder
 * stored in the view's tag, so every bind rewrites each view to drop the previous car's state,
 * including clearing the photo and hiding the badge. The constructor's list is shared with
 * ArrayAdapter, and setGridData and clear change it in place before notifyDataSetChanged. Taps go
 * to listener, which setClickListener replaces.
 */
package com.ixrolix.beehive.ui.adapter

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.ixrolix.beehive.R
import com.ixrolix.beehive.entity.Car

class GoGridAdapter : ArrayAdapter<Car.CarDetail> {

    private val mContext: Activity
    val mGridData: MutableList<Car.CarDetail>


    var listener: (Car.CarDetail) -> Unit = {}


    constructor(mContext: Activity,
                objects: ArrayList<Car.CarDetail>) : super(mContext, R.layout.item_go_car, objects) {
        this.mContext = mContext
        mGridData = objects
    }



    fun setGridData(mGridData: MutableList<Car.CarDetail>) {
        this.mGridData.clear()
        this.mGridData.addAll(mGridData)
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
            convertView = mContext.layoutInflater.inflate(R.layout.item_go_car, parent, false)
            holder = ViewHolder()
            holder.plateView = convertView!!.findViewById(com.lorvetra.chuxing.R.id.plate)
            holder.carModeleView = convertView.findViewById(com.lorvetra.chuxing.R.id.car_model)
            holder.fuelTextView = convertView.findViewById(com.lorvetra.chuxing.R.id.fuel_text)
            holder.fuelProgress = convertView.findViewById(R.id.fuel_progress)
            holder.carImage = convertView.findViewById(com.lorvetra.chuxing.R.id.car_image)
            holder.iv_pay_have = convertView.findViewById(R.id.iv_pay_have)
            convertView.tag = holder
        } else {
            holder = convertView.tag as ViewHolder
        }

        val item = mGridData[position]

        convertView.setOnClickListener { v -> listener(item) }

        holder.plateView?.setText(item.desp)
        // powerType 0 selects the new-energy label; any other value selects the fuel label.
        holder.carModeleView?.setText("${if (item.powerType == 0) "新能源汽车" else "燃油汽车"} | ${item.carTypeInfo}")
        // toInt truncates toward zero, so 12.9 km shows as 12.
        holder.fuelTextView?.setText("可行驶" + item.residualMileage.toInt() + "公里")

        // Scales the fraction to a percentage, e.g. 0.65 becomes 65.
        val percent = item.powerPercent * 100
        val ids = mContext.resources.obtainTypedArray(R.array.ic_power)
        val count = ids.length()
        val iconIDs = IntArray(count)
        // Resource IDs are copied out before recycle, because the TypedArray must not be read
        // after it is released. Entries that are not resources become 0.
        for (i in 0..count - 1) {
            iconIDs[i] = ids.getResourceId(i, 0)
        }
        ids.recycle()

        // Levels 1..5 map to indexes 0..4, so R.array.ic_power needs at least five entries. For
        // example, 65 gives level 4 and index 3.
        holder.fuelProgress!!.setImageResource(iconIDs[checkPowerType(percent) - 1])

        val imageUrl = item.imageUrl
        if (imageUrl != null) {
            Glide.with(mContext)
                    .load(imageUrl)
                    .into(holder.carImage!!)
        } else {
            // Loading null clears any image left on a recycled cell.
            Glide.with(mContext)
                    .load(null as String?)
                    .into(holder.carImage!!)
        }
        holder.iv_pay_have?.visibility = if (item.isBuyUserCoupon) View.VISIBLE else View.GONE

        return convertView

    }

    fun setClickListener(e: (Car.CarDetail) -> Unit) {
        listener = e
    }

    // Maps a power percentage to a 1..5 level used to pick the icon from R.array.ic_power
    fun checkPowerType(powerPercent: Double): Int {
        // Bounds are exclusive, so exactly 80 gives 4 and exactly 20 gives 1. Zero or negative
        // values also give 1.
        return when {
            powerPercent > 80 -> 5
            powerPercent > 60 -> 4
            powerPercent > 40 -> 3
            powerPercent > 20 -> 2
            else -> 1
        }
    }

    private inner class ViewHolder {
        var plateView: TextView? = null
        var carModeleView: TextView? = null
        var fuelTextView: TextView? = null
        var fuelProgress: ImageView? = null
        var carImage: ImageView? = null
        var iv_pay_have: ImageView? = null
    }
}
