/*
 * Binds up to three optional commands to an EditText's text changes through a single TextWatcher.
 * Because requireAll is false, a layout may set any subset of the attributes, and a missing
 * command is simply skipped.
 */
package com.ixrolix.beehive.base.mvvm.bindingadapter.edittext

import android.databinding.BindingAdapter
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.ixrolix.beehive.base.mvvm.command.Command

object ViewBindingAdapter {

    /**
     * Each command gets the current text of the field.
     */
    @JvmStatic
    @BindingAdapter(value = ["beforeTextChangedCommand", "onTextChangedCommand", "textChangedCommand"], requireAll = false)
    fun editTextCommand(
        editText: EditText,
        beforeTextChangedCommand: Command<String>?,
        onTextChangedCommand: Command<String>?,
        textChangedCommand: Command<String>?
    ) {
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                // This runs before the edit is applied, so the command receives the old text.
                beforeTextChangedCommand?.execute(s.toString())
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // This runs after the characters are replaced, so the command receives the new
                // text.
                onTextChangedCommand?.execute(s.toString())
            }

            override fun afterTextChanged(s: Editable) {
                // This runs last, once the Editable is final.
                textChangedCommand?.execute(s.toString())
            }
        })
    }
}
