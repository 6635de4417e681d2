/*
 * Shows the confirmation screen that CompanyActivity opens after a successful application. Its
 * only command closes the screen.
 */
package com.ixrolix.beehive.ui.main

import com.chenenyu.router.annotation.Route
import com.ixrolix.beehive.R
import com.ixrolix.beehive.base.activity.DatabindingActivity
import com.ixrolix.beehive.base.mvvm.command.Command
import com.ixrolix.beehive.databinding.ActivityCompanySuccessBinding

import io.reactivex.functions.Action

/**
 *
 * @Description:     企业申请用车
 */
@Route("company_success")
class CompanySuccessActivity : DatabindingActivity<ActivityCompanySuccessBinding>() {

    public override fun initView() {
        title.setTitle("企业用车")
        mViewBinding.viewModel = this
    }

    override fun getLayoutId() = R.layout.activity_company_success

    /**
     * Because CompanyActivity finished itself before opening this screen, finish() returns to the
     * screen that opened the application form.
     */
    var backToMainActivity: Command<Void> = Command(Action { finish() })
}
