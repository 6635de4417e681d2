/*
 * Shows a shop screen with two tabs, each backed by a fragment (VipFragment and CardFragment)
 * placed in the same container. Switching tabs hides one fragment and shows the other. The router
 * injects the launch parameters first. Then initView attaches or recovers both fragments, picks
 * the starting tab from type, and wires the two tab labels to selectVip and selectHour. Each
 * select method restyles both labels and runs its own transaction, so it must run after initView
 * has added the fragments.
 */
package com.ixrolix.beehive.ui.main.personal

import android.widget.TextView
import com.chenenyu.router.Router
import com.chenenyu.router.annotation.InjectParam
import com.chenenyu.router.annotation.Route
import com.ixrolix.beehive.R
import com.ixrolix.beehive.base.activity.BaseNoBindTitleActivity
import com.ixrolix.beehive.ui.main.personal.fragment.CardFragment
import com.ixrolix.beehive.ui.main.personal.fragment.VipFragment

@Route("vip")
class VipActivity : BaseNoBindTitleActivity() {

    @InjectParam
    var type = 1
    @InjectParam
    var selectCarType = ""
    var vipFragment: VipFragment = VipFragment.newInstance()
    var cardFragment: CardFragment = CardFragment.newInstance()
    override fun getLayoutId() = R.layout.activity_vip

    override fun initView() {
        // Must run before type is read below; otherwise the field keeps its default of 1 and the
        // VIP tab is chosen.
        Router.injectParams(this)
        clearBgTitle(R.color.lorvetra_green)
        val transaction = supportFragmentManager.beginTransaction()
        (supportFragmentManager.findFragmentByTag("vip") as? VipFragment)?.let { vipFragment = it }
            ?: transaction.add(R.id.ll_content, vipFragment, "vip")
        (supportFragmentManager.findFragmentByTag("card") as? CardFragment)?.let { cardFragment = it }
            ?: transaction.add(R.id.ll_content, cardFragment, "card")
        transaction.commit()
        // Only type 2 opens on the hour/card tab; 1 or any other value opens the VIP tab.
        if (type == 2) {
            selectHour()
        } else {
            selectVip()
        }
        findViewById<TextView>(R.id.tv_vip_select).setOnClickListener { selectVip() }
        findViewById<TextView>(R.id.tv_hour_select).setOnClickListener { selectHour() }
    }

    fun selectVip() {
        findViewById<TextView>(R.id.tv_vip_select).setBackgroundResource(R.drawable.bg_select_gray_conner_selected)
        findViewById<TextView>(R.id.tv_vip_select).setTextColor(resources.getColor(R.color.white))
        // Resource 0 clears the background, marking this label as unselected.
        findViewById<TextView>(R.id.tv_hour_select).setBackgroundResource(0)
        findViewById<TextView>(R.id.tv_hour_select).setTextColor(resources.getColor(R.color.textFour))
        val transaction = supportFragmentManager.beginTransaction()
        transaction.hide(cardFragment)
        transaction.show(vipFragment)
        transaction.commit()
    }

    fun selectHour() {
        findViewById<TextView>(R.id.tv_vip_select).setBackgroundResource(0)
        findViewById<TextView>(R.id.tv_vip_select).setTextColor(resources.getColor(R.color.textFour))
        findViewById<TextView>(R.id.tv_hour_select).setBackgroundResource(R.drawable.bg_select_gray_conner_selected)
        findViewById<TextView>(R.id.tv_hour_select).setTextColor(resources.getColor(R.color.white))
        val transaction = supportFragmentManager.beginTransaction()
        transaction.hide(vipFragment)
        transaction.show(cardFragment)
        transaction.commit()
    }

    override fun getTitleName(): String {
        return "卡券商城"
    }
}
