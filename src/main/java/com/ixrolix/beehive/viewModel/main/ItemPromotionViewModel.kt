package com.ixrolix.beehive.viewModel.main

import android.databinding.ObservableField
import android.text.TextUtils
import com.chenenyu.router.Router
import com.ixrolix.beehive.base.mvvm.command.Command
import com.ixrolix.beehive.entity.Promotion
import com.ixrolix.beehive.ui.main.personal.PromotionActivity
import io.reactivex.functions.Action

/**
 * One promotion row: its banner image (promotionTitle). A tap opens the coupon shop for
 * "Coupon_Goods", otherwise the promotion's page; no link, no action.
 */
class ItemPromotionViewModel(val data: Promotion.Data, private val mActivity: PromotionActivity) {

    val img = ObservableField<String>(data.promotionTitle)

    val clickCommand = Command<Void>(Action {
        if (data.promotionContent == "Coupon_Goods") {
            if (mActivity.checkAndLogin()) {
                Router.build("vip").with("type", 2).go(mActivity)
            }
        } else if (!TextUtils.isEmpty(data.promotionContent)) {
            Router.build("webBrowser").with("url", data.promotionContent).go(mActivity)
        }
    })

}
