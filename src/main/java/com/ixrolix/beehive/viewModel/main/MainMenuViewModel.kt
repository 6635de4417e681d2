/*
 * Holds the observable values the personal-centre menu binds to. init calls refresh once at
 * construction, and the screen can call refresh again later. refresh fills the phone, avatar and
 * auth state from the cached user at once, then starts two separate requests, one for the unread
 * count and one for the VIP card. Each request sets only its own fields, and the order in which
 * they finish is not fixed.
 */
package com.ixrolix.beehive.viewModel.main

import android.databinding.ObservableBoolean
import android.databinding.ObservableField
import android.net.Uri
import com.ixrolix.beehive.base.activity.BaseCustomActivity
import com.ixrolix.beehive.base.mvvm.command.Command
import com.ixrolix.beehive.base.net.Api
import com.ixrolix.beehive.base.net.base.XApiWithoutTemplate
import com.ixrolix.beehive.requestEntity.BaseRequest
import com.ixrolix.beehive.util.DateUtils
import io.reactivex.functions.Action

/**
 * The personal-centre menu: the cached user's masked phone and auth state, the unread message
 * count, the VIP card's badge and the date it runs to, and one command per entry that opens its route.
 */
class MainMenuViewModel(private val mActivity: BaseCustomActivity) {
    val img = ObservableField<Uri>()
    val phone = ObservableField<String>()
    val vipIcon = ObservableField<String>()
    val unreadMessageCount = ObservableField<String>()
    val authentication = ObservableField<String>()
    val vipValid = ObservableField<String>()
    val showUnreadCount = ObservableBoolean(false)

    val toSettingCommand = Command<Void>(Action { mActivity.go("setting") })
    val toVipCommand = Command<Void>(Action { mActivity.go("vip") })
    val toMessageCommand = Command<Void>(Action { mActivity.go("message") })
    val toItineraryCommand = Command<Void>(Action { mActivity.go("itinerary") })
    val toInviteCommand = Command<Void>(Action { mActivity.go("invitation") })
    val toPromotionCommand = Command<Void>(Action { mActivity.go("promotions") })
    val toPersonalCommand = Command<Void>(Action { mActivity.go("personal") })
    val toWalletCommand = Command<Void>(Action { mActivity.go("wallet") })
    val toCompanyCommand = Command<Void>(Action { mActivity.go("company") })

    init {
        refresh()
    }

    fun refresh() {
        // With no cached user nothing is set or requested, so the fields keep their earlier
        // values, which are null on the first call.
        val user = mActivity.user ?: return
        val mobileNo = user.userInfo.mobileNo
        img.set(Uri.parse("${Api.server}/app/api/userImage/getIma.c?mobileNo=$mobileNo"))
        // An 11-digit number keeps its first 3 and last 4 digits, e.g. 13812345678 → 138****5678;
        // any other length is shown unchanged.
        phone.set(if (mobileNo.length == 11) mobileNo.substring(0, 3) + "****" + mobileNo.substring(7) else mobileNo)
        // Only state 1 counts as authenticated; every other value shows as not authenticated.
        authentication.set(if (user.userInfo.driverLicAuthState == 1) "已认证" else "未认证")
        // Errors from the unread-count request are not shown, and on failure the badge keeps its
        // earlier state.
        XApiWithoutTemplate(mActivity)
            .setRequest(Api.getInstance().service.getUnreadMessageCount(BaseRequest()))
            .showError(false)
            .onSuccess {
                unreadMessageCount.set(it.count.toString())
                // The badge shows only for a count above 0, although the count text is set even
                // when it is 0.
                showUnreadCount.set(it.count > 0)
            }.execute()
        XApiWithoutTemplate(mActivity)
            .setRequest(Api.getInstance().service.findVip(BaseRequest()))
            .onSuccess {
                val card = it.userVip
                // With no card, or a failed answer, vipIcon and vipValid keep their earlier
                // values.
                if (it.isSuccess && card != null) {
                    // A blank icon leaves the earlier icon in place instead of clearing it.
                    if (card.vip.icon.isNotBlank()) vipIcon.set(card.vip.icon)
                    vipValid.set("有效期至" + DateUtils.formatDate(card.endTime))
                }
            }.showLoading(false).execute()
    }
}
