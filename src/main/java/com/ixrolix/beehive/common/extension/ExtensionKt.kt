/*
 * Extension helpers used across activities and fragments: bottom-sheet dialogs for sharing and map
 * navigation, a call-confirmation dialog, cache lookups, toast and loading wrappers, result-code
 * checks and view visibility. The share and navigation helpers each keep their most recent bottom
 * dialog in a file-level variable, so the click handlers can dismiss it. Each toast helper
 * forwards to the AlertUtil singleton, which receives a host activity, a message, an optional
 * style and an optional dismiss callback. Integer overloads resolve the string resource and then
 * build the same toast that the String form does.
 */
package com.ixrolix.beehive.common.extension

import android.Manifest
import android.app.Activity
import android.content.Context
import android.databinding.DataBindingUtil
import android.support.v4.app.Fragment
import android.util.Log
import android.view.View
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.tencent.qq.QQ
import cn.sharesdk.tencent.qzone.QZone
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.moments.WechatMoments
import com.afollestad.materialdialogs.MaterialDialog
import com.ixrolix.beehive.base.net.Api
import com.ixrolix.beehive.R
import com.ixrolix.beehive.base.activity.BaseBindTitleActivity
import com.ixrolix.beehive.base.activity.BaseCustomActivity
import com.ixrolix.beehive.base.net.base.HttpResult
import com.ixrolix.beehive.databinding.DialogNavBinding
import com.ixrolix.beehive.databinding.DialogShareBinding
import com.ixrolix.beehive.entity.BaseOldEntity
import com.ixrolix.beehive.entity.SubscribedPackage
import com.ixrolix.beehive.entity.SysConfig
import com.ixrolix.beehive.util.AlertUtil
import com.ixrolix.beehive.util.Cache
import com.ixrolix.beehive.util.MapUtil
import com.ixrolix.beehive.util.SystemUtils
import com.tbruyelle.rxpermissions2.RxPermissions
import java.util.HashMap
import me.shaohui.bottomdialog.BaseBottomDialog
import me.shaohui.bottomdialog.BottomDialog

const val WXID: String = "YOUR_WECHAT_APP_ID"

/**
 * Holds the share sheet most recently shown by showShare; each call replaces it, so a button in an
 * older sheet dismisses only the newest one.
 */
private var dialog: BaseBottomDialog? = null

/**
 * Opens a bottom sheet with share targets; type picks the link, image and text, and each target
 * shares the same params and reports back through the three callbacks.
 */
fun BaseCustomActivity.showShare(type: Int, inviteCode: String, carTypeId: Int, brand: String, shareContent: String, url: String, onSuccess: () -> Unit, onFail: () -> Unit, onCancel: () -> Unit) {
    dialog = BottomDialog.create(supportFragmentManager)
            .setViewListener { view ->
                var content: String
                var shareUrl: String
                var imgUrl: String
                // Types 1, 2 and 3 build fixed templates from inviteCode, the cached package or
                // carTypeId and brand; any other value takes url and shareContent from the caller.
                when (type) {
                    1 -> {
                        imgUrl = "https://cdn.example/icon/logo.png"
                        shareUrl = "http://download.example/download/index.html"
                        content = "我的邀请码为  " +
                                inviteCode +
                                " "
                    }
                    // Requires a cached subscribed package, because both reads use !! and throw
                    // when getSubscribedPackage returns null; the id and vinNum become query
                    // parameters, for example id=12 and vinNum=A1 give share.html?id=12&carId=A1.
                    2 -> {
                        imgUrl = "http://share.example/package/wxShareCarIcon.jpg"
                        shareUrl = "http://share.example/package/share.html?id=" +
                                "" +
                                getSubscribedPackage()!!.id +
                                "&carId=" +
                                getSubscribedPackage()!!.vinNum
                        content = "我在你身边停了一辆星途共享汽车，快来使用吧！"
                    }
                    // Builds the link on the configured Api.server, so carTypeId 5 gives the path
                    // index.html?cti--5= on that host.
                    3 -> {
                        imgUrl = "https://cdn.example/icon/logo.png"
                        shareUrl = "${Api.server}/joymove/carShare/index.html?cti--" +
                                "$carTypeId" +
                                "="
                        content = "总要出去走走，为什么不趁现在？全新" +
                                "$brand" +
                                "四舍五入不要钱，你还等什么呢？ "
                    }
                    else -> {
                        imgUrl = "https://cdn.example/icon/logo.png"
                        shareUrl = url
                        content = shareContent
                    }
                }
                // If the inflated layout has no binding, no button gets a listener, and the sheet
                // shows without reacting to taps.
                val binding: DialogShareBinding? = DataBindingUtil.bind(view)
                if (binding != null) {
                    // One params object serves every target, and each click sets shareType on it
                    // again before sharing.
                    val params = Platform.ShareParams()
                    // Maps the SDK's cancel, complete and error callbacks one-to-one onto the
                    // caller's lambdas; the platform and extra data are dropped.
                    val actionListener = object : PlatformActionListener {
                        override fun onCancel(p0: Platform?, p1: Int) {
                            onCancel.invoke()
                        }

                        override fun onComplete(p0: Platform?, p1: Int, p2: HashMap<String, Any>?) {
                            onSuccess.invoke()
                        }

                        override fun onError(p0: Platform?, p1: Int, p2: Throwable?) {
                            onFail.invoke()
                        }
                    }
                    params.title = "星途用车"
                    params.titleUrl = shareUrl // 标题的超链接
                    params.url = shareUrl
                    params.imageUrl = imgUrl
                    params.text = content
                    // Cancel closes the sheet without calling any of the result callbacks.
                    binding.cancel.setOnClickListener {
                        dialog?.dismiss()
                    }
                    //微信朋友圈
                    binding.shareToWechatCircle.setOnClickListener {
                        dialog?.dismiss()
                        // Each target dismisses the sheet first, then fetches its platform,
                        // attaches the shared listener and shares, so results arrive after the
                        // sheet has closed.
                        val wx = ShareSDK.getPlatform(WechatMoments.NAME)
                        params.shareType = Platform.SHARE_WEBPAGE
                        wx.platformActionListener = actionListener
                        wx.share(params)
                    }
                    //微信好友
                    binding.shareToWechat.setOnClickListener {
                        dialog?.dismiss()
                        val wx = ShareSDK.getPlatform(Wechat.NAME)
                        params.shareType = Platform.SHARE_WEBPAGE
                        wx.platformActionListener = actionListener
                        wx.share(params)
                    }
                    //QQ
                    binding.shareToQq.setOnClickListener {
                        dialog?.dismiss()
                        val qq = ShareSDK.getPlatform(QQ.NAME)
                        params.shareType = Platform.SHARE_WEBPAGE
                        qq.platformActionListener = actionListener
                        qq.share(params)
                    }
                    //QQ空间
                    binding.shareToQzone.setOnClickListener {
                        dialog?.dismiss()
                        val qzone = ShareSDK.getPlatform(QZone.NAME)
                        params.shareType = Platform.SHARE_WEBPAGE
                        qzone.platformActionListener = actionListener
                        qzone.share(params)
                    }
                }
            }.setLayoutRes(R.layout.dialog_share)
            .setDimAmount(0.5f)
            .show()
}

