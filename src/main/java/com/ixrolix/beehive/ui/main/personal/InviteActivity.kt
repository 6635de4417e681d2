/*
 * Fetches the user's invitation code once, when the screen is set up, and exposes it to the layout
 * through an observable field. The activity itself is bound as the view model, so the layout reads
 * invitationCode and shareCommand directly from it.
 */
package com.ixrolix.beehive.ui.main.personal

import android.databinding.ObservableField
import com.chenenyu.router.annotation.Route
import com.ixrolix.beehive.R
import com.ixrolix.beehive.base.activity.BaseActivity
import com.ixrolix.beehive.base.mvvm.command.Command
import com.ixrolix.beehive.base.net.Api
import com.ixrolix.beehive.base.net.base.XApiWithoutTemplate
import com.ixrolix.beehive.common.extension.isSuccess
import com.ixrolix.beehive.common.extension.showError
import com.ixrolix.beehive.databinding.ActivityInviteBinding
import com.ixrolix.beehive.requestEntity.BaseRequest

/**
 * Shows my invitation code and shares it. The activity is the binding's view model.
 */
@Route("invitation")
class InviteActivity : BaseActivity<ActivityInviteBinding>() {

    val invitationCode = ObservableField<String>()

    /**
     * The command is built when the activity is constructed, so its action holds this activity
     * from the start.
     */
    val shareCommand: Command<Void> = Command(InviteCommandAction(this))

    override fun getLayoutId(): Int {
        return R.layout.activity_invite
    }

    override fun initView() {
        title.setTitle("邀请好友")
        title.addBackEvent {
            exit()
        }
        // The view model is bound before the request goes out, so the code appears in the layout
        // as soon as it is set.
        mViewBinding.viewModel = this

        XApiWithoutTemplate(this)
            .setRequest(Api.getInstance().service.getInvitationCode(BaseRequest()))
            .onSuccess {
                if (it.isSuccess()) {
                    invitationCode.set(it.invitationCode)
                } else {
                    // On a failed reply the field stays unset and only the server's message is
                    // shown.
                    showError(it.errMsg)
                }
            }
            .execute()
    }
}
