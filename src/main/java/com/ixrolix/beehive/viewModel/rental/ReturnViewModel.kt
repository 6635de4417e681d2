/*
 * Drives the car-return screen: the user takes three photos and gives a parking location, floor
 * and space, and then one chain of network calls runs. completeCommand checks the inputs and
 * starts compress, whose listener calls upload once the third photo is encoded. Each later step
 * starts only inside the previous call's success branch: upload, requestToTerminate, terminateAck,
 * getOrderInfo, and then either autoPay or the billPayment route. The observable fields are the
 * shared state that the activity binds and that upload reads, and the three order calls all pick
 * the car id the same way.
 */
package com.ixrolix.beehive.viewModel.rental

import android.databinding.ObservableBoolean
import android.databinding.ObservableField
import android.net.Uri
import android.text.TextUtils
import android.util.Base64
import android.util.Log

import com.ixrolix.beehive.R
import com.ixrolix.beehive.base.mvvm.command.Command
import com.ixrolix.beehive.base.net.Api
import com.ixrolix.beehive.base.net.base.XApiWithoutTemplate
import com.ixrolix.beehive.common.extension.getOrderCarId
import com.ixrolix.beehive.common.extension.getState
import com.ixrolix.beehive.common.extension.isSuccess
import com.ixrolix.beehive.common.extension.setCurOrderId
import com.ixrolix.beehive.common.extension.showError
import com.ixrolix.beehive.common.extension.showSuccess
import com.ixrolix.beehive.entity.SubscribedPackage
import com.ixrolix.beehive.requestEntity.PayOrderRequest
import com.ixrolix.beehive.requestEntity.RefreshOrderRequest
import com.ixrolix.beehive.requestEntity.ReqTerminateRequest
import com.ixrolix.beehive.requestEntity.UploadParkInfoRequest
import com.ixrolix.beehive.ui.rental.ReturnActivity
import com.ixrolix.beehive.util.AlertUtil
import com.ixrolix.beehive.util.Cache
import com.ixrolix.beehive.util.FileUtils
import com.ixrolix.beehive.util.RxUtil
import com.ixrolix.beehive.util.rxBus.RxBus
import com.ixrolix.beehive.viewModel.main.GoViewModel
import com.chenenyu.router.Router

import io.reactivex.Observable
import io.reactivex.functions.Action

import java.io.File
import java.io.FileInputStream
import java.util.ArrayList
import java.util.concurrent.TimeUnit

import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

/**
 * Keeps the activity for its whole life and calls back into it for location, the floor sheet, the
 * camera, loading dialogs and exit.
 */
class ReturnViewModel(private val mActivity: ReturnActivity){
    val isPhoto1Take = ObservableBoolean(false)
    val isPhoto2Take = ObservableBoolean(false)
    val isPhoto3Take = ObservableBoolean(false)
    val img1 = ObservableField<Uri>()
    val img2 = ObservableField<Uri>()
    val img3 = ObservableField<Uri>()
    val location = ObservableField<String>("")
    val parkNum = ObservableField<String>("")
    /**
     * Starts at the placeholder string, which completeCommand treats as no floor chosen, so a real
     * floor must replace it before the return can go on.
     */
    val parkFloor = ObservableField<String>(mActivity.resources.getString(R.string.return_park_select_floor))
    val getLocationCommand = Command<Void>(Action {
        mActivity.getLocation()
    })
    val showFloorCommand = Command<Void>(Action {
        mActivity.showSheet()
    })

    /**
     * Kotlin runs initializers in declaration order, so this location request fires while
     * completeCommand and the take commands are not yet initialized.
     */
    init {
        mActivity.getLocation()
    }

    /**
     * Checks in a fixed order (photos, then location, then floor) and shows only the first failing
     * message; compress starts only when all three pass. For example, if all photos are taken but
     * the location is empty, the location message appears even when the floor is also unset.
     */
    val completeCommand = Command<Void>(Action {
        if(isPhoto1Take.get() && isPhoto2Take.get() && isPhoto3Take.get()){
            if(location.get()!!.isNotEmpty()){
                if(parkFloor.get() != mActivity.resources.getString(R.string.return_park_select_floor)){
                    compress()
                }else{
                    showError(mActivity,"请选择停车场层数")
                }
            }else{
                showError(mActivity,"请填写停车位置")
            }
        }else{
            showError(mActivity,"请拍摄照片")
        }
    })

