/*
 * An EditText for a four-digit code, with a numeric keypad, that paints its own cells instead of
 * normal text. The length filter caps the input, the caret is held at the end, and onDraw draws
 * one outlined cell per figure with that digit centred in it. Every text change is reported to the
 * listener. When the length reaches four, onInputCompleted follows in the same call.
 */
package com.ixrolix.beehive.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.support.v7.widget.AppCompatEditText
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet

/**
 * A numeric code input drawn as [figures] separate cells, one digit per cell.
 */
class VerificationCodeEditText : AppCompatEditText, VerificationAction {
    private val figures = 4
    private var listener: VerificationAction.OnVerificationCodeChangedListener? = null
    private val cellPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val cellRect = RectF()

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        // Caps the text at figures characters, so the completion check below can only match when
        // the field is full.
        filters = arrayOf<InputFilter>(InputFilter.LengthFilter(figures))
        inputType = InputType.TYPE_CLASS_NUMBER
        isCursorVisible = false
        isLongClickable = false
        background = null
        cellPaint.style = Paint.Style.STROKE
        cellPaint.strokeWidth = resources.displayMetrics.density
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                listener?.onVerCodeChanged(s, start, before, count)
                // Fires on every change that leaves exactly four characters, so one code can reach
                // onInputCompleted more than once, for example when it is set again.
                if (s != null && s.length == figures) {
                    listener?.onInputCompleted(s)
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    override fun setOnVerificationCodeChangedListener(listener: VerificationAction.OnVerificationCodeChangedListener?) {
        this.listener = listener
    }

    /** The caret always stays behind the last digit. */
    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        val length = text?.length ?: 0
        // A tap or move that puts the caret anywhere else is pulled back. setSelection calls this
        // method again with the end position, and that call reaches super.
        if (selStart != length || selEnd != length) {
            setSelection(length)
            return
        }
        super.onSelectionChanged(selStart, selEnd)
    }

    /**
     * super.onDraw is never called, so only these cells and digits appear on screen.
     */
    override fun onDraw(canvas: Canvas) {
        val code = text?.toString() ?: ""
        val gap = 8 * resources.displayMetrics.density
        val contentWidth = width - paddingLeft - paddingRight
        // The four cells share the content width minus three gaps. For example, 320 px of content
        // at density 2 (16 px gaps) gives (320 - 48) / 4 = 68 px per cell.
        val cellWidth = (contentWidth - gap * (figures - 1)) / figures
        val top = paddingTop.toFloat()
        val bottom = (height - paddingBottom).toFloat()
        val textPaint = paint
        textPaint.color = currentTextColor
        textPaint.textAlign = Paint.Align.CENTER
        // Centres the glyphs vertically. Ascent is negative, so subtracting half of descent plus
        // ascent moves the baseline below the middle.
        val baseline = (top + bottom) / 2 - (textPaint.descent() + textPaint.ascent()) / 2
        for (i in 0 until figures) {
            val left = paddingLeft + i * (cellWidth + gap)
            cellRect.set(left, top, left + cellWidth, bottom)
            // The cell that takes the next digit is outlined in the text colour; once all four are
            // filled, none is.
            cellPaint.color = if (i == code.length) currentTextColor else Color.LTGRAY
            canvas.drawRect(cellRect, cellPaint)
            if (i < code.length) {
                canvas.drawText(code, i, i + 1, cellRect.centerX(), baseline, textPaint)
            }
        }
    }
}
