/*
 * Sets up the message screen. It sets a fixed title, makes the back button exit, and binds a
 * MessageViewModel built with this activity as the layout's view model.
 */
package com.ixrolix.beehive.ui.main.personal

import com.chenenyu.router.annotation.Route
import com.ixrolix.beehive.R
import com.ixrolix.beehive.base.activity.BaseActivity
import com.ixrolix.beehive.databinding.ActivityMessageBinding
import com.ixrolix.beehive.viewModel.main.personal.MessageViewModel

@Route("message")
class MessageActivity : BaseActivity<ActivityMessageBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.activity_message
    }

    override fun initView() {
        title.setTitle("我的消息")
        title.addBackEvent {
            exit()
        }
        mViewBinding.viewModel = MessageViewModel(this)
    }
}
