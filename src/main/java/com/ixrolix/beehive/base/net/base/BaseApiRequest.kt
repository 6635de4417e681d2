/*
 * Subscribes to a configured Observable through RxUtil.io_main(). The fluent onStart and onSuccess
 * methods set callbacks that receive the start of the subscription and each emitted item.
 * Completion, errors and ApiException reports are received and ignored.
 */
package com.ixrolix.beehive.base.net.base

import com.ixrolix.beehive.base.net.exception.ApiException
import com.ixrolix.beehive.base.net.listener.OnExceptionListener
import com.ixrolix.beehive.util.RxUtil

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class BaseApiRequest<T : Any> : Observer<T>, OnExceptionListener {


    private lateinit var mDisposable: Disposable
    private var mRequest: Observable<T>? = null
    private var onSuccessListener:(T) -> Unit = {}
    private var onStartListener:() -> Unit = {}

    fun setRequest(request: Observable<T>): BaseApiRequest<T> {
        this.mRequest = request
        return this
    }

    /**
     * mDisposable is set only by onSubscribe, so setRequest must be called first. With no request,
     * the return reads the unset lateinit field and throws.
     */
    fun execute():Disposable {
        mRequest?.compose(RxUtil.io_main())?.unsubscribeOn(Schedulers.io())?.subscribe(this)
        return mDisposable
    }



    override fun onSubscribe(d: Disposable) {
        onStartListener()
        mDisposable = d
    }

    override fun onNext(t: T) {
        onSuccessListener(t)
    }

    /**
     * Illegal data is reported by throwing IllegalArgumentException back to whoever invoked the
     * listener.
     */
    override fun onDataIllegalException() {
        throw IllegalArgumentException()
    }

    override fun onComplete() {
    }

    override fun onError(e: Throwable) {
    }

    override fun onException(e:ApiException) {
    }


    fun onSuccess(listener:(T) -> Unit):BaseApiRequest<T>{
        onSuccessListener = listener
        return this
    }

    fun onStart(listener:() -> Unit):BaseApiRequest<T>{
        onStartListener = listener
        return this
    }

    private fun showError(error:String){
    }

}
