/*
 * Runs a driver-license verification flow. A liveness capture started by takePhotoCommand supplies
 * liveBitmap, and commitCommand sends it to face comparison. A nonzero similarity score sets
 * isReconize and calls checkReg, which checks the activity's photos and fields, then uploads
 * everything as Base64 JPEGs. After a successful upload, checkUser waits three seconds and then
 * updateUser fetches the user info to choose between an approval dialog and a plain exit.
 * isReconize and liveBitmap are the shared state; liveBitmap is cleared whenever comparison yields
 * no usable score, so a new capture is needed.
 */
package com.ixrolix.beehive.viewModel.main.personal.authentication

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import android.util.Log

import com.ixrolix.beehive.R
import com.ixrolix.beehive.base.application.MApplication
import com.ixrolix.beehive.base.mvvm.command.Command
import com.ixrolix.beehive.base.net.Api
import com.ixrolix.beehive.base.net.base.XApi
import com.ixrolix.beehive.base.net.base.HttpResult
import com.ixrolix.beehive.base.net.base.XApiWithoutTemplate
import com.ixrolix.beehive.common.dialog.SuccessDialog
import com.ixrolix.beehive.common.extension.oldSuccess
import com.ixrolix.beehive.common.extension.showError
import com.ixrolix.beehive.entity.User
import com.ixrolix.beehive.model.GsonUtils
import com.ixrolix.beehive.model.ImageModel
import com.ixrolix.beehive.requestEntity.UploadLicenseRequest
import com.ixrolix.beehive.ui.main.personal.authentication.AuthenticationFragment
import com.ixrolix.beehive.ui.main.personal.authentication.LicenseAuthenticationActivity
import com.ixrolix.beehive.util.RxUtil

import io.reactivex.Observable
import io.reactivex.functions.Consumer

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.concurrent.TimeUnit

import library.cdpdata.com.cdplibrary.CDPDataApi
import library.cdpdata.com.cdplibrary.call.CallBackListener

class AuthenticationViewModel(private val mActivity: LicenseAuthenticationActivity, private val mFragment: AuthenticationFragment) {
    /**
     * Set to true only in imageCompare after a nonzero score and never reset here; checkReg
     * refuses to upload while it is false.
     */
    var isReconize = false
    var liveBitmap : Bitmap? = null
    /**
     * Kotlin already gives the property setter the JVM name setLiveBitmap, so this explicit setter
     * is renamed to live to avoid a signature clash; both only assign liveBitmap.
     */
    @JvmName("live") fun setLiveBitmap(bitmap: Bitmap?) { liveBitmap = bitmap }


    //开启活体检测
    val takePhotoCommand = Command<Void> {
        Log.i("xiaobai", "============开启活体检测==========")
        CDPDataApi.getInstance().startInteractiveActivity(mActivity, MApplication.mApplication)
    }

    val commitCommand = Command<Void> {
        imageCompare(liveBitmap);
    }

    //上传认证信息
    fun checkReg(score : Double){
        // Checks run in order: face passed, both license photos present, name and license number
        // non-empty. The first failing check shows its message and nothing is sent.
        if(isReconize) {
            if (mActivity.front != null && mActivity.vice != null) {
                if(mActivity.name.isNotEmpty() && mActivity.licenseNum.isNotEmpty()){
                    // The front and vice photos are decoded from their file paths; a null decode
                    // result becomes an empty string in bitmapToBase64.
                    XApiWithoutTemplate<HttpResult<Void>>(mActivity)
                            .setRequest(Api.getInstance().service.uploadAuthentication(UploadLicenseRequest(
                                    mActivity.name,
                                    mActivity.licenseNum,
                                    mActivity.licenseValidity,
                                    bitmapToBase64(BitmapFactory.decodeFile(mActivity.front!!.path)),
                                    bitmapToBase64(BitmapFactory.decodeFile(mActivity.vice!!.path)),
                                    bitmapToBase64(liveBitmap),
                                    score,
                                    mActivity.birthday,
                                    mActivity.issueDate,
                                    mActivity.driverClass)))
                            .onSuccess {
                                // On a server error only errMsg is shown; isReconize stays true.
                                if (it.oldSuccess()) {
                                    checkUser()

                                } else {
                                    showError(mActivity, it.errMsg)
                                }
                            }.execute()
                } else {
                    showError(mActivity, "请填写完整信息")
                }
            } else {
                showError(mActivity, "请拍摄照片")
            }
        } else {
            showError(mActivity, "请通过面部识别")
        }

    }

