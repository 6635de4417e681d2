/*
 * Base fragment that inflates a data-binding layout, can add a CommonTitle header above it, and
 * wraps AlertUtil toasts and loading dialogs. onCreateView inflates getLayoutId, binds the result
 * into mViewBinding, and when isNeedTitle is true it pushes the first child down 45dp and inserts
 * the title at index 0. onViewCreated then calls the subclass's initView and registers the
 * fragment with RxBus; onDestroy unregisters it. The show helpers turn resource IDs into strings
 * and pass them to the AlertUtil singleton, and onPause closes any open loading dialog.
 */
package com.ixrolix.beehive.base.fragment

import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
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

abstract class DatabindingFragment<B : ViewDataBinding> : RxFragment() {
    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mViewBinding :B
    val binding: B
        get() = mViewBinding
    /**
     * Read only in onCreateView, so it must be changed before the view is created.
     */
    var isNeedTitle=true;//是否需要头部
    @JvmName("needTitle") fun setNeedTitle(need: Boolean) { isNeedTitle = need }
    @JvmName("viewBinding") fun getMViewBinding(): B = mViewBinding
    /**
     * view!! throws if this is called before onCreateView returns or after the view is destroyed.
     */
    fun requireView(): View = view!!
    /**
     * Set only when isNeedTitle is true; otherwise any access throws.
     */
    lateinit var title: CommonTitle

    override fun onPause() {
        super.onPause()
        // Closes the shared loading dialog whenever the fragment leaves the foreground.
        AlertUtil.getInstance().closeLoading()
    }
    fun showInfo(msg: String,onDismiss: () -> Unit) {
        AlertUtil.getInstance().getToast(activity, msg).start(onDismiss)
    }
    fun showInfo(msg: Int,onDismiss: () -> Unit) {
        // getString throws Resources.NotFoundException for an unknown ID; otherwise this defers to
        // the String overload.
        val info = resources.getString(msg)
        showInfo(info,onDismiss)
    }

    fun showInfo(msg: Int) {
        AlertUtil.getInstance().getToast(activity, resources.getString(msg)).start()
    }

    fun showInfo(msg: String) {
        AlertUtil.getInstance().getToast(activity, msg).start()
    }
    fun showSuccess(msg: Int) {
        AlertUtil.getInstance().getToast(activity, resources.getString(msg)).success().start()
    }

    fun showSuccess(msg: String) {
        AlertUtil.getInstance().getToast(activity, msg).success().start()
    }

    fun showSuccess(msg: String,onDismiss: () -> Unit) {
        AlertUtil.getInstance().getToast(activity, msg).success().start(onDismiss)
    }

    fun showSuccess(msg: Int,onDismiss: () -> Unit) {
        val info = resources.getString(msg)
        showSuccess(info,onDismiss)
    }
    fun showError(msg: Int) {
        AlertUtil.getInstance().getToast(activity, resources.getString(msg)).error().start()
    }

    fun showError(msg: String) {
        AlertUtil.getInstance().getToast(activity, msg).error().start()
    }

    fun showError(msg: String,onDismiss: () -> Unit) {
        AlertUtil.getInstance().getToast(activity, msg).success().error().start(onDismiss)
    }

    fun showError(msg: Int,onDismiss: () -> Unit) {
        val info = resources.getString(msg)
        showError(info,onDismiss)
    }
    fun showLoading() {
        AlertUtil.getInstance().getLoading(activity, "").start()
    }

    fun showLoading(msg: String) {
        AlertUtil.getInstance().getLoading(activity, msg).start()
    }

    fun showLoading(msg: Int) {
        val resMsg = resources.getString(msg)
        showLoading(resMsg)
    }

    fun closeLoading(){
        AlertUtil.getInstance().closeLoading()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
    abstract fun getLayoutId(): Int

    abstract fun initView()
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout is inflated with no parent, and the cast requires its root to be a ViewGroup,
        // otherwise it throws ClassCastException.
        val view:ViewGroup= inflater.inflate(getLayoutId(), null, false) as ViewGroup
        // bind returns null for a layout that is not a data-binding layout, and !! then throws.
        mViewBinding= DataBindingUtil.bind<B>(view as View)!!
        //设置头部
        if (isNeedTitle){
            title= CommonTitle(activity)
            val childAt = view.getChildAt(0)
            if (childAt!=null){
                // The cast fails unless the child's params are MarginLayoutParams.
                val layoutParams = childAt.layoutParams as ViewGroup.MarginLayoutParams
                // The 45dp title height is added to the existing top margin, for example 90px +
                // 16px = 106px at density 2; setMargins also sets the left, right and bottom
                // margins to 0.
                layoutParams.setMargins(0, DensityUtil.dip2px(activity, 45f) + layoutParams.topMargin, 0, 0)
                val childAt1 = view.getChildAt(0)
                childAt1.layoutParams=layoutParams
            }
            // Index 0 puts the title ahead of the former first child, which now has the extra top
            // margin.
            view.addView(title,0)
        }
        return view;
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView runs before RxBus registration, so it does not receive bus events.
        initView()
        RxBus.get().register(this)
    }
    fun go(path:String){
        Router.build(path).go(activity)
    }

    override fun onDestroy() {
        super.onDestroy()
        RxBus.get().unRegister(this)
    }
}
