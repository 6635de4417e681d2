/*
 * Drives the car-return screen: the user picks at least one return reason from a grid loaded from
 * the server and writes a message, then a chain of requests checks, submits and confirms the
 * return. Each step's success handler starts the next one, in the order checkStopCar,
 * checkTerminate, upload (only for a free return), requestToTerminate, terminateAck, getOrderInfo
 * and finally autoPay or the bill payment screen. The fields carId and isFree are shared along the
 * chain; carId comes from the route parameters, while isFree starts from its injected value and is
 * replaced by the terminate-check response before it is sent onward.
 */
package com.ixrolix.beehive.ui.rental

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import com.annimon.stream.Collectors
import com.annimon.stream.Stream
import com.chenenyu.router.Router
import com.chenenyu.router.annotation.InjectParam
import com.chenenyu.router.annotation.Route
import com.ixrolix.beehive.R
import com.ixrolix.beehive.base.activity.BaseNoBindTitleActivity
import com.ixrolix.beehive.base.net.Api
import com.ixrolix.beehive.base.net.base.XApiWithoutTemplate
import com.ixrolix.beehive.common.dialog.ConfirmDialog
import com.ixrolix.beehive.common.extension.curOrderId
import com.ixrolix.beehive.common.extension.isSuccess
import com.ixrolix.beehive.common.extension.orderCarId
import com.ixrolix.beehive.common.extension.showError
import com.ixrolix.beehive.common.extension.showSuccess
import com.ixrolix.beehive.common.extension.state
import com.ixrolix.beehive.entity.ReturnReasonItem
import com.ixrolix.beehive.entity.SubscribedPackage
import com.ixrolix.beehive.requestEntity.BaseRequest
import com.ixrolix.beehive.requestEntity.PayOrderRequest
import com.ixrolix.beehive.requestEntity.RefreshOrderRequest
import com.ixrolix.beehive.requestEntity.ReqCheckRequest
import com.ixrolix.beehive.requestEntity.ReqTerminateRequest
import com.ixrolix.beehive.requestEntity.UploadParkInfoNewRequest
import com.ixrolix.beehive.ui.adapter.BackReturnGridAdapter
import com.ixrolix.beehive.util.AlertUtil
import com.ixrolix.beehive.util.Cache
import com.ixrolix.beehive.util.RxUtil
import com.ixrolix.beehive.util.rxBus.RxBus
import com.ixrolix.beehive.viewModel.main.GoViewModel
import io.reactivex.Observable
import kotlinx.android.synthetic.main.activity_back_return.*

@Route("back_return")
class BackReturnActivity : BaseNoBindTitleActivity() {


    // Its data list is what the validation and upload steps read to find the selected reasons.
    lateinit var adapter: BackReturnGridAdapter
    var returnItemList: MutableList<ReturnReasonItem> = mutableListOf()

    @InjectParam
    var carId: String = ""

    @InjectParam
    var isFree: Boolean = true

    // Parameters are injected first so carId is set before the button can use it; the adapter
    // starts empty and getConfig fills it when the reason list arrives.
    override fun initView() {
        Router.injectParams(this)
        setTopBgSize(100f)
        adapter = BackReturnGridAdapter(this, arrayListOf())
        mg_reason.adapter = adapter
        initInput()
        btn.setOnClickListener { checkCloseCar(carId) }
        getConfig()
    }

