package com.ixrolix.beehive.ui.rental

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import me.shaohui.bottomdialog.BottomDialog

/**
 * Fills the dialog_park sheet: every row below its title is a floor; a tap puts that floor into the
 * return form and closes the sheet.
 */
class SheetViewListener(private val activity: ReturnActivity) : BottomDialog.ViewListener {
    override fun bindView(v: View) {
        val root = v as ViewGroup
        for (i in 1 until root.childCount) {
            val floor = root.getChildAt(i) as TextView
            floor.setOnClickListener {
                activity.mViewBinding.viewModel?.parkFloor?.set(floor.text.toString())
                activity.dialog?.dismiss()
            }
        }
    }
}