/**
 * Holds the navigation sheet most recently shown by showNavDialog, and is overwritten on each
 * call.
 */
private var navDialog: BaseBottomDialog? = null

/**
 * Shows a bottom sheet with two map choices; each passes the coordinates to MapUtil unchanged and
 * then closes the sheet.
 */
fun BaseBindTitleActivity<*>.showNavDialog(
        context: Context,
        latLng: Double,
        lonLng: Double
) {
    navDialog = BottomDialog.create(supportFragmentManager)
            .setViewListener { view ->
                val binding: DialogNavBinding? = DataBindingUtil.bind(view)
                // With no binding, neither option gets a listener.
                if (binding != null) {
                    binding.tvBaiduNav.setOnClickListener {
                        MapUtil.openBaidu(context
                                , latLng
                                , lonLng
                        )
                        navDialog?.dismiss()
                    }

                    binding.tvGaodeNav.setOnClickListener {
                        MapUtil.openGaoDe(context
                                , latLng
                                , lonLng
                        )
                        navDialog?.dismiss()
                    }
                }
            }.setLayoutRes(R.layout.dialog_nav)
            .setDimAmount(0.5f)
            .show()
}

/**
 * Returns null when nothing is cached under the key or the cached object is not a Package, because
 * the safe cast as? never throws.
 */
fun BaseCustomActivity.getSubscribedPackage(): SubscribedPackage.Package? =
        Cache.get(activity).getAsObject("subscribed_package") as? SubscribedPackage.Package

/**
 * Asks the user to confirm before placing the call; only on confirm is the CALL_PHONE permission
 * requested at runtime.
 */
fun Activity.showCallDialog() {
    MaterialDialog.Builder(this).content("4000000000")
            .positiveText("拨打")
            .negativeText("取消")
            .onPositive { dialog, _ ->
                dialog.dismiss()
                // Places the call only when the permission is granted; a refusal shows an error
                // toast through the Activity showError overload.
                RxPermissions(this@showCallDialog).request(Manifest.permission.CALL_PHONE).subscribe { b ->
                    if (b) {
                        SystemUtils.callPhone(this@showCallDialog, "4000000000")
                    } else {
                        this@showCallDialog.showError(
                                "无法获得电话权限")
                    }
                }
            }.show()
}

/**
 * Runs onDismiss after the toast ends, with the fragment's activity as host.
 */
fun Fragment.showInfo(msg: String, onDismiss: () -> Unit) {
    AlertUtil.getInstance().getToast(activity, msg).start(onDismiss)
}