    /**
     * The index passed to takePhoto is 0, 1 or 2 for the first, second and third photo slot.
     */
    val take1 = Command<Void>(Action {
        mActivity.takePhoto(0)
    })

    val take2 = Command<Void>(Action {
        mActivity.takePhoto(1)
    })

    val take3 = Command<Void>(Action {
        mActivity.takePhoto(2)
    })

    /**
     * Hands the real file paths of img1 to img3 to Luban and collects one Base64 string for each
     * file that compresses successfully. The loading dialog opened here is closed either in
     * onError or at the start of upload.
     */
    private fun compress(){
        val base64Array = arrayListOf<String>()
        mActivity.showLoading("正在压缩")
        Log.i("dev_compress","imag1 ${FileUtils.getRealFilePath(mActivity,img1.get())}")
        Luban.with(mActivity).load(arrayListOf(FileUtils.getRealFilePath(mActivity,img1.get())
                ,FileUtils.getRealFilePath(mActivity,img2.get())
                ,FileUtils.getRealFilePath(mActivity,img3.get())))
                .setCompressListener(object:OnCompressListener{
                    override fun onSuccess(file: File) {
                        Log.i("dev_compress","file ${file.path}")
                        // Strings are added in the order the listener reports files, and the size
                        // check below is what starts the upload.
                        base64Array.add(encodeBase64File(file))
                        // upload once all three photos are compressed
                        if(base64Array.size == 3){
                            upload(base64Array)
                        }
                    }

                    // Closes the loading dialog and reports the compression failure; this path
                    // starts no upload.
                    override fun onError(e: Throwable) {
                        mActivity.closeLoading()
                        showError(mActivity,"压缩图片时出现错误:${e.message}")
                    }

                    override fun onStart() {

                    }
                }).launch()
    }

    /**
     * Sends the chosen car id, location, floor, space number and the three encoded photos as one
     * request. Only a success result moves on to requestToTerminate.
     */
    private fun upload(base64:ArrayList<String>){
        mActivity.closeLoading()
        Log.i("dev_compress","upload ")
        // The car id comes from getOrderCarId and falls back to mActivity.carId when that is
        // empty; requestToTerminate and terminateAck make the same choice, so all three calls name
        // the same car.
        XApiWithoutTemplate(mActivity)
                .setRequest(Api.getInstance().service.uploadParkInfo(UploadParkInfoRequest(
                        if(getOrderCarId().isEmpty()) mActivity.carId else getOrderCarId(),
                        location.get()!!,
                        parkFloor.get()!!,
                        parkNum.get()!!,
                        base64.toTypedArray())))
                .setLoadingMessage("正在上传")
                .onSuccess {
                    if(it.isSuccess()){
                        Log.i("dev_compress","upload finished")
                        requestToTerminate()
                    }else{
                        showError(mActivity,it.errMsg)
                    }
                }
                .execute()
    }

    /**
     * Asks the server to create the return request. On success, acknowledgement polling starts and
     * shows a processing message.
     */
    private fun requestToTerminate(){
        XApiWithoutTemplate(mActivity)
                .setRequest(Api.getInstance().service.requestTerminate(ReqTerminateRequest(if(getOrderCarId().isEmpty()) mActivity.carId else getOrderCarId(),false)))
                .setLoadingMessage("正在创建还车请求")
                .onSuccess {
                    if(it.isSuccess()){
                        terminateAck("正在处理")
                    }else{
                        // Result "10006" gets a fixed message instead of the server's errMsg.
                        if(it.result == "10006"){
                            showError(mActivity,"此区域无法还车,请行驶至运营区域")
                        }else{
                            showError(mActivity,it.errMsg)
                        }
                    }
                }
                .execute()
    }




