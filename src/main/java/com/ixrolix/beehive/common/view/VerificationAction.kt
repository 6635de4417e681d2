package com.ixrolix.beehive.common.view

/**
 * What a verification-code input offers its screen.
 */
interface VerificationAction {

    fun setOnVerificationCodeChangedListener(listener: OnVerificationCodeChangedListener?)

    interface OnVerificationCodeChangedListener {
        /** The code changed (same arguments as TextWatcher.onTextChanged). */
        fun onVerCodeChanged(s: CharSequence?, start: Int, before: Int, count: Int)

        /** Every cell is filled. */
        fun onInputCompleted(s: CharSequence?)
    }
}
