/*
 * Handles the front page and the second page of a driving licence after an image picker or camera
 * returns to onActivityResult. A front-page image is cropped to a centred rectangle for the
 * preview, compressed with Luban, encoded as Base64 JPEG and sent to a recognition request; a
 * recognized card then fills the view model and host activity with the file, name, licence number
 * and an expiry date. A second-page image gets the same preview crop and compression but is only
 * stored, not recognized. setViewModel must run before initView for the binding to get a model,
 * and the host activity is cast to LicenseAuthenticationActivity for storing files and binding the
 * request's lifecycle.
 */
package com.ixrolix.beehive.ui.main.personal.authentication

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.ixrolix.beehive.R
import com.ixrolix.beehive.base.fragment.DatabindingFragment
import com.ixrolix.beehive.base.net.Api
import com.ixrolix.beehive.base.net.base.XApiWithoutTemplate
import com.ixrolix.beehive.databinding.FragmentLicenseAuthenticationBinding
import com.ixrolix.beehive.entity.ReconizeDriveLicense
import com.ixrolix.beehive.util.DensityUtil
import com.ixrolix.beehive.util.FileUtils
import com.ixrolix.beehive.util.RxUtil
import com.ixrolix.beehive.util.VerificationUtils
import com.ixrolix.beehive.util.XLog
import com.ixrolix.beehive.viewModel.main.personal.authentication.LicenseAuthViewModel

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

/**
 * 个人中心 - 个人信息认证：驾照扫描界面
 */

class LicenseAuthenticationFragment : DatabindingFragment<FragmentLicenseAuthenticationBinding>() {
    /**
     * Null until setViewModel is called; after a recognized card, compressAndReconize dereferences
     * it with !!, so a missing model fails there.
     */
    private var mViewModel: com.ixrolix.beehive.viewModel.main.personal.authentication.LicenseAuthViewModel? = null