    /**
     * Polls for the return acknowledgement. A non-empty message opens the loading dialog; retries
     * pass an empty message, so the dialog already on screen is kept rather than reopened. Result
     * "10005" schedules another call two seconds later, while success or any other failure closes
     * the dialog.
     */
    private fun terminateAck(message:String){
        if(!TextUtils.isEmpty(message)){
            AlertUtil.getInstance().showLoadingWithoutReopen(mActivity,message)
        }

        XApiWithoutTemplate(mActivity)
                .setRequest(Api.getInstance().service.terminateAck(ReqTerminateRequest(if(getOrderCarId().isEmpty()) mActivity.carId else getOrderCarId(),false)))
                .showLoading(false)
                .onSuccess {
                    if(it.isSuccess()){
                        AlertUtil.getInstance().closeLoading()
                        showSuccess(mActivity,"还车成功")
                        // The order id from the acknowledgement is the one that getOrderInfo and
                        // any later payment use.
                        getOrderInfo(it.orderId)
                    }else {
                        if(it.result == "10005"){
                            // ask again after two seconds
                            Observable.timer(2, TimeUnit.SECONDS)
                                    .compose(RxUtil.io_main())
                                    .subscribe({
                                        terminateAck("")
                                    })
                        }else{
                            AlertUtil.getInstance().closeLoading()
                            showError(mActivity,it.errMsg.ifBlank { "未知错误" })
                        }
                    }
                }
                .execute()
    }

    /**
     * Refreshes the order to read its fee. A result other than "10000" shows the error and exits
     * the activity from the error callback.
     */
    private fun getOrderInfo(orderId:Int){
        XApiWithoutTemplate(mActivity)
                .setRequest(Api.getInstance().service.refreshOrder(RefreshOrderRequest(orderId)))
                .onSuccess {
                    if(it.result == "10000"){
                        // A zero fee is paid automatically, and the activity exits when that
                        // payment succeeds; any other fee opens billPayment with type 1 and exits.
                        if(it.fee == 0.0){
                            autoPay(orderId,it.carId)
                        }else{
                            Router.build("billPayment")
                                    .with("orderId",orderId)
                                    .with("type",1)
                                    .go(mActivity)
                            mActivity.exit()
                        }
                    }else{
                        showError(mActivity,it.errMsg){
                            mActivity.exit()
                        }
                    }
                }.execute()
    }

    /**
     * Settles a zero-fee order by posting a payment request with zero amounts and an empty list.
     */
    private fun autoPay(orderId:Int,carId:String){
        XApiWithoutTemplate(mActivity)
                .setRequest( Api.getInstance().service
                        .payBillNew(PayOrderRequest(orderId, 0, "0.0",arrayListOf(), "0.0", 0.0)))
                .setLoadingMessage("正在创建交易")
                .onSuccess {
                    if(it.isSuccess()){
                        showSuccess(mActivity,"支付成功") {
                            // Runs in the block given to showSuccess: it records the order as
                            // current, sets WAIT_COMMENT and posts 65558 on RxBus.
                            setCurOrderId(orderId)
                            getState().set(GoViewModel.STATE.WAIT_COMMENT)
                            RxBus.get().send(65558)
                        }
                        // Reads the SubscribedPackage.Package cached under subscribed_package; a
                        // missing entry or another type skips the package check.
                        val p = Cache.get(mActivity).getAsObject("subscribed_package") as? SubscribedPackage.Package
                        // When the cached package's vinNum equals this order's car id, the state
                        // is set again and the next route opens with the order id. In either case
                        // the activity exits afterwards.
                        if(p != null && carId == p.vinNum){
                            getState().set(GoViewModel.STATE.WAIT_COMMENT)
                            Router.build("next")
                                    .with("orderId",orderId)
                                    .go(mActivity)
                        }
                        mActivity.exit()
                    }else{
                        showError(mActivity,"创建交易失败:${it.errMsg}")
                    }
                }
                .execute()
    }


    /**
     * Reads the whole file into a buffer sized by its length and returns it as Base64. With
     * Base64.DEFAULT the output contains line breaks, and that is the form upload sends.
     */
    fun encodeBase64File(file: File): String {
        val inputFile = FileInputStream(file)
        val buffer = ByteArray(file.length().toInt())
        inputFile.read(buffer)
        inputFile.close()
        return Base64.encodeToString(buffer, Base64.DEFAULT)
    }
}
