package com.ixrolix.beehive.common.extension

import android.app.Activity
import com.ixrolix.beehive.base.activity.BaseCustomActivity
import com.ixrolix.beehive.entity.BaseOldEntity
import com.ixrolix.beehive.entity.SubscribedPackage
import com.ixrolix.beehive.entity.SysConfig
import com.ixrolix.beehive.util.Cache

// The extensions of ExtensionKt.kt in the form `f(receiver, args)` that callers also use. They
// live in their own file because each has the same JVM signature as its extension.

fun showError(activity: Activity, msg: String) = activity.showError(msg)

fun showError(activity: Activity, msg: String, onDismiss: () -> Unit) = activity.showError(msg, onDismiss)

fun showSuccess(activity: Activity, msg: String) = activity.showSuccess(msg)

fun showSuccess(activity: Activity, msg: String, onDismiss: () -> Unit) = activity.showSuccess(msg, onDismiss)

fun showInfo(activity: Activity, msg: String) = activity.showInfo(msg)

fun isSuccess(entity: BaseOldEntity) = entity.isSuccess()

fun showShare(activity: BaseCustomActivity, type: Int, inviteCode: String, carTypeId: Int, brand: String, shareContent: String, url: String, onSuccess: () -> Unit, onFail: () -> Unit, onCancel: () -> Unit) =
        activity.showShare(type, inviteCode, carTypeId, brand, shareContent, url, onSuccess, onFail, onCancel)

fun showCallDialog(activity: Activity) = activity.showCallDialog()

fun getConfig(activity: Activity): SysConfig? = activity.getConfig()

/** Null when no package is cached. */
fun getSubscribedPackage(activity: BaseCustomActivity): SubscribedPackage.Package? =
        Cache.get(activity).getAsObject("subscribed_package") as? SubscribedPackage.Package