/**
 * The unsafe cast gives null when nothing is cached, but throws if the cached object is some other
 * type.
 */
fun Activity.getConfig() = Cache.get(this).getAsObject("config") as SysConfig?

fun Fragment.showInfo(msg: Int, onDismiss: () -> Unit) {
    showInfo(resources.getString(msg), onDismiss)
}


/**
 * Fragment helpers use the fragment's activity as host, and resolve resource ids through the
 * fragment's resources.
 */
fun Fragment.showInfo(msg: Int) {
    AlertUtil.getInstance().getToast(activity, resources.getString(msg)).start()
}

fun Fragment.showInfo(msg: String) {
    AlertUtil.getInstance().getToast(activity, msg).start()
}

fun Fragment.showSuccess(msg: Int) {
    AlertUtil.getInstance().getToast(activity, resources.getString(msg)).success().start()
}

fun Fragment.showSuccess(msg: String) {
    AlertUtil.getInstance().getToast(activity, msg).success().start()
}

/**
 * Both success and onDismiss are passed on to AlertUtil.
 */
fun Fragment.showSuccess(msg: String, onDismiss: () -> Unit) {
    AlertUtil.getInstance().getToast(activity, msg).success().start(onDismiss)
}

fun Fragment.showSuccess(msg: Int, onDismiss: () -> Unit) {
    showSuccess(resources.getString(msg), onDismiss)
}

fun Fragment.showError(msg: Int) {
    AlertUtil.getInstance().getToast(activity, resources.getString(msg)).error().start()
}

fun Fragment.showError(msg: String) {
    AlertUtil.getInstance().getToast(activity, msg).error().start()
}

fun Fragment.showError(msg: String, onDismiss: () -> Unit) {
    AlertUtil.getInstance().getToast(activity, msg).success().error().start(onDismiss)
}

fun Fragment.showError(msg: Int, onDismiss: () -> Unit) {
    showError(resources.getString(msg), onDismiss)
}

/**
 * Passes an empty message to the loading dialog.
 */
fun Fragment.showLoading() {
    AlertUtil.getInstance().getLoading(activity, "")
}

fun Fragment.showLoading(msg: String) {
    AlertUtil.getInstance().getLoading(activity, msg)
}

fun Fragment.showLoading(msg: Int) {
    showLoading(resources.getString(msg))
}

/**
 * Closes the loading dialog through the AlertUtil singleton, without referring to this fragment.
 */
fun Fragment.closeLoading() {
    AlertUtil.getInstance().closeLoading()
}

/**
 * Activity helpers repeat the fragment set, with this activity as the host.
 */
fun Activity.showInfo(msg: String, onDismiss: () -> Unit) {
    AlertUtil.getInstance().getToast(this, msg).start(onDismiss)
}

fun Activity.showInfo(msg: Int, onDismiss: () -> Unit) {
    showInfo(resources.getString(msg), onDismiss)
}

fun Activity.showInfo(msg: Int) {
    AlertUtil.getInstance().getToast(this, resources.getString(msg)).start()
}

fun Activity.showInfo(msg: String) {
    AlertUtil.getInstance().getToast(this, msg).start()
}

fun Activity.showSuccess(msg: Int) {
    AlertUtil.getInstance().getToast(this, resources.getString(msg)).success().start()
}

fun Activity.showSuccess(msg: String) {
    AlertUtil.getInstance().getToast(this, msg).success().start()
}

fun Activity.showSuccess(msg: String, onDismiss: () -> Unit) {
    AlertUtil.getInstance().getToast(this, msg).success().start(onDismiss)
}

fun Activity.showSuccess(msg: Int, onDismiss: () -> Unit) {
    showSuccess(resources.getString(msg), onDismiss)
}

fun Activity.showError(msg: Int) {
    AlertUtil.getInstance().getToast(this, resources.getString(msg)).error().start()
}

/**
 * Always logs the message; any message containing the fixed phrase is only logged and shows no
 * toast.
 */
fun Activity.showError(msg: String) {
    Log.i("Error", msg)
    if (!msg.contains("未知错误"))
        AlertUtil.getInstance().getToast(this, msg).error().start()
}

fun Activity.showError(msg: String, onDismiss: () -> Unit) {
    AlertUtil.getInstance().getToast(this, msg).success().error().start(onDismiss)
}

fun Activity.showError(msg: Int, onDismiss: () -> Unit) {
    showError(resources.getString(msg), onDismiss)
}

/**
 * Both checks compare the result field with a fixed code string; any other value, null included,
 * gives false.
 */
fun HttpResult<*>.oldSuccess() = this.result == "10000"
fun BaseOldEntity.isSuccess() = this.result == "10000"

/**
 * GONE also removes the view from layout, not just from sight.
 */
fun View.gone() {
    this.visibility = View.GONE
}

fun View.visible() {
    this.visibility = View.VISIBLE
}