    override fun initView() {
        // Binds whatever setViewModel stored beforehand; a later setViewModel call does not
        // rebind.
        getMViewBinding().viewModel = mViewModel
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Disables the base fragment's title before the base class builds the view.
        setNeedTitle(false)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.i("LicenseAuth","LicenseAuthenticationFragment接收到数据");
        // Only RESULT_OK with request code 10002 (front page) or 10003 (second page) is processed;
        // other request codes are ignored.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
            //驾照正页照片
                10002 ->
                    if (data != null) {
                        XLog.d(data.dataString)
                        // The returned URI string is resolved to a file path; a missing or empty
                        // file gives an error message instead of processing.
                        val imagePath = File(FileUtils.getRealFilePath(activity, Uri.parse(data.dataString)))
                        XLog.d(imagePath.path)
                        if (imagePath.exists() && imagePath.length() > 0) {
                            // The front page goes through cropping, compression and recognition.
                            compressAndReconize(imagePath)
                        } else {
                            showError("获取驾照正页照片错误")
                        }
                    }
            //驾照副页照片
                10003 -> {
                    if (data != null) {
                        XLog.d(data.dataString)
                        val imagePath = File(FileUtils.getRealFilePath(activity, Uri.parse(data.dataString)))
                        XLog.d(imagePath.path)
                        if (imagePath.exists() && imagePath.length() > 0) {
                            // The second page is compressed and stored without recognition.
                            receiveViceImage(imagePath)
                        } else {
                            showError("获取驾照副页照片错误")
                        }
                    }
                }
            }
        } else {
            if (data != null) {
                // A non-OK result that carries data may hold an Exception under "mcam_error".
                // Without it, nothing is shown.
                val exception = data.getSerializableExtra("mcam_error") as? Exception ?: return
                exception.printStackTrace()
                showError(exception.message ?: "无法取得照片:未知错误")
            }
        }
    }

    /**
     * 副页照片处理
     */
    fun receiveViceImage(imagePath: File) {
        //显示图片
        val bitmap = imageCropWithRect(imagePath)

        // The preview is shown at once, before the existence check and compression below, from the
        // same file that imageCropWithRect decodes.
        getMViewBinding().licenseViceImg.setImageBitmap(bitmap)
        //当用户拍照后，重新压缩照片
        if (imagePath.exists() && imagePath.length() > 0) {
            // ignoreBy(100) makes Luban leave files under about 100 KB uncompressed; the listener
            // receives the resulting file.
            Luban.with(activity)
                    .load(imagePath)
                    .ignoreBy(100)
                    .setCompressListener(object : OnCompressListener {
                        override fun onStart() {
                            showLoading("正在处理图片")
                        }

                        override fun onSuccess(file: File) {
                            if (file.exists() && file.length() > 0) {
                                // On success the compressed file, not the original, goes to both
                                // the view model and the host activity.
                                closeLoading()
                                mViewModel?.setVice(file)
                                (activity as LicenseAuthenticationActivity).setVice(file)
                            } else {
                                showError("压缩照片时发生错误,请重试")
                            }
                        }

                        override fun onError(e: Throwable?) {
                            closeLoading()
                            showError("压缩照片时发生错误,请重试")
                        }

                    }).launch()
        } else {
            showError("无法取得照片,请重试")
        }
    }

    /**
     * The cropped preview is computed first but shown only after a card is recognized and its
     * expiry date is computed without error.
     */
    private fun compressAndReconize(imagePath: File) {
        //显示图片
        val bitmap = imageCropWithRect(imagePath)
        // The compressed file is what gets Base64-encoded and sent for recognition.
        Luban.with(activity)
                .load(imagePath)
                .ignoreBy(100)
                .setCompressListener(object : OnCompressListener {
                    override fun onStart() {
                        showLoading("")
                    }

                    override fun onSuccess(file: File) {
                        if (file.exists() && file.length() > 0) {
                            closeLoading()
                            // The request's own indicator is off (showLoading(false)), so this
                            // message stays up until the response handler closes it.
                            showLoading("识别中")
                            //识别
                            XApiWithoutTemplate<ReconizeDriveLicense>(activity!!)
                                    .setRequest(
                                            Api.instance.service.reconizeDriveLicense(
                                                    System.getProperty("beehive.ocr.url", "https://api-cn.faceplusplus.com/cardpp/v1/ocrdriverlicense"),
                                                    "YOUR_API_KEY",
                                                    "YOUR_API_SECRET",
                                                    bitmapToBase64(BitmapFactory.decodeFile(file.path))
                                            ).compose(RxUtil.bindLife(activity as LicenseAuthenticationActivity))
                                    )
                                    .onSuccess {
                                        closeLoading()
                                        // A null card list skips this branch, an empty list shows
                                        // an error, and otherwise only the first card is used.
                                        if (it.cards != null) {
                                            var time = ""
                                            if (it.cards?.isNotEmpty() == true) {
                                                try {
                                                    // For version 1 the expiry is valid_from plus the
                                                    // number in valid_for; a number of 0 is taken as 100
                                                    // years, so a start date with valid_for containing 6
                                                    // gives the same month and day six years later.
                                                    // Other versions use valid_date, keeping "长期" as is.
                                                    if (it.cards!![0].version == 1) {
                                                        time = getTime(
                                                            getDateAfterYear(
                                                                getDate(it.cards!![0].valid_from),
                                                                if (VerificationUtils.matchNumber(
                                                                        it.cards!![0].valid_for
                                                                    ) == 0
                                                                ) 100
                                                                else VerificationUtils.matchNumber(
                                                                    it.cards!![0].valid_for
                                                                )
                                                            )
                                                        )
                                                    } else if (it.cards!![0].valid_date.isNotEmpty()) {
                                                        //判断是否是”长期”
                                                        time = if (it.cards!![0].valid_date == "长期") {
                                                            "长期"
                                                        } else {
                                                            // Keeps only the text after the first 11 characters
                                                            // of valid_date. A shorter string throws
                                                            // StringIndexOutOfBoundsException, which the
                                                            // catch below handles.
                                                            it.cards!![0].valid_date
                                                                .substring(11)
                                                        }
                                                    }

                                                    //水平方向上裁剪了一定的宽度，垂直方向上裁剪了一定的1高度
                                                    //上下左右分别裁剪一些
                                                    getMViewBinding().licenseFrontImg.setImageBitmap(bitmap)
                                                    // The preview and the files are set only if the date
                                                    // work above did not throw.
                                                    mViewModel?.setFront(file)
                                                    (activity as LicenseAuthenticationActivity).setFront(file)
                                                } catch (e: Exception) {
                                                    // Any parse failure, such as a date string not
                                                    // matching yyyy-MM-dd or a valid_date shorter than
                                                    // 11 characters, leaves the expiry empty and skips
                                                    // the preview and file storage above.
                                                    time = ""
                                                }

                                                // Runs even when the try block failed, passing the
                                                // name, licence number, the possibly empty expiry
                                                // and the whole response.
                                                mViewModel!!.updateLicenseInfo(
                                                    it.cards!![0].name,
                                                    it.cards!![0].license_number,
                                                    time, it
                                                )
                                            } else {
                                                showError("未识别到驾照,请重试")
                                            }
                                        }

                                        // Checked independently of cards, so card data and an
                                        // error message can both be handled for one response.
                                        if (it.error_message != null) {
                                            it.error_message?.let { it1 -> showError(it1) }
                                        }
                                    }
                                    .showLoading(false)
                                    .execute()
                        } else {
                            // Reached when the compressed file is missing or empty.
                            showError("压缩图片时出现错误")
                        }

                    }

                    override fun onError(e: Throwable) {
                        closeLoading()
                        showError("压缩图片时出现错误")
                    }

                }).launch()
    }


    /**
     * 方法：得到一个日期之后X年的日期
     *
     * @param d    日期
     * @param year 年数
     */
    fun getDateAfterYear(d: Date, year: Int): Date {
        // Setting YEAR keeps month and day; with the default lenient calendar a 29 February start
        // moved to a non-leap year rolls into March.
        val calendar = Calendar.getInstance()
        calendar.time = d
        calendar[Calendar.YEAR] = calendar[Calendar.YEAR] + year
        return calendar.time
    }

    @SuppressLint("SimpleDateFormat")
    internal fun getTime(date: Date): String {//可根据需要自行截取数据显示

        // Formats in the default locale and time zone, giving year-month-day with zero-padded
        // fields.
        val format = SimpleDateFormat("yyyy-MM-dd")
        return format.format(date)
    }

    @SuppressLint("SimpleDateFormat")
    internal fun getDate(date: String): Date {
        // parse reads from the start of the text and ignores anything after a matching date; text
        // that does not start with this pattern throws ParseException.
        val format = SimpleDateFormat("yyyy-MM-dd")
        return format.parse(date)
    }

    /**
     * 将bitmap转为base64
     */
    fun bitmapToBase64(bitmap: Bitmap?): String {
        // Stays empty when the bitmap is null, for example when decodeFile could not read the
        // compressed file, or when an IOException occurs; the caller sends it unchanged.
        var result = ""
        var baos: ByteArrayOutputStream? = null
        try {
            if (bitmap != null) {
                baos = ByteArrayOutputStream()
                // Re-encodes at JPEG quality 100; Base64.DEFAULT then inserts line breaks into the
                // output.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)

                baos.flush()
                baos.close()

                val bitmapBytes = baos.toByteArray()
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            // Closing the stream again repeats the close in the try block; closing a
            // ByteArrayOutputStream has no effect.
            try {
                if (baos != null) {
                    baos.flush()
                    baos.close()
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }
        return result
    }


    /**
     * 裁剪指定区域内的范围
     *
     * @param imagePath 原图片
     */
    private fun imageCropWithRect(imagePath: File): Bitmap {
        //原图，如果size比较大，会出现异常
        val options = BitmapFactory.Options()
        // Decodes at full size without sampling, and options only reports the decoded width and
        // height; if decoding fails, oldBit is null and createBitmap below throws.
        val oldBit = BitmapFactory.decodeFile(imagePath.path, options)
        val oldBitWidth = options.outWidth
        val oldBitHeight = options.outHeight
        XLog.d("outW:$oldBitWidth outH:$oldBitHeight")
        XLog.d("screenW:${DensityUtil.getScreenW(activity)} screenH:${DensityUtil.getScreenH(activity)}")
        // The crop size is 350 by 244 dp converted to pixels, independent of the logged screen
        // size.
        val rectWidth = DensityUtil.dip2px(activity, 350f)
        val rectHeight = DensityUtil.dip2px(activity, 244f)
        XLog.d("rectW:$rectWidth rectH:$rectHeight")
        //定义水平方向上有多少会被画布左右切掉一部分
        val newWidth = minOf(rectWidth, oldBitWidth)
        val newHeight = minOf(rectHeight, oldBitHeight)

        XLog.d("newW:$newWidth newH:$newHeight")
        // Crops a rectangle of rectWidth x rectHeight pixels from the centre. A 1080x1920 image
        // with a 1050x732 rectangle gives offsets 15 and 594. If the image is smaller than the
        // rectangle on an axis, the crop on that axis covers the whole image.
        val newBit: Bitmap = Bitmap.createBitmap(oldBit,
                (oldBitWidth - newWidth) / 2,
                (oldBitHeight - newHeight) / 2,
                newWidth, newHeight, null, false)
        // createBitmap can return the source itself when the crop covers the whole image, so the
        // original is recycled only when a distinct bitmap was made.
        if (oldBit != newBit) {
            if (!oldBit.isRecycled) {
                oldBit.recycle()//如果原图还在，释放原图

            }
        }
        return newBit
    }

    /**
     * Must be called before the view is created for initView to bind it.
     */
    fun setViewModel(viewModel: com.ixrolix.beehive.viewModel.main.personal.authentication.LicenseAuthViewModel) {
        this.mViewModel = viewModel
    }

    /**
     * Lets the host replace the front-page preview directly.
     */
    fun updateLicenseFrontImg(bm: Bitmap){
        getMViewBinding().licenseFrontImg.setImageBitmap(bm)
    }

    override fun getLayoutId(): Int {
        // This layout provides licenseFrontImg, licenseViceImg and the viewModel variable used
        // above.
        return R.layout.fragment_license_authentication
    }
}
