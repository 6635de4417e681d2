package com.ixrolix.beehive.util

import android.app.Activity
import com.alipay.sdk.app.PayTask
import com.ixrolix.beehive.entity.PayResult
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Hands an order string from the server to the Alipay SDK. The SDK call blocks, so it runs off the
 * main thread; the answer comes back on the main thread: onSuccess when paid (status 9000),
 * onError otherwise.
 */
class AlipayHelper private constructor() {

    abstract class PayResultCallback {
        abstract fun onSuccess(result: PayResult)

        abstract fun onError()
    }

    fun pay(activity: Activity, orderInfo: String?, callback: PayResultCallback) {
        Observable.fromCallable {
            val answer = PayTask(activity).payV2(orderInfo, true)
            PayResult(answer["resultStatus"] ?: "", answer["result"] ?: "", answer["memo"] ?: "")
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                if (result.resultStatus == PAID) callback.onSuccess(result) else callback.onError()
            }, { callback.onError() })
    }

    companion object {
        const val PAID = "9000"

        @JvmStatic
        fun getInstance(activity: Activity): AlipayHelper = AlipayHelper()
    }
}