    fun checkUser(){
        mActivity.showLoading()
        // The loading indicator shown above stays visible through the three-second delay until
        // updateUser's success or failure callback closes it.
        Observable.timer(3,TimeUnit.SECONDS)
                .compose(RxUtil.io_main())
                .subscribe(Consumer<Long> {
                    updateUser()
                })
    }

    private fun updateUser(){
        XApi<User.UserInfoBean>(mActivity)
                .setRequest(Api.getInstance().service.getUserInfo(mActivity.user!!.userInfo.mobileNo))
                .onSuccess {
                    mActivity.closeLoading()
                    // A driverLicAuthState of 1 shows a dialog whose click exits; any other state,
                    // or a failed request, exits immediately.
                    if(it.driverLicAuthState ==1){
                        SuccessDialog(mActivity,"审核通过","身份审核已通过，开始您的美妙行程吧",R.mipmap.ic_commit_success)
                                .setOnClick { mActivity.exit() }
                                .show()
                    } else {
                        mActivity.exit()
                    }

                }
                .onFailure {
                    mActivity.closeLoading()

                    mActivity.exit()
                }
                .showLoading(false)
                .execute()
    }

    //人脸比对
    fun imageCompare(liveBitmap: Bitmap?){
        if(liveBitmap != null) {
            mFragment.showLoading("检测中")
            // Name and license number are read from the activity at call time, so they should be
            // filled in before committing.
            CDPDataApi.getInstance().callImageCompareGroupApi(mActivity.name, mActivity.licenseNum, liveBitmap,2, object : CallBackListener{
                override fun onSuccess(json: String) {
                    val result = GsonUtils.getInstance().fromJson<ImageModel>(json, ImageModel::class.java)
                    Log.d("xiaobai",json)
                    if (result.data != null) {
                        // A score of exactly 0.00 counts as no match: the bitmap is cleared with
                        // no message. For example, a score of 0.87 sets isReconize and starts
                        // checkReg(0.87) at once, before closeLoading below runs.
                        if(result.data.score != 0.00) {
                            Log.i("xiaobai","相似度 ${result.data.score}")
                            isReconize = true
                            checkReg(result.data.score)
                        } else {
                            this@AuthenticationViewModel.liveBitmap = null
                        }
                    } else {
                        // A missing data block shows the returned msg and also clears the bitmap,
                        // forcing a new liveness capture.
                        showError(mActivity, result.msg)
                        this@AuthenticationViewModel.liveBitmap = null
                    }
                    mFragment.closeLoading()
                }


                // On failure only the loading indicator closes; liveBitmap is kept, so commit can
                // be retried without recapturing.
                override fun onFailure(message: String) {
                    Log.e("xiaobai", "图片检测失败" + message)
                    mFragment.closeLoading()
                }

            })
        } else {
                showError(mActivity, "请通过面部识别")
            }
    }

    /**
     * Returns an empty string for a null bitmap or on IOException. Otherwise it returns
     * quality-100 JPEG bytes encoded with Base64.DEFAULT, which inserts line breaks into the
     * output.
     */
    private fun bitmapToBase64(bitmap: Bitmap?): String {
        var result = ""
        var baos: ByteArrayOutputStream? = null
        try {
            if (bitmap != null) {
                baos = ByteArrayOutputStream()

                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)
                baos.flush()
                baos.close()
                val bitmapBytes = baos.toByteArray()

                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                if (baos != null) {
                    baos!!.flush()
                    baos!!.close()
                }

            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return result
    }
}
