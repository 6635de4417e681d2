/*
 * Base activity that builds each subclass screen in onCreate: it inflates the layout from
 * getLayoutId, binds it with data binding, and can insert a CommonTitle at the top. It then styles
 * the status bar, sets the view as content and calls initView. The flags isFullScreen,
 * clipChildren, isNeedTitle and isNeedImmerse are read only during onCreate, so they must be set
 * before it runs, such as in subclass initializers. resizeTitle, marqueeStart and the
 * avoid-blocking helpers need rootView and title, which onCreate creates.
 */
package com.ixrolix.beehive.base.activity

import android.content.Context
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import com.ixrolix.beehive.R
import com.ixrolix.beehive.base.view.CommonTitle
import com.ixrolix.beehive.common.extension.getHomeMessage
import com.ixrolix.beehive.common.view.MarqueeTextView
import com.ixrolix.beehive.util.DensityUtil
import com.ixrolix.beehive.util.StatusBarUtil

/**
 * @description 全局初始化，一些常用设置Activity的基类
 * 不用在继承当前Activity时 去重写oncreate()
 * DatabindingActivity
 */
abstract class DatabindingActivity<B : ViewDataBinding> : BaseCustomActivity() {
    /**
     * Assigned in onCreate, so reading it earlier throws because it is lateinit.
     */
    lateinit var mViewBinding: B

    private var mContext: Context? = null
    var isNeedImmerse = true // true 沉浸式  false
    var isNeedTitle = true // true 默认有标题栏 false 无标题栏
    var isFullScreen = false
    var clipChildren = false
    /**
     * Guard so resizeTitle adds its extra margin only once.
     */
    var resizeTitle = false

    /**
     * The JvmName keeps this getter from clashing with Activity.getTitle(); it is assigned only
     * when isNeedTitle is true.
     */
    @get:JvmName("getCommonTitle")
    lateinit var title: CommonTitle
    lateinit var rootView: ViewGroup

    /**
     * Hook called only when isNeedImmerse is false.
     */
    open fun setStatusBar() {
    }

    fun getBinding(): B {
        return mViewBinding
    }

    val binding: B
        @JvmName("binding") get() = mViewBinding

    /**
     * These JvmNames avoid clashing with the setters Kotlin generates for the matching var
     * properties.
     */
    @JvmName("needTitle") fun setNeedTitle(need: Boolean) { isNeedTitle = need }
    @JvmName("needImmerse") fun setNeedImmerse(need: Boolean) { isNeedImmerse = need }
    @JvmName("fullScreen") fun setFullScreen(full: Boolean) { isFullScreen = full }
    @JvmName("clip") fun setClipChildren(clip: Boolean) { clipChildren = clip }

    abstract fun getLayoutId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        //隐藏状态栏
        if (isFullScreen) {
            // Set before super.onCreate so the window flag is in place before any content is
            // created.
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }
        super.onCreate(savedInstanceState)
        rootView = layoutInflater.inflate(getLayoutId(), null, false) as ViewGroup
        rootView.clipChildren = clipChildren
        // The layout must be a data-binding layout; otherwise bind returns null and the !! throws.
        mViewBinding = DataBindingUtil.bind(rootView)!!

        if (isNeedTitle) {
            title = CommonTitle(this);
            title!!.elevation = 10f
            // A LinearLayout stacks the title above the content by itself. Other containers would
            // overlap it, so the first child's top margin grows by 45dp converted to pixels. That
            // child's params must be MarginLayoutParams or the cast throws.
            if (rootView !is LinearLayout) {
                //先改变第一个view的的margintop
                val view = rootView.getChildAt(0)
                if (view != null) {
                    val params =
                        view.getLayoutParams() as ViewGroup.MarginLayoutParams
                    params.setMargins(
                        params.leftMargin,
                        params.topMargin + DensityUtil.dip2px(this, 45f),
                        params.rightMargin,
                        params.bottomMargin
                    )
                    rootView.getChildAt(0).layoutParams = params
                }
            }
            // Index 0 puts the title before all existing children.
            rootView.addView(title, 0)
        }
        if (isNeedImmerse) {
            // White status bar together with the light-status-bar flag, so the icons are drawn
            // dark.
            StatusBarUtil.setColor(this, resources.getColor(R.color.white), 0)
            setDarkStatusBar()
        } else {
            setStatusBar()
        }
        setContentView(rootView)
        mContext = this
        initView()
    }

    /**
     * After onCreate the title is child 0, so child 1 is the content, and it gets 30dp more
     * margin. The flag is set only when that child exists.
     */
    fun resizeTitle() {
        if (resizeTitle) {
            return
        }
        if (rootView !is LinearLayout) {
            //先改变第一个view的的margintop
            val view = rootView.getChildAt(1)
            if (view != null) {
                val params = view.getLayoutParams() as ViewGroup.MarginLayoutParams
                params.setMargins(
                    params.leftMargin,
                    params.topMargin + DensityUtil.dip2px(this, 30f),
                    params.rightMargin,
                    params.bottomMargin
                )
                rootView.getChildAt(1).layoutParams = params
                resizeTitle = true
            }
        }
    }

    fun marqueeStart() {
        // Returns early if there is no message. Otherwise title must be initialized, or accessing
        // it throws.
        if(TextUtils.isEmpty(getHomeMessage())){
            return
        }
        val msg = getHomeMessage()
        title!!.findViewById<LinearLayout>(R.id.ll_scroll_text).visibility = View.VISIBLE
        title!!.findViewById<MarqueeTextView>(R.id.view_scroll_text).setText(msg)
        resizeTitle()
        title!!.findViewById<MarqueeTextView>(R.id.view_scroll_text).startScroll()

    }

    /**
     * 设置全面屏Activity虚拟导航栏不遮挡布局自定义控件
     */
    fun avoidBlockingNavigationBar() {
        //获取底部虚拟导航栏高度
        if (StatusBarUtil.checkDeviceHasNavigationBar(this)) {
            // Each call adds the navigation bar height to the existing bottom padding again.
            rootView.setPadding(
                rootView.paddingLeft,
                rootView.paddingTop,
                rootView.paddingRight,
                rootView.paddingBottom + StatusBarUtil.getNavigationBarHeight(this)
            )
        }
    }

    /**
     * 设置沉浸式
     * @param: [view]
     */
    fun avoidBlockingStatusBar(view: View) {
        // Adds the status bar height to the view's current top margin; repeated calls add it
        // again.
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        params.setMargins(
            params.leftMargin, params.topMargin + DensityUtil.getStatusBarH(this),
            params.rightMargin, params.bottomMargin
        )
    }

    fun setDarkStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // This assignment replaces every other system UI visibility flag.
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }

    fun clearDarkStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Zero clears all flags, including the light status bar.
            window.decorView.systemUiVisibility = 0
        }
    }

    /**
     * 初始化数据。开发者不需要在继承此类后再重写onCreate方法
     */
    abstract fun initView()
}
