/*
 * Shows a notice dialog from the dialog_weekend layout with a close icon and one action button. A
 * non-null message replaces the text of the hint view. The close icon only dismisses the dialog,
 * while the action button runs the callback set through setOnClick and then dismisses.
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

class WeekendDialog(context: Context,private val msg:String?) : AlertDialog(context, R.style.myDialog) {

    /**
     * Starts as a no-op, so without setOnClick the action button only dismisses the dialog.
     */
    private var onClickListener:()->Unit={}

    private lateinit var btn:Button
    private lateinit var close:ImageView
    private lateinit var content: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_weekend)

        setCancelable(true)

        close = findViewById(R.id.close)
        btn = findViewById(R.id.see)
        content = findViewById(R.id.hint)
        // A null msg leaves whatever text the layout gives the hint view.
        if(msg!=null){
            content.text = msg
        }

        close.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                dismiss()
            }
        })

        btn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                dismiss()
            }
        })

        btn.setOnClickListener(View.OnClickListener{
            onClickListener()
            dismiss()
        })
    }

    /**
     * Returns this for chaining. The field is read when the button is tapped, so setting it any
     * time before the tap takes effect.
     */
    fun setOnClick(listener:()->Unit):WeekendDialog {
        onClickListener = listener
        return this
    }
}
