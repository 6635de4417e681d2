/*
 * Runs the photo-return screen, which collects a location text and up to three camera photos into
 * a ReturnViewModel bound to the layout. initView first injects carId and park from the intent. A
 * non-empty park fixes the location text; otherwise an AMap client is configured and started, and
 * onLocationChanged writes addresses until an error switches to manual entry. takePhoto gets
 * camera permission and launches the camera with a file Uri kept in imageUri, and onActivityResult
 * uses the request code to pick which of three photo slots gets that Uri. onStart and onStop
 * resume and pause locating, and onDestroy releases the client.
 */
package com.ixrolix.beehive.ui.rental

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.StrictMode
import android.provider.MediaStore
import android.view.View

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.chenenyu.router.Router
import com.chenenyu.router.annotation.InjectParam
import com.chenenyu.router.annotation.Route
import com.ixrolix.beehive.R
import com.ixrolix.beehive.base.activity.BaseActivity
import com.ixrolix.beehive.common.extension.showError
import com.ixrolix.beehive.databinding.ActivityReturnBinding
import com.ixrolix.beehive.util.SystemUtils
import com.ixrolix.beehive.viewModel.rental.ReturnViewModel
import com.tbruyelle.rxpermissions2.RxPermissions

import java.io.File

import me.shaohui.bottomdialog.BaseBottomDialog
import me.shaohui.bottomdialog.BottomDialog

@Route("RETURN")
class ReturnActivity : BaseActivity<ActivityReturnBinding>(), AMapLocationListener {


    /**
     * Router.injectParams fills this from the "carId" intent extra; it stays "" when that extra is
     * missing.
     */
    @InjectParam
    var carId: String = ""
    /**
     * Filled the same way from "park"; a non-empty value replaces automatic locating with this
     * fixed text.
     */
    @InjectParam
    var park: String = ""
    /**
     * takePhoto sets this just before the camera starts and onActivityResult reads it, so a result
     * always receives the Uri of the latest takePhoto call.
     */
    private var imageUri: Uri? = null

    //声明mLocationOption对象
    private var mLocationOption: AMapLocationClientOption? = null
    //声明AMapLocationClient类对象
    private var mLocationClient: AMapLocationClient? = null
    //定位失败后由用户手动填写，不再自动定位
    private var manualLocation = false
    override fun initView() {
        // Must run before the park check below, otherwise park is still "" and locating always
        // starts.
        Router.injectParams(this)
        title.setTitle(R.string.photo_return)
        title.addBackEvent { exit() }
        mViewBinding.viewModel = ReturnViewModel(this)
        //放宽 StrictMode，允许把 file:// 形式的 Uri 交给相机
        val builder = StrictMode.VmPolicy.Builder()
        // The policy installed here comes from a builder with no detections enabled, so it
        // replaces whatever VM policy was active.
        StrictMode.setVmPolicy(builder.build())
        builder.detectFileUriExposure()
        // When park is set, mLocationClient stays null, so every later ?. call on it in
        // getLocation, onStart, onStop and onDestroy does nothing.
        if (park.isNotEmpty()) {
            mViewBinding.viewModel?.location?.set(park)
            mViewBinding.locationEt.isEnabled = false
            mViewBinding.ivLocation.visibility = View.INVISIBLE
        } else {
            mLocationClient = AMapLocationClient(activity)
            mLocationOption = AMapLocationClientOption()
            //设置定位回调监听
            mLocationClient?.setLocationListener(this)
            //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
            mLocationOption?.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)
            //设置定位间隔,单位毫秒
            mLocationOption?.setInterval(2000L)
            mLocationClient?.setLocationOption(mLocationOption)
            // The options are applied first, so the first start already uses high accuracy and the
            // 2000 ms interval.
            getLocation()
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_return

    /**
     * Clears manualLocation so onStart may restart locating, and shows a placeholder until the
     * first callback overwrites it.
     */
    fun getLocation() {
        manualLocation = false
        mViewBinding.viewModel?.location?.set("正在获取位置")
        mLocationClient?.startLocation()
    }

    var dialog: BaseBottomDialog? = null

    /**
     * 显示停车选项
     */
    fun showSheet() {
        dialog = BottomDialog.create(supportFragmentManager)
                .setViewListener(SheetViewListener(this))
                .setLayoutRes(R.layout.dialog_park)
                .setDimAmount(0.5f)
                .show()
    }

    /**
     * Called repeatedly at the configured interval while the client runs; a null location is
     * ignored.
     */
    override fun onLocationChanged(location: AMapLocation?) {
        if (location != null) {
            // Only errorCode 0 counts as a fix, and each fix overwrites the text with the four
            // parts joined without separators, e.g. "A", "B", "C", "12" give "ABC12".
            if (location.errorCode == 0) {
                //解析定位结果
                mViewBinding.viewModel?.location?.set(location.city + location.district + location.street + location.streetNum)
            } else {
                mViewBinding.viewModel?.location?.set("获取位置信息错误,请手动填写")
                // The flag is set before stopping, which keeps onStart from restarting the client
                // and overwriting what the user types.
                manualLocation = true
                mLocationClient?.stopLocation()
            }
        }
    }


    /**
     * 拍照
     */
    fun takePhoto(position: Int) {
        // The subscriber receives true only when CAMERA is granted.
        val rxPermissions = RxPermissions(this)
        rxPermissions.request(Manifest.permission.CAMERA)
                .subscribe { aBoolean ->
                    if (aBoolean) {
                        // For example, a time of 1000 ms and a value of 12345 from
                        // SystemUtils.getRandomNumber give "100012345.jpg" in the app's external
                        // files directory.
                        val file = File(getExternalFilesDir(null).toString(), "" + System.currentTimeMillis() + SystemUtils.getRandomNumber(99999, 10000) + ".jpg")
                        if (!file.parentFile.exists()) {
                            file.parentFile.mkdirs()
                        }
                        try {
                            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                            // Kept in the field because the camera writes to this Uri and
                            // onActivityResult never reads the returned Intent.
                            imageUri = Uri.fromFile(file)
                            intent.putExtra(MediaStore.Images.ImageColumns.ORIENTATION, 0)
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
                            // position doubles as the request code. onActivityResult maps only 0,
                            // 1 and 2 to photo slots, and any other value records nothing.
                            startActivityForResult(intent, position)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            showError(this, "错误:" + e.message)
                        }

                    } else {
                        showError(this, "无法获取相机权限")
                    }
                }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A cancelled or failed capture leaves every slot and flag unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return
        }

        when (requestCode) {
            0 -> {
                mViewBinding.viewModel?.isPhoto1Take?.set(true)
                mViewBinding.viewModel?.img1?.set(imageUri)
            }
            1 -> {
                mViewBinding.viewModel?.isPhoto2Take?.set(true)
                mViewBinding.viewModel?.img2?.set(imageUri)
            }
            2 -> {
                mViewBinding.viewModel?.isPhoto3Take?.set(true)
                mViewBinding.viewModel?.img3?.set(imageUri)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        mLocationClient?.stopLocation()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
        // Skipped after a location error, so the manual text survives a return to the screen; only
        // getLocation clears the flag.
        if (!manualLocation) {
            mLocationClient?.startLocation()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        //销毁定位客户端，同时销毁本地定位服务。
        mLocationClient?.onDestroy()
    }
}
