/*
 * A settings screen that binds itself as the layout's view model. It exposes Command fields whose
 * Actions open fixed web pages through the "webBrowser" route, show the service call dialog, or
 * run ClearCommandAction. Every page command passes a url and a title. All but the pricing page
 * also set needLargerSize to true. initView writes the size of Glide's photo cache directory onto
 * the clearCache row.
 */
package com.ixrolix.beehive.ui.main.personal

import com.chenenyu.router.Router
import com.chenenyu.router.annotation.Route
import com.ixrolix.beehive.R
import com.ixrolix.beehive.base.activity.BaseActivity
import com.ixrolix.beehive.base.mvvm.command.Command
import com.ixrolix.beehive.common.extension.showCallDialog
import com.ixrolix.beehive.databinding.ActivitySettingBinding
import com.ixrolix.beehive.util.AppUtils
import io.reactivex.functions.Action

@Route(value = ["setting"])
class SettingActivity : BaseActivity<ActivitySettingBinding>() {

    /**
     * The Action is only created here; getActivity() is read when the command runs, by which point
     * the activity exists.
     */
    val QACommand: Command<Void> = Command(
        Action {
            Router.build("webBrowser").with("url", "https://static.example/agreement/changJianWenTi.html").with("title", "常见问题").with("needLargerSize", true).go(this.getActivity())
        }
    )
    val userAgreement: Command<Void> = Command(
        Action {
            Router.build("webBrowser").with("url", "https://static.example/agreement/yongHuXieYi.html").with("title", "用户协议").with("needLargerSize", true).go(this.getActivity())
        }
    )
    val platformPolicy: Command<Void> = Command(
        Action {
            Router.build("webBrowser").with("url", "https://static.example/agreement/pingTaiGuiZe.html").with("title", "平台规则").with("needLargerSize", true).go(this.getActivity())
        }
    )
    /**
     * The only page command that leaves needLargerSize unset, so the browser gets whatever its
     * default is for that flag.
     */
    val pricePolicy: Command<Void> = Command(
        Action {
            Router.build("webBrowser").with("url", "https://static.example/jiFeiGuiZe/app.html").with("title", "计费说明").go(this.getActivity())
        }
    )
    val integralPolicy: Command<Void> = Command(
        Action {
            Router.build("webBrowser").with("url", "https://static.example/agreement/jiFenShuoMing.html").with("title", "积分规则").with("needLargerSize", true).go(this.getActivity())
        }
    )
    val legalInformation: Command<Void> = Command(
        Action {
            Router.build("webBrowser").with("url", "https://static.example/agreement/faLvJieDu.html").with("title", "法律解读").with("needLargerSize", true).go(this.getActivity())
        }
    )

    val pecancyProcess: Command<Void> = Command(
        Action {
            Router.build("webBrowser").with("url", "https://static.example/agreement/weiZhangChuLi.html").with("title", "违章处理").with("needLargerSize", true).with("needLargerSize", true).go(this.getActivity())
        }
    )
    val serviceCall: Command<Void> = Command(
        Action {
            showCallDialog(this)
        }
    )

    /**
     * Receives this activity so that the clear action can reach it when run.
     */
    val clearCommand: Command<Void> = Command(ClearCommandAction(this))

    override fun initView() {
        title.setTitle("用户须知")
        title.addBackEvent {
            exit()
        }

        // Layout expressions reach the Command fields above through this activity bound as
        // viewModel.
        mViewBinding.setViewModel(this)

        mViewBinding.clearCache

        getCacheSize()
    }

    /**
     * Internal, so callers in the same module can refresh the label after the cache changes.
     */
    internal fun getCacheSize() {
        // getFolderSize returns a Double; a value of exactly 0.0 shows the no-cache text, and any
        // other value is formatted by getFormatSize.
        var cacheSize = AppUtils.getFolderSize(com.bumptech.glide.Glide.getPhotoCacheDir(getActivity()))
        mViewBinding.clearCache.setRightString(if (cacheSize == 0.0) "暂无缓存" else AppUtils.getFormatSize(cacheSize))

    }


    override fun getLayoutId(): Int {
        return R.layout.activity_setting
    }
}
