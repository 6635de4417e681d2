/*
 * Builds a screen from a shared title-bar frame plus a subclass layout bound through data binding.
 * onCreate inflates the frame and the subclass layout, nests the layout in the frame's fl_content
 * container, binds it, sets the frame as content, fills the title, styles the status bar and only
 * then calls initView, so subclasses can use the binding and every title view from initView on.
 * The title helpers look their views up on the activity at each call, so they work only after
 * onCreate has set the content view. getBinding and the binding property return the same
 * mViewBinding.
 */
package com.ixrolix.beehive.base.activity

import android.content.pm.ActivityInfo
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.ixrolix.beehive.R
import com.ixrolix.beehive.util.DensityUtil
import com.ixrolix.beehive.util.rxBus.RxBus
import com.gyf.immersionbar.ImmersionBar

abstract class BaseBindTitleActivity<B : ViewDataBinding> : BaseCustomActivity() {



    /**
     * The subclass layout, kept so it can be bound; its root must be a ViewGroup or the cast in
     * onCreate throws.
     */
    lateinit var contentChildView: ViewGroup
    lateinit var rootView: ViewGroup

    abstract fun getLayoutId(): Int
    abstract fun initView()
    abstract fun getTitleName(): String

    lateinit var mViewBinding: B

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        // Inflated without a parent; it only gets attached through setContentView below.
        rootView = layoutInflater.inflate(R.layout.activity_view_title_content, null, false) as ViewGroup
        contentChildView = layoutInflater.inflate(getLayoutId(), null, false) as ViewGroup
        val layout = rootView.findViewById(R.id.fl_content) as FrameLayout
        layout.addView(contentChildView)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        RxBus.get().register(this)

        // Binds the child already placed in fl_content instead of inflating again, so the
        // binding's views are the ones on screen; the !! throws if bind returns null.
        mViewBinding = DataBindingUtil.bind(contentChildView)!!

        // Must come before initTitle, whose findViewById calls search the activity's content and
        // would find nothing before it is set.
        setContentView(rootView)
        initTitle()
        ImmersionBar
            .with(this)
            .keyboardEnable(true)
            .statusBarDarkFont(false)
            .statusBarColor(R.color.green_heavy)
            .init()
        // Runs last, so subclasses see mViewBinding initialized and the title already filled.
        initView()

    }

    fun getBinding(): B {
        return mViewBinding
    }

    val binding: B
        /**
         * JvmName keeps this getter's Java name from clashing with getBinding().
         */
        @JvmName("binding") get() = mViewBinding

    fun initTitle() {

        val view: TextView = findViewById(R.id.title_center_text) as TextView
        view.text = this.getTitleName()
        (findViewById(R.id.title_iv_left) as RelativeLayout).setOnClickListener {
            exit()
        }
    }

    fun hideBack() {
        (findViewById(R.id.title_iv_left) as RelativeLayout).visibility = View.GONE
    }

    fun setSubTitle(subTitle: String, onAction: View.OnClickListener) {

        val view: TextView = findViewById(R.id.title_right_text) as TextView
        view.text = subTitle
        (findViewById(R.id.title_right_text) as TextView).setOnClickListener(onAction)
    }

    fun setTopBg(resId: Int) {
        (findViewById(R.id.title_iv_top_bg) as ImageView).setBackgroundResource(resId)
    }

    fun setTitle(title: String) {

        val view: TextView = findViewById(R.id.title_center_text) as TextView
        view.text = title
    }

    /**
     * Read in dp: the view's pixel height divided by screen density, so 300 px at density 2.0
     * reads as 150.
     */
    var topBgSize: Float
        get() = (findViewById(R.id.title_iv_top_bg) as ImageView).layoutParams.height / resources.displayMetrics.density
        /**
         * JvmName keeps the setter from clashing with setTopBgSize on the JVM.
         */
        @JvmName("topBgSizeSet") set(value) = setTopBgSize(value)

    fun setTopBgSize(size: Float) {
        val rl = findViewById(R.id.title_iv_top_bg) as ImageView
        val rp = rl.layoutParams as RelativeLayout.LayoutParams
        // Size is taken in dp and turned into pixels through DensityUtil; the cast above assumes
        // the image sits in a RelativeLayout.
        rp.height = DensityUtil.dip2px(this, size)
        (findViewById(R.id.title_iv_top_bg) as ImageView).layoutParams = rp
    }

    fun setBgColor(colorId: Int) {
        val rl = findViewById(R.id.rl_root) as RelativeLayout
        rl.setBackgroundColor(colorId)
    }

    /**
     * Resource 0 removes the top image's background; the title bar then takes the color resolved
     * from colorResId.
     */
    fun clearBgTitle(colorResId: Int) {
        (findViewById(R.id.title_iv_top_bg) as ImageView).setBackgroundResource(0)
        (findViewById(R.id.ll_title) as RelativeLayout).setBackgroundColor(resources.getColor(colorResId))
    }

    fun marqueeStart() {
    }

}
