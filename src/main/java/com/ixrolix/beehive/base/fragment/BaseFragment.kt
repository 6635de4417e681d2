/*
 * Base for fragments that share toast, success, error and loading messages through the AlertUtil
 * singleton, route-path navigation, and an optional title bar placed above the inflated layout.
 * Subclasses supply getLayoutId and initView. onCreateView inflates the layout and may insert the
 * title, onViewCreated calls initView and registers with RxBus, and onDestroy unregisters.
 * setNeedTitle only takes effect if called before onCreateView.
 */
package com.ixrolix.beehive.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.chenenyu.router.Router
import com.ixrolix.beehive.base.view.CommonTitle
import com.ixrolix.beehive.util.AlertUtil
import com.ixrolix.beehive.util.DensityUtil
import com.ixrolix.beehive.util.rxBus.RxBus
import com.trello.rxlifecycle2.components.support.RxFragment

abstract class BaseFragment : RxFragment(){
    private var isNeedTitle = true

    override fun onPause() {
        super.onPause()
        // Any open loading indicator is closed whenever the fragment pauses.
        AlertUtil.getInstance().closeLoading()
    }

    // 吐司
    fun showInfo(msg: String, onDismiss: () -> Unit) {
        AlertUtil.getInstance().getToast(activity, msg).start(onDismiss)
    }

    /**
     * Int overloads resolve the string resource, then delegate to the String version or build the
     * same toast directly.
     */
    fun showInfo(msg: Int, onDismiss: () -> Unit) {
        val str = this.resources.getString(msg)
        showInfo(str, onDismiss)
    }

    fun showInfo(msg: Int) {
        AlertUtil.getInstance().getToast(activity, this.resources.getString(msg)).start()
    }

    fun showInfo(msg: String) {
        AlertUtil.getInstance().getToast(activity, msg).start()
    }
    //成功提示
    fun showSuccess(msg: Int) {
        AlertUtil.getInstance().getToast(activity, this.resources.getString(msg)).success().start()
    }

    fun showSuccess(msg: String) {
        AlertUtil.getInstance().getToast(activity, msg).success().start()
    }

    fun showSuccess(msg: String, onDismiss: () -> Unit) {
        AlertUtil.getInstance().getToast(activity, msg).success().start(onDismiss)
    }

    fun showSuccess(msg: Int, onDismiss: () -> Unit) {
        val str = this.resources.getString(msg)
        showSuccess(str, onDismiss)
    }
    //失败提示
    fun showError(msg: Int) {
        AlertUtil.getInstance().getToast(activity, this.resources.getString(msg)).error().start()
    }

    fun showError(msg: String) {
        AlertUtil.getInstance().getToast(activity, msg).error().start()
    }

    fun showError(msg: String, onDismiss: () -> Unit) {
        AlertUtil.getInstance().getToast(activity, msg).success().error().start(onDismiss)
    }

    fun showError(msg: Int, onDismiss: () -> Unit) {
        val str = this.resources.getString(msg)
        showError(str, onDismiss)
    }
    //加载进度
    fun showLoading() {
        AlertUtil.getInstance().getLoading(activity, "").start()
    }

    fun showLoading(msg: String) {
        AlertUtil.getInstance().getLoading(activity, msg).start()
    }

    fun showLoading(msg: Int) {
        val str = this.resources.getString(msg)
        showLoading(str)
    }

    fun closeLoading(){
        AlertUtil.getInstance().closeLoading()
    }
    /**
     * 使用简码路由跳转页面
     */
    fun go(path: String) {
        Router.build(path).go(activity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Assigned only when isNeedTitle is true during onCreateView; reading it otherwise throws
     * UninitializedPropertyAccessException.
     */
    lateinit var title: CommonTitle
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without a parent, so the root must be a ViewGroup and its first child must
        // carry MarginLayoutParams, or the casts below throw ClassCastException.
        val layout = inflater.inflate( getLayoutId(), null, false) as ViewGroup
        var layoutParams : ViewGroup.MarginLayoutParams
        if(isNeedTitle){
            title = CommonTitle(activity)
            layout.getChildAt(0)?.let {
                layoutParams = it.layoutParams as ViewGroup.MarginLayoutParams
                // The first child moves down by 45dp plus its own top margin to make room for the
                // title, and its left, right and bottom margins are reset to zero. If 45dp came to
                // 135px, a 10px top margin would become 145px.
                layoutParams.setMargins(0, DensityUtil.dip2px(activity, 45f) + layoutParams.topMargin , 0, 0)
                layout.getChildAt(0).layoutParams = layoutParams
            }

            // Index 0 places the title before all existing children.
            layout.addView(title, 0)
        }
        return layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        RxBus.get().register(this)
    }

    abstract fun initView()

    abstract fun getLayoutId(): Int
    /**
     * 设置是否显示标题
     */
    fun setNeedTitle(isNeed: Boolean){
        this.isNeedTitle = isNeed
    }

    fun isNeedTitle(): Boolean{
        return isNeedTitle
    }

    /**
     * The setter gets JvmName because its default JVM name setNeedTitle would clash with the
     * function of that name.
     */
    var needTitle: Boolean
        get() = isNeedTitle
        @JvmName("needTitle") set(value) { isNeedTitle = value }

    /**
     * Throws NullPointerException when called before onCreateView has returned a view or after the
     * view is destroyed.
     */
    fun requireView(): View = view!!

    override fun onDestroy() {
        super.onDestroy()
        RxBus.get().unRegister(this)
    }
}
