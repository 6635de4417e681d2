/*
 * Backs the personal screen: observable fields hold what its data binding displays, and commands
 * pass its clicks to the owning activity. Construction reads the activity's user and derives the
 * masked phone, the license status label and its colors. Avatar changes start from a picker
 * dialog; compressAndUpload then shrinks the file with Luban, sends it as Base64, and on success
 * redraws the avatar from the given uri. getVip fills the VIP icon on its own.
 */
package com.ixrolix.beehive.viewModel.main.personal

import android.databinding.ObservableField
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.util.Base64
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.chenenyu.router.Router
import com.ixrolix.beehive.R
import com.ixrolix.beehive.base.application.MApplication
import com.ixrolix.beehive.base.mvvm.command.Command
import com.ixrolix.beehive.base.net.Api
import com.ixrolix.beehive.base.net.base.XApiWithoutTemplate
import com.ixrolix.beehive.common.dialog.SelectPicDialog
import com.ixrolix.beehive.common.extension.isSuccess
import com.ixrolix.beehive.common.extension.showError
import com.ixrolix.beehive.databinding.ActivityPersonalBinding
import com.ixrolix.beehive.requestEntity.BaseRequest
import com.ixrolix.beehive.requestEntity.UploadAvatarRequest
import com.ixrolix.beehive.ui.main.personal.user.PersonalActivity
import io.reactivex.functions.Action
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

class PersonalViewModel(internal val mActivity: PersonalActivity) {
    val phone = ObservableField<String>()
    val authentication = ObservableField<String>()
    val status = ObservableField<String>()
    val statusBackground = ObservableField<Drawable>()
    val statusTextColor = ObservableField<Int>()
    val vipIcon = ObservableField<String>()
    val img = ObservableField<Uri>()
    /**
     * Last license review state read by initState; 0 sends the click to the upload screen, any
     * other value to the status screen.
     */
    private var licenseAuthState = 0

    /**
     * This runs before the command properties below are initialised, because Kotlin runs
     * initialisers in text order, so initState must not touch them.
     */
    init {
        initState()
    }

    val backCommand = Command<Void>(Action {
        mActivity.exit()
    })

    val licenseAuthenticationClickCommand = Command<Void>(Action {
        // State 0 means nothing has been submitted yet; any other state is passed on as the
        // "status" extra, so state 3 opens the status route with status=3.
        if (licenseAuthState == 0) {
            mActivity.go("licenseAuthentication")
        } else {
            Router.build("authenticationStatus")
                .with("status", licenseAuthState)
                .go(mActivity)
        }
    })

    val toPersonalInfoCommand = Command<Void>(Action {
        mActivity.go("personalInformation")
    })

    val logoutCommand = Command<Void>(LogoutCommandAction(this))

    val changeAvatar = Command<Void>(Action {
        val dialog = SelectPicDialog(mActivity)
        dialog.setOnClick1 {
            mActivity.pickImageFromAlbum()
        }
        dialog.setOnClick2 {
            mActivity.takePhoto()
        }
        dialog.show()
    })

    fun initState() {
        val user = mActivity.user

        // A missing user closes the screen; the let block below is then skipped, so the fields
        // stay empty.
        if (user == null) {
            mActivity.exit()
        }
        user?.let {
            // The masking below expects at least 11 characters: 13812345678 becomes 138****5678,
            // keeping indexes 0–2 and 7–10.
            val phone = it.userInfo.mobileNo
            // The defaults are a red outline with the vi color; states 0, 3 and 4 and unknown
            // values keep them, and only 1 and 2 switch to green.
            var iStatus = "未上传"
            var bgRes = R.mipmap.bg_red_line_round_corner
            var colorRes = R.color.vi

            licenseAuthState = it.userInfo.driverLicAuthState
            // State 2, for example, yields the pending label with a green outline and
            // lorvetra_green text, while state 1 uses a solid green background with white text.
            when (it.userInfo.driverLicAuthState) {
                0 -> {
                    iStatus = "未上传"
                }
                1 -> {
                    iStatus = "已审核"
                    bgRes = R.mipmap.bg_green_solid_round_corner
                    colorRes = R.color.white
                }
                2 -> {
                    iStatus = "待审核"
                    bgRes = R.mipmap.bg_green_line_round_corner
                    colorRes = R.color.lorvetra_green
                }
                3 -> {
                    iStatus = "已驳回"
                }
                4 -> {
                    iStatus = "暂缓"
                }
                else -> {
                    colorRes = R.color.vi
                    bgRes = R.mipmap.bg_red_line_round_corner
                }
            }

            // Context.getColor exists only from API 23; older versions use Resources.getColor.
            if (Build.VERSION.SDK_INT >= 23) {
                statusTextColor.set(MApplication.mApplication.getColor(colorRes))
            } else {
                statusTextColor.set(MApplication.mApplication.resources.getColor(colorRes))
            }
            statusBackground.set(MApplication.mApplication.getDrawable(bgRes))
            // Masks the middle digits of the mobile number
            this.phone.set("" + phone.substring(0, 3) + "****" + phone.substring(7, 11))
            status.set(iStatus)
            // Only state 1 counts as verified; every other state, including pending, shows the
            // unverified text.
            authentication.set(if (it.userInfo.driverLicAuthState == 1) "身份信息认证通过" else "身份信息未认证")
        }
    }

