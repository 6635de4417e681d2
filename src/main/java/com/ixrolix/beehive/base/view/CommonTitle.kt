package com.ixrolix.beehive.base.view

import android.app.Activity
import android.content.Context
import android.support.annotation.DrawableRes
import android.support.annotation.StringRes
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.ixrolix.beehive.R

/**
 * The title bar the base activities and fragments put on top of their screens (layout
 * common_title): back button on the left, title in the middle, text or button on the right, and a
 * notice row below that is shown on demand. It is 45dp tall plus its padding, and grows when the
 * notice row shows. The back button closes the activity until [addBackEvent] gives it another action.
 */
class CommonTitle : FrameLayout {
    private val content: View
    private val leftContainer: View
    private val leftButton: ImageView
    private val leftText: TextView
    private val centerText: TextView
    private val rightContainer: View
    private val rightText: TextView
    private val rightButton: ImageView
    private val rightWord: TextView

    constructor(context: Context?) : this(context, null)
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        content = LayoutInflater.from(context).inflate(R.layout.common_title, this, false)
        addView(content)
        leftContainer = content.findViewById(R.id.title_left_container)
        leftButton = content.findViewById(R.id.title_left_btn)
        leftText = content.findViewById(R.id.title_left_text)
        centerText = content.findViewById(R.id.title_center_text)
        rightContainer = content.findViewById(R.id.title_right_container)
        rightText = content.findViewById(R.id.title_right_text)
        rightButton = content.findViewById(R.id.title_right_btn)
        rightWord = content.findViewById(R.id.title_right_word)
        layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            (45 * resources.displayMetrics.density).toInt()
        )
        leftContainer.setOnClickListener { (getContext() as? Activity)?.finish() }
    }

    /** At least as tall as its layout params say, taller if its content needs it. */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        val given = if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) MeasureSpec.getSize(heightMeasureSpec) else 0
        setMeasuredDimension(measuredWidth, maxOf(measuredHeight, given))
    }

    fun setTitle(title: String?) {
        centerText.text = title
    }

    fun setTitle(@StringRes resId: Int) {
        centerText.setText(resId)
    }

    /** Also the colour of the back word beside the left image. */
    fun setTitleColor(color: Int) {
        centerText.setTextColor(color)
        leftText.setTextColor(color)
    }

    /** Background colour of the whole bar. */
    fun setBackground(color: Int) {
        content.setBackgroundColor(color)
    }

    /** The word beside it says 返回, or 我的 beside the user image that opens the personal centre. */
    fun setLeftImage(@DrawableRes resId: Int) {
        leftButton.setImageResource(resId)
        leftButton.visibility = View.VISIBLE
        leftText.text = if (resId == R.mipmap.user_normal) "我的" else "返回"
    }

    /** The word on it says 出行 on the combined icon that opens the service hub; a touch on the word falls through to the button. */
    fun setRightImage(@DrawableRes resId: Int) {
        rightButton.setImageResource(resId)
        rightButton.visibility = View.VISIBLE
        rightWord.text = if (resId == R.mipmap.ic_combined) "出行" else ""
        rightWord.visibility = View.VISIBLE
        rightText.visibility = View.GONE
    }

    fun setRightText(text: String?) {
        rightText.text = text
        rightText.visibility = View.VISIBLE
        rightButton.visibility = View.GONE
        rightWord.visibility = View.GONE
    }

    fun addBackEvent(action: () -> Unit) {
        leftContainer.setOnClickListener { action() }
    }

    fun addLeftEvent(action: () -> Unit) {
        leftContainer.setOnClickListener { action() }
    }

    /** The whole right side (text or button) is the touch target. */
    fun addRightEvent(action: () -> Unit) {
        rightContainer.setOnClickListener { action() }
    }

    /** Only the right button itself is the touch target. */
    fun addRightEventOnlyButton(action: () -> Unit) {
        rightButton.setOnClickListener { action() }
    }
}
