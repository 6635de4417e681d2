/*
 * Sets up the itinerary screen. It sets a fixed title, makes the back button exit, and binds a
 * MyItineraryViewModel built with this activity as the layout's view model.
 */
package com.ixrolix.beehive.ui.main.personal

import com.chenenyu.router.annotation.Route
import com.ixrolix.beehive.R
import com.ixrolix.beehive.base.activity.BaseActivity
import com.ixrolix.beehive.databinding.ActivityMyItineraryBinding
import com.ixrolix.beehive.viewModel.main.personal.MyItineraryViewModel

@Route("itinerary")
class MyItinerary : BaseActivity<ActivityMyItineraryBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.activity_my_itinerary
    }

    override fun initView() {
        title.setTitle("我的行程")
        title.addBackEvent {
            exit()
        }
        mViewBinding.viewModel = MyItineraryViewModel(this)
    }
}
