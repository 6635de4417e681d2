/*
 * Shows the result of a licence review, chosen by the injected status code, under a green title
 * bar and, from API 21, a matching status bar. The activity binds itself as the layout's viewModel
 * so the layout can reach recommitCommand. That command opens the licenseAuthentication route and
 * closes this screen. Status 0 shows an error and exits; 1, 2 and 3 set the image, heading and
 * message for success, in-progress and failure.
 */
package com.ixrolix.beehive.ui.main.personal.authentication

import android.os.Build
import android.view.WindowManager
import com.chenenyu.router.Router
import com.chenenyu.router.annotation.InjectParam
import com.chenenyu.router.annotation.Route
import com.ixrolix.beehive.R
import com.ixrolix.beehive.base.activity.BaseActivity
import com.ixrolix.beehive.base.mvvm.command.Command
import com.ixrolix.beehive.common.extension.showError
import com.ixrolix.beehive.databinding.ActivityAuthenticationStatusBinding
import io.reactivex.functions.Action

@Route("authenticationStatus")
class AuthenticationStatusActivity : BaseActivity<ActivityAuthenticationStatusBinding>() {
    @InjectParam
    var status: Int = 0
    override fun getLayoutId(): Int = R.layout.activity_authentication_status
    /**
     * Navigation is started before exit, so the next screen is requested while this one is
     * finishing.
     */
    val recommitCommand = Command<Void>(Action {
        go("licenseAuthentication")
        exit()
    })

    override fun initView() {
        // Runs before status is read below; without it status stays 0 and the error path is taken.
        Router.injectParams(this)
        mViewBinding.viewModel = this
        title.setTitle(R.string.license_audit)
        title.setTitleColor(resources.getColor(R.color.white))
        title.addBackEvent { exit() }
        title.setBackground(resources.getColor(R.color.lorvetra_green))
        title.setLeftImage(R.mipmap.back_white)

        // statusBarColor needs API 21, and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for the
        // colour to take effect.
        if (Build.VERSION.SDK_INT >= 21) {
            val window = window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = resources.getColor(R.color.lorvetra_green)
        }

        // Any value outside 0 to 3 matches no branch and leaves the layout's default image and
        // text.
        when (status) {
            0 -> showError(this, "初始化失败") { exit() }
            1 -> {
                mViewBinding.img.setImageResource(R.mipmap.auth_success)
                mViewBinding.authTitle.setText("审核成功")
                mViewBinding.authContent.setText("您的资料已通过审核，快去用车吧！")
            }
            2 -> {
                mViewBinding.img.setImageResource(R.mipmap.auth_processing)
                mViewBinding.authTitle.setText("正在审核")
                mViewBinding.authContent.setText("您的资料已提交，系统正在审核中")
            }
            3 -> {
                mViewBinding.img.setImageResource(R.mipmap.auth_failure)
                mViewBinding.authTitle.setText("审核失败")
                mViewBinding.authContent.setText("请重新提交资料")
            }
        }
    }
}