    fun initInput() {
        content.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Shows the typed length against 100, for example "12/100" after twelve
                // characters; the limit itself is not enforced here.
                tv_number.text = "${s.length}/100"
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })
    }

    fun getConfig() {
        XApiWithoutTemplate(this)
                .setRequest(Api.getInstance().service.getReturnCarReason(BaseRequest()))
                .showLoading(false).onSuccess {
                    // Any other result code leaves the grid empty with no message, so no reason
                    // can be selected and checkCloseCar keeps failing.
                    if (it.result == "10000") {
                        adapter.setGridData(Stream.of(it.data).map { ReturnReasonItem(it) }.collect(Collectors.toList()))
                    }
                }.execute()
    }

    private fun checkCloseCar(carId: String) {
        // Both checks, at least one selected reason and a non-empty message, must pass before any
        // request is sent.
        if (!Stream.of(adapter.data).anyMatch { it.isSelected }) {
            showError(this, "请选择还车原因")
            return
        }
        if (TextUtils.isEmpty(content.getText().toString())) {
            showError(this, "请填写留言")
            return
        }
        checkStopCar(carId)
    }

    private fun checkStopCar(carId: String) {
        XApiWithoutTemplate(this)
                .setRequest(Api.getInstance().service.requestCheckStop(ReqCheckRequest(carId)))
                .setLoadingMessage("正在创建还车请求")
                .onSuccess {
                    if (it.isSuccess()) {
                        // Passes the response's isSuperStop on so the next step can decide whether
                        // to ask the user first.
                        checkTerminate(carId, it.isSuperStop)
                    } else {
                        showError(this, it.errMsg)
                    }
                }.execute()
    }

    private fun checkTerminate(carId: String, isSuperStop: Boolean) {
        XApiWithoutTemplate(this)
                .setRequest(Api.getInstance().service.requestTerminateCheck(ReqCheckRequest(carId)))
                .setLoadingMessage("正在检查还车请求")
                .onSuccess {
                    if (it.isSuccess()) {
                        // Overwrites the injected isFree, so requestToTerminate and terminateAck
                        // send the server's value rather than the route parameter.
                        isFree = it.isFree
                        // A free return uploads the reasons and message before terminating; a paid
                        // one skips the upload.
                        if (isFree) {
                            upload()
                        } else {
                            // With isSuperStop set, termination waits for the user to confirm the
                            // dialog; without confirmation the chain stops here.
                            if (isSuperStop) {
                                val dialog = ConfirmDialog(this)
                                dialog.setTitleText("此免费站点车位已满，是否支付超停费还车？")
                                dialog.setOnClick {
                                    requestToTerminate()
                                }
                                dialog.show()
                            } else {
                                requestToTerminate()
                            }
                        }
                    } else {
                        showError(this, it.errMsg)
                    }
                }.execute()
    }


    fun upload() {
        // Sends only the titles of selected items, so two ticked reasons give a two-element list,
        // together with the message text.
        XApiWithoutTemplate(this)
                .setRequest(Api.getInstance().service.uploadParkInfoNew(UploadParkInfoNewRequest(carId, Stream.of(adapter.data).filter { it.isSelected }.map { it.title }.collect(Collectors.toList()), content.text.toString())))
                .setLoadingMessage("正在提交")
                .onSuccess {
                    if (it.isSuccess()) {
                        requestToTerminate()
                    } else {
                        showError(this, it.errMsg)
                    }
                }.execute()
    }

    fun requestToTerminate() {
        XApiWithoutTemplate(this)
                .setRequest(Api.getInstance().service.requestTerminate(ReqTerminateRequest(carId, isFree)))
                .setLoadingMessage("正在创建还车请求")
                .onSuccess {
                    if(it.isSuccess()) {
                        terminateAck("正在处理")
                    }else if(it.result != "10001"){
                        if ("10006" == it.result) { // 非运营范围
                            showError(this, "此区域无法还车,请行驶至运营区域")
                        } else {
                            showError(this, it.errMsg)
                        }
                    }
                }.execute()
    }

    fun terminateAck(message: String) {
        // Retries pass an empty message, which skips reopening the loading dialog, so the first
        // one stays visible throughout polling.
        if (!TextUtils.isEmpty(message)) {
            AlertUtil.getInstance().showLoadingWithoutReopen(this, message)
        }
        XApiWithoutTemplate(this)
                .setRequest(Api.getInstance().service.terminateAck(ReqTerminateRequest(orderCarId, isFree)))
                .showLoading(false)
                .onSuccess {
                    if (it.isSuccess()) {
                        AlertUtil.getInstance().closeLoading()
                        getOrderInfo(it.orderId)
                    } else if("10005" == it?.result ){
                        Observable.timer(2, java.util.concurrent.TimeUnit.SECONDS).compose(RxUtil.io_main()).subscribe { terminateAck("") }
                    } else {
                        AlertUtil.getInstance().closeLoading()
                        // Falls back to a fixed text when errMsg is blank so the error dialog is
                        // never empty.
                        showError(this, if (it.errMsg.isBlank()) "未知错误" else it.errMsg)
                    }
                }.execute()
    }

    fun getOrderInfo(orderId: Int) {
        XApiWithoutTemplate(this)
                .setRequest(Api.getInstance().service.refreshOrder(RefreshOrderRequest(orderId)))
                .onSuccess {
                    if (it.result == "10000") {
                        // Only a fee of exactly 0.0 is paid automatically, and the screen closes
                        // when that payment succeeds. Any other fee opens the bill payment screen.
                        if (it.fee == 0.0) {
                            autoPay(orderId, it.carId)
                        } else {
                            Router.build("billPayment")
                                    .with("orderId", orderId)
                                    .with("type", 1)
                                    .with("suggest", true)
                                    .go(this)
                            // Closes this screen right after starting the payment route, so
                            // leaving the bill screen does not come back here.
                            exit()
                        }
                    } else if(it.result =="10001") {
                        exit()
                    }else{
                        showError(this,it.errMsg){exit()}
                    }
                }.execute()
    }


    fun autoPay(orderId: Int, carId: String) {
        XApiWithoutTemplate(this)
                .setRequest(Api.getInstance().service.payBillNew(PayOrderRequest(orderId, 0, "0.0", mutableListOf(), "0.0", 0.0)))
                .setLoadingMessage("正在创建交易")
                .onSuccess {
                    if (it.isSuccess()) {
                        // The callback records the current order, moves the shared state to
                        // WAIT_COMMENT and posts event 65558 on the bus.
                        showSuccess(this, "支付成功") {
                            curOrderId = orderId
                            state.set(GoViewModel.STATE.WAIT_COMMENT)
                            RxBus.get().send(65558)
                        }
                        // When the cached subscribed package has the same vinNum as this car, the
                        // state is set and the next route opens; a missing or different cache
                        // entry skips this.
                        val p = Cache.get(this).getAsObject("subscribed_package") as? SubscribedPackage.Package
                        if (carId == p?.vinNum) {
                            state.set(GoViewModel.STATE.WAIT_COMMENT)
                            Router.build("next").with("orderId", orderId).go(this)
                        }
                        // Runs in this handler whether or not the package matched.
                        exit()
                    } else {
                        showError(this, "创建交易失败:${it.errMsg}")
                    }
                }.execute()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_back_return
    }

    override fun getTitleName(): String {
        return "还车"
    }
}
