package com.ixrolix.beehive.base.net.base

import android.app.Activity
import com.ixrolix.beehive.base.net.exception.ApiException
import io.reactivex.Observable

/**
 * Runs a "v2/" request answered with HttpResult<T>, like XApiWithoutTemplate: a successful answer
 * hands its data to onSuccess; a not-logged-in answer goes to onNotLogin when one is set; any
 * other answer shows its errMsg and goes to onFailure as an ApiException.
 */
class XApi<T>(activity: Activity) {
    private val api = XApiWithoutTemplate<HttpResult<T>>(activity)
    private var successListener: (T) -> Unit = {}
    private var failureListener: (Throwable) -> Unit = {}
    private var notLoginListener: (() -> Unit)? = null

    fun setRequest(request: Observable<HttpResult<T>>): XApi<T> {
        api.setRequest(request)
        return this
    }

    fun onSuccess(listener: (T) -> Unit): XApi<T> {
        successListener = listener
        return this
    }

    /** For `.onSuccess<Entity> { }`: the data is handed over as the named type. */
    @Suppress("UNCHECKED_CAST")
    @JvmName("onSuccessAs")
    fun <R> onSuccess(listener: (R) -> Unit): XApi<T> {
        successListener = { listener(it as R) }
        return this
    }

    fun onFailure(listener: (Throwable) -> Unit): XApi<T> {
        failureListener = listener
        return this
    }

    fun onNotLogin(listener: () -> Unit): XApi<T> {
        notLoginListener = listener
        return this
    }

    fun showLoading(show: Boolean): XApi<T> {
        api.showLoading(show)
        return this
    }

    fun setLoadingMessage(message: String): XApi<T> {
        api.setLoadingMessage(message)
        return this
    }

    fun execute() {
        api.onSuccess { result: HttpResult<T> ->
            val notLogin = notLoginListener
            when {
                result.isSuccess -> successListener(result.data)
                result.code == HttpResult.CODE_NOT_LOGIN && notLogin != null -> notLogin()
                else -> api.fail(ApiException(result.code, result.errMsg), (result.errMsg as String?) ?: "")
            }
        }.onFailure { failureListener(it) }.execute()
    }
}

/** `XApi(activity)` without a type argument: the type comes from setRequest. */
fun XApi(activity: Activity) = XApiBuilder(activity)

class XApiBuilder(private val activity: Activity) {
    private var isShowLoading = true
    private var loadingMessage = ""

    fun showLoading(show: Boolean): XApiBuilder {
        isShowLoading = show
        return this
    }

    fun setLoadingMessage(message: String): XApiBuilder {
        loadingMessage = message
        return this
    }

    fun <T> setRequest(request: Observable<HttpResult<T>>): XApi<T> =
            XApi<T>(activity).showLoading(isShowLoading).setLoadingMessage(loadingMessage).setRequest(request)
}
