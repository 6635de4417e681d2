/*
 * Shows a titled dialog listing a JSON array's entries as numbered paragraphs, sized to
 * DensityUtil.getScreenW's width and closed by the close icon or by cancelling. The text is
 * rebuilt from the array each time onCreate runs.
 */
package com.ixrolix.beehive.common.dialog

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.ixrolix.beehive.R
import com.ixrolix.beehive.util.DensityUtil
import org.json.JSONArray

class PackageDetailDialog(context: Context, private val content: JSONArray, private val titleString: String) : AlertDialog(context, R.style.myDialog) {

    private lateinit var title: TextView
    private lateinit var contentTv: TextView
    private lateinit var close: ImageView
    private var onClickListener: () -> Unit = {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_package_detail)
        setCancelable(true)
        window!!.attributes.width = DensityUtil.getScreenW(context)
        close = findViewById(R.id.close)
        contentTv = findViewById(com.lorvetra.chuxing.R.id.content)
        title = findViewById(R.id.title)
        title.text = titleString
        close.setOnClickListener {
            dismiss()
        }
        // Cleared first so appends never stack on text already in the view.
        contentTv.text = ""
        // Numbered list of entries, separated by blank lines
        for (i in 0 until content.length()) {
            // Each entry is numbered from 1, and a blank line follows every entry but the last:
            // ["a","b"] gives "1.a", a blank line, then "2.b". An empty array leaves the view
            // empty.
            contentTv.append(
                "${i + 1}.${content[i]}" + if (i != content.length() - 1) "\n\n" else ""
            )
        }
    }

    /**
     * Stores the listener and returns the dialog so calls can be chained.
     */
    fun setOnClick(listener: () -> Unit): PackageDetailDialog {
        onClickListener = listener
        return this
    }
}
