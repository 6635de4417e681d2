/*
 * Sets up the promotions screen. It sets a fixed title, makes the back button exit, and binds a
 * PromotionViewModel built with this activity as the layout's view model.
 */
package com.ixrolix.beehive.ui.main.personal

import com.chenenyu.router.annotation.Route
import com.ixrolix.beehive.R
import com.ixrolix.beehive.base.activity.BaseActivity
import com.ixrolix.beehive.databinding.ActivityPromotionBinding
import com.ixrolix.beehive.viewModel.main.PromotionViewModel

@Route("promotions")
class PromotionActivity : BaseActivity<ActivityPromotionBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.activity_promotion
    }

    override fun initView() {
        title.setTitle("优惠活动")
        title.addBackEvent {
            exit()
        }
        mViewBinding.viewModel = PromotionViewModel(this)
    }
}
