/*
 * Shows one VIP plan in a list: init formats the plan's fields once into bound strings, and a
 * click opens the "vip_desc" route with the plan's detail URL, name, balance and id.
 */
package com.ixrolix.beehive.viewModel.main.personal

import android.databinding.ObservableField
import com.chenenyu.router.Router
import com.ixrolix.beehive.base.activity.BaseBindTitleActivity
import com.ixrolix.beehive.base.mvvm.command.Command
import com.ixrolix.beehive.entity.Vip
import io.reactivex.functions.Action

class ItemVipViewModel(private val vip: Vip.VipDetail, private val mActivity: BaseBindTitleActivity<*>) {

    val imgUrl: ObservableField<String> = ObservableField()
    val icon: ObservableField<String> = ObservableField()
    val name: ObservableField<String> = ObservableField()
    val balance: ObservableField<String> = ObservableField()
    val description: ObservableField<String> = ObservableField()
    val valid: ObservableField<String> = ObservableField()
    /**
     * Passes the raw balance from vip, not the "¥" display string.
     */
    val clickCommand = Command<Void>(Action {
        Router.build("vip_desc").with("url", vip.detail)
                .with("title", vip.name)
                .with("balance", vip.balance)
                .with("vipId", vip.id)
                .go(mActivity)
    })

    /**
     * For balance 30 and days 90, the row shows "¥30" and "有效期90天".
     */
    init {
        imgUrl.set(vip.banner)
        icon.set(vip.icon)
        name.set(vip.name)
        balance.set("¥${vip.balance}")
        description.set("说明：${vip.description}")
        valid.set("有效期${vip.days}天")
    }
}
