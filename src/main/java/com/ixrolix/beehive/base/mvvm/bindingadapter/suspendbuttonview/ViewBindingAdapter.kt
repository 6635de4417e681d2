/*
 * Data-binding attributes for SuspendButtonLayout. They set the button's visibility and main icon,
 * and run a command when the main button is clicked.
 */
package com.ixrolix.beehive.base.mvvm.bindingadapter.suspendbuttonview

import android.databinding.BindingAdapter
import android.graphics.drawable.Drawable
import com.ixrolix.beehive.base.mvvm.command.Command
import com.ixrolix.beehive.util.view.SuspendButtonLayout

object ViewBindingAdapter {

    @JvmStatic
    @BindingAdapter("isShowButton")
    fun isShowButton(layout: SuspendButtonLayout, visibility: Int) {
        layout.setButtonVisibility(visibility)
    }

    @JvmStatic
    @BindingAdapter("buttonIcon")
    fun buttonIconChange(layout: SuspendButtonLayout, drawable: Drawable?) {
        layout.setMainImage(drawable)
    }

    @JvmStatic
    @BindingAdapter("clickButtonCommand")
    fun clickButtonCommand(layout: SuspendButtonLayout, command: Command<*>?) {
        // A null command still installs the listener, but the click then does nothing. The command
        // is run without an argument.
        layout.setOnMainButtonClickListener(android.view.View.OnClickListener { command?.execute() })
    }
}
