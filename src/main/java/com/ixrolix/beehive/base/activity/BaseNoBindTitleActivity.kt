/*
 * Builds a screen from the same title-bar frame as the data-binding variant, but places the
 * subclass layout into fl_content as plain views with no binding. onCreate inflates the frame and
 * the layout, nests them, sets the frame as content, fills the title, styles the status bar and
 * finally calls initView. The title helpers find their views on the activity at each call, so they
 * work only after onCreate has run setContentView. setLeftClick and setSubTitlePic let subclasses
 * replace or add title actions, and showCallDialog asks the user before placing a call, requesting
 * the CALL_PHONE permission only after they confirm.
 */
package com.ixrolix.beehive.base.activity

import android.Manifest
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.afollestad.materialdialogs.MaterialDialog
import com.ixrolix.beehive.R
import com.ixrolix.beehive.common.extension.showError
import com.ixrolix.beehive.util.DensityUtil
import com.ixrolix.beehive.util.SystemUtils
import com.ixrolix.beehive.util.rxBus.RxBus
import com.gyf.immersionbar.ImmersionBar
import com.tbruyelle.rxpermissions2.RxPermissions

abstract class BaseNoBindTitleActivity() : BaseCustomActivity() {

    lateinit var contentChildView: ViewGroup
    lateinit var rootView: ViewGroup

    abstract fun getLayoutId(): Int
    abstract fun initView()
    abstract fun getTitleName(): String

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        // Inflated without a parent; setContentView below attaches it.
        rootView = layoutInflater.inflate(R.layout.activity_view_title_content, null, false) as ViewGroup
        contentChildView = layoutInflater.inflate(getLayoutId(), null, false) as ViewGroup
        val layout = rootView.findViewById(R.id.fl_content) as FrameLayout
        layout.addView(contentChildView)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        RxBus.get().register(this)

        // Set before initTitle, because initTitle looks its views up in the activity's content.
        setContentView(rootView)
        initTitle()
        ImmersionBar
            .with(this)
            .keyboardEnable(true)
            .statusBarDarkFont(false)
            .statusBarColor(R.color.green_heavy)
            .init()
        // Last step, so subclasses run with the content and title already in place.
        initView()
    }

    /**
     * Sets the title from getTitleName and makes the back area finish the activity; a later
     * setLeftClick replaces this listener.
     */
    fun initTitle() {

        val view: TextView = findViewById(R.id.title_center_text) as TextView
        view.text = this.getTitleName()
        (findViewById(R.id.title_iv_left) as RelativeLayout).setOnClickListener {
            exit()
        }
    }

    fun setLeftClick(onClick : View.OnClickListener) {
        (findViewById(R.id.title_iv_left) as RelativeLayout).setOnClickListener(onClick)
    }

    fun setSubTitle(subTitle: String, onAction: View.OnClickListener) {
        val view: TextView = findViewById(R.id.title_right_text) as TextView
        view.text = subTitle
        (findViewById(R.id.title_right_text) as TextView).setOnClickListener(onAction)
    }

    /**
     * With a null listener only the image changes, and any click handler already set stays in
     * place.
     */
    fun setSubTitlePic(resId: Int, onAction: View.OnClickListener?) {
        (findViewById(R.id.title_right_image) as TextView).setBackgroundResource(resId)
        if (null != onAction) {
            (findViewById(R.id.title_right_image) as TextView).setOnClickListener(onAction)
        }
    }

    fun setTopBg(resId : Int) {
        (findViewById(R.id.title_iv_top_bg) as ImageView).setBackgroundResource(resId)
    }

    /**
     * Size is in dp and turned into pixels by DensityUtil; the cast assumes the top image's parent
     * is a RelativeLayout.
     */
    fun setTopBgSize(size: Float) {
        val rl = findViewById(R.id.title_iv_top_bg) as ImageView
        val rp = rl.layoutParams as RelativeLayout.LayoutParams

        rp.height = DensityUtil.dip2px(this, size)

        (findViewById(R.id.title_iv_top_bg) as ImageView).layoutParams=rp
    }

    fun setBgColor(colorId : Int) {
        val rl = findViewById(R.id.rl_root) as RelativeLayout
        rl.setBackgroundColor(colorId)
    }

    /**
     * Resource 0 removes the top image background; the title bar then takes the color resolved
     * from colorResId.
     */
    fun clearBgTitle(colorResId : Int) {
        (findViewById(R.id.title_iv_top_bg) as ImageView).setBackgroundResource(0)
        (findViewById(R.id.ll_title) as RelativeLayout).setBackgroundColor(resources.getColor(colorResId))
    }

    fun showCallDialog() {



        // The positive button first dismisses the dialog and then asks for CALL_PHONE; the call
        // goes out only if it is granted, otherwise an error is shown.
        MaterialDialog.Builder(this)
            .content("4001234567")
            .positiveText("拨打")
            .negativeText("取消")
            .onPositive { dialog, _ ->
                dialog.dismiss()

                // RxPermissions emits true when the permission is granted and false when it is
                // refused.
                RxPermissions(this).request(Manifest.permission.CALL_PHONE)
                    .subscribe { aBoolean ->
                        if (aBoolean) {
                            SystemUtils.callPhone(this, "4001234567")

                        } else {
                            showError(this,"无法获得电话权限")
                        }
                    }
            }
            .show()

    }
}
