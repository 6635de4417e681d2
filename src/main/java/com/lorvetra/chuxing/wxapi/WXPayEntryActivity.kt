/*
 * Receives results from the WeChat open SDK. onCreate creates the API object and passes it the
 * launching intent, onNewIntent does the same for later intents, and the SDK then calls back onReq
 * or onResp. onResp turns a pay result into an RxBus event, one code for errCode 0 and another for
 * any other value, and then finishes the activity.
 */
package com.lorvetra.chuxing.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log

import com.ixrolix.beehive.util.AlertUtil
import com.ixrolix.beehive.util.rxBus.RxBus
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    private var api: IWXAPI? = null
    protected val ACTION = "com.android.broadcast.RECEIVER_ACTION"

    override fun onCreate(savedInstanceState: Bundle?) {
        Log.i("paylog", "WXPayEntryActivity  onCreate")
        super.onCreate(savedInstanceState)
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID")
        api?.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so getIntent matches the one just handled.
        setIntent(intent)
        api?.handleIntent(intent, this)
    }

    override fun onReq(request: BaseReq) {}

    override fun onResp(response: BaseResp) {
        Log.i("paylog", "wx onresp "  + response.errCode)
        // type 5 is a pay response
        if(response.type == 5) {
            if(response.errCode == 0) {
                RxBus.get().send(65552)
            } else {
                RxBus.get().send(65553)
            }
        }
        // Finishes after every response, whether or not it was a pay result.
        finish()
    }

    override fun onPause() {
        super.onPause()
        AlertUtil.getInstance().closeLoading()

    }

}
