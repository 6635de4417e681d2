/*
 * Shows a one-button confirmation dialog built from the dialog_success layout, filled with a
 * caller-supplied title, subtitle and image resource once the dialog is created. The caller chains
 * setOnClick after the constructor, and tapping the button runs that callback and then dismisses
 * the dialog.
 */
package com.ixrolix.beehive.common.dialog

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.ixrolix.beehive.R

class SuccessDialog(context: Context,private val titleMsg:String,private val subTitleMsg:String,private val res:Int) : AlertDialog(context, R.style.myDialog) {

    /**
     * Starts as a no-op, so a dialog shown without setOnClick still closes when the button is
     * tapped.
     */
    private var onClickListener:()->Unit={}

    private lateinit var btn:Button
    private lateinit var title:TextView
    private lateinit var sub_title:TextView
    private lateinit var iv_source:ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_success)

        setCancelable(true)

        btn = findViewById(R.id.ok)
        title = findViewById(R.id.title)
        sub_title = findViewById(R.id.sub_title)
        iv_source = findViewById(R.id.iv_source)
        title.text = titleMsg
        sub_title.text = subTitleMsg
        // res is passed straight to setImageResource, so it has to be a drawable resource id.
        iv_source.setImageResource(res)
        btn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                dismiss()
            }
        })

        // The callback runs before dismiss(), so it is invoked while the dialog is still showing.
        btn.setOnClickListener(View.OnClickListener{
            onClickListener()
            dismiss()
        })
    }

    /**
     * Returns this for chaining. The field is read only when the button is tapped, so a listener
     * set any time before the tap takes effect.
     */
    fun setOnClick(listener:()->Unit):SuccessDialog {
        onClickListener = listener
        return this
    }
}