    /**
     * Encodes the bitmap as full-quality JPEG in Base64, with line breaks from Base64.DEFAULT; a
     * null bitmap or an IOException gives an empty string.
     */
    internal fun bitmapToBase64(bitmap: Bitmap?): String {
        var result: String = ""
        var baos: ByteArrayOutputStream? = null
        try {
            if (bitmap != null) {
                baos = ByteArrayOutputStream()
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)

                baos.flush()
                baos.close()

                // Reading the bytes after close still works, because closing a
                // ByteArrayOutputStream leaves its buffer intact.
                val bitmapBytes = baos.toByteArray()
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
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
     * The compress loading closes before the upload shows its own loading message; uri is used
     * only to redraw the avatar once the server accepts the upload.
     */
    fun compressAndUpload(file: File, uri: Uri?) {
        mActivity.showLoading("正在压缩")
        // ignoreBy(100) leaves files under 100 KB as they are.
        Luban.with(mActivity)
            .load(file) // 压缩文件
            .ignoreBy(100) // 不压缩的阈值，单位为K,单位为K
            .setCompressListener(object : OnCompressListener {
                override fun onStart() {
                }

                override fun onSuccess(fileTemp: File) {
                    // 压缩成功后调用，返回压缩后的图片文件
                    mActivity.closeLoading()
                    // A missing or zero-length result is treated as nothing to upload, and only
                    // the loading is closed.
                    if (fileTemp.exists() && fileTemp.length() > 0) {
                        val base64 = bitmapToBase64(BitmapFactory.decodeFile(fileTemp.path))
                        XApiWithoutTemplate(mActivity)
                            .setLoadingMessage("正在上传")
                            .setRequest(
                                Api.getInstance().service.uploadUserAvatar(
                                    UploadAvatarRequest(
                                        base64
                                    )
                                )
                            )
                            .onSuccess {
                                if (it.isSuccess()) {
                                    // Both caches are skipped so that a reused uri shows the new
                                    // picture, not a stale copy; ic_header_image appears if
                                    // loading fails.
                                    Glide.with(mActivity)
                                        .load(uri)
                                        .diskCacheStrategy(DiskCacheStrategy.NONE)//跳过磁盘缓存
                                        .skipMemoryCache(true)//跳过内存缓存
                                        .centerCrop()
                                        .error(R.mipmap.ic_header_image)
                                        .into((mActivity.mViewBinding as ActivityPersonalBinding).ivAvatar)
                                } else {
                                    mActivity.showError(it.errMsg)
                                }
                            }
                            .execute()
                    } else {
                        mActivity.closeLoading()
                    }
                }

                // A compression error shows its message, closes the loading and skips the upload.
                override fun onError(e: Throwable) {
                    // 当压缩过程出现问题时调用
                    mActivity.showError("压缩图片时出现错误:" + e.message)
                    mActivity.closeLoading()
                    (e as java.lang.Throwable).printStackTrace()
                }
            }).launch()
    }

    /**
     * Fetches VIP data with no loading indicator; the icon is set only when it is non-blank, so an
     * empty reply keeps the previous value.
     */
    fun getVip() {
        XApiWithoutTemplate(mActivity)
            .setRequest(Api.getInstance().service.findVip(BaseRequest()))
            .onSuccess {
                if (it.isSuccess()) {
                    if (!it.userVip?.vip?.icon.isNullOrBlank()) {
                        vipIcon.set(it.userVip?.vip?.icon)
                    }
                }
            }.showLoading(false).execute()
    }

}
