package com.ixrolix.beehive.base.net.base

import android.app.Activity
import com.ixrolix.beehive.util.AlertUtil
import com.ixrolix.beehive.util.RxUtil
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.io.IOException

/**
 * Runs a request whose answer is the entity itself (".c" endpoints): io thread, answer on the main
 * thread, a loading dialog while it runs (unless showLoading(false)), an error toast when it fails
 * (unless showError(false)). Every answer goes to onSuccess; callers check its result code.
 */
open class XApiWithoutTemplate<T>(protected val activity: Activity) : Observer<T> {
    private var request: Observable<T>? = null
    private var successListener: (T) -> Unit = {}
    private var failureListener: (Throwable) -> Unit = {}
    private var startListener: () -> Unit = {}
    private var isShowLoading = true
    private var isShowError = true
    private var loadingMessage = ""
    private var loadingShown = false

    fun setRequest(request: Observable<T>): XApiWithoutTemplate<T> {
        this.request = request
        return this
    }

    fun onSuccess(listener: (T) -> Unit): XApiWithoutTemplate<T> {
        successListener = listener
        return this
    }

    /** For `.onSuccess<Entity> { }`: the answer is handed over as the named type. */
    @Suppress("UNCHECKED_CAST")
    @JvmName("onSuccessAs")
    fun <R> onSuccess(listener: (R) -> Unit): XApiWithoutTemplate<T> {
        successListener = { listener(it as R) }
        return this
    }

    fun onFailure(listener: (Throwable) -> Unit): XApiWithoutTemplate<T> {
        failureListener = listener
        return this
    }

    fun onStart(listener: () -> Unit): XApiWithoutTemplate<T> {
        startListener = listener
        return this
    }

    fun showLoading(show: Boolean): XApiWithoutTemplate<T> {
        isShowLoading = show
        return this
    }

    fun setLoadingMessage(message: String): XApiWithoutTemplate<T> {
        loadingMessage = message
        return this
    }

    fun showError(show: Boolean): XApiWithoutTemplate<T> {
        isShowError = show
        return this
    }

    fun execute() {
        request?.compose(RxUtil.io_main())?.subscribe(this)
    }

    override fun onSubscribe(d: Disposable) {
        if (isShowLoading && !activity.isFinishing) {
            AlertUtil.getInstance().getLoading(activity, loadingMessage)
            loadingShown = true
        }
        startListener()
    }

    override fun onNext(t: T) {
        closeLoading()
        successListener(t)
    }

    override fun onError(e: Throwable) {
        closeLoading()
        fail(e, if (e is IOException) "网络连接失败，请检查网络" else e.message ?: "未知错误")
    }

    override fun onComplete() {
        closeLoading()
    }

    internal fun fail(e: Throwable, message: String) {
        // As Activity.showError: a message about an unknown error is not shown.
        if (isShowError && !activity.isFinishing && !message.contains("未知错误")) {
            AlertUtil.getInstance().getToast(activity, message).error().start()
        }
        failureListener(e)
    }

    private fun closeLoading() {
        if (loadingShown) {
            loadingShown = false
            AlertUtil.getInstance().closeLoading()
        }
    }
}

/** `XApiWithoutTemplate(activity)` without a type argument: the type comes from setRequest. */
fun XApiWithoutTemplate(activity: Activity) = XApiWithoutTemplateBuilder(activity)

class XApiWithoutTemplateBuilder(private val activity: Activity) {
    private var isShowLoading = true
    private var loadingMessage = ""

    fun showLoading(show: Boolean): XApiWithoutTemplateBuilder {
        isShowLoading = show
        return this
    }

    fun setLoadingMessage(message: String): XApiWithoutTemplateBuilder {
        loadingMessage = message
        return this
    }

    fun <T> setRequest(request: Observable<T>): XApiWithoutTemplate<T> =
            XApiWithoutTemplate<T>(activity).showLoading(isShowLoading).setLoadingMessage(loadingMessage).setRequest(request)
}
