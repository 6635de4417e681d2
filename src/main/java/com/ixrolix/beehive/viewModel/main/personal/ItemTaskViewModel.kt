/*
 * Backs one task row in a list: init maps the task's details and user state onto bound fields, and
 * awareCommand handles the row's button. The button has two modes kept in buttonType: mode 1
 * claims the reward, and mode 2 performs the task, then asks the server to mark it complete. A
 * successful claim or completion posts event 65557 on RxBus. A failure shows the server's message.
 */
package com.ixrolix.beehive.viewModel.main.personal

import android.databinding.ObservableBoolean
import android.databinding.ObservableField
import android.databinding.ObservableInt
import com.chenenyu.router.Router
import com.ixrolix.beehive.base.activity.BaseActivity
import com.ixrolix.beehive.base.mvvm.command.Command
import com.ixrolix.beehive.base.net.Api
import com.ixrolix.beehive.base.net.base.XApiWithoutTemplate
import com.ixrolix.beehive.common.extension.getSubscribedPackage
import com.ixrolix.beehive.common.extension.isSuccess
import com.ixrolix.beehive.common.extension.showError
import com.ixrolix.beehive.common.extension.showShare
import com.ixrolix.beehive.common.extension.showSuccess
import com.ixrolix.beehive.entity.SubscribedPackage
import com.ixrolix.beehive.entity.Task
import com.ixrolix.beehive.requestEntity.AwareTaskRequest
import com.ixrolix.beehive.requestEntity.CompleteShareTaskRequest
import com.ixrolix.beehive.requestEntity.ToggleShareRequest
import com.ixrolix.beehive.util.Cache
import com.ixrolix.beehive.util.rxBus.RxBus
import com.google.gson.GsonBuilder
import io.reactivex.functions.Action

/**
 * userPackageId is sent only with the claim request; completion requests use the cached subscribed
 * package's id instead.
 */
class ItemTaskViewModel(private val task: Task.TaskDetail, private val mActivity: BaseActivity<*>, private val userPackageId: Long) {
    val taskName: ObservableField<String> = ObservableField()
    val taskContent: ObservableField<String> = ObservableField()
    val isComplete: ObservableBoolean = ObservableBoolean(false)//任务是否完成
    val canAware: ObservableBoolean = ObservableBoolean(false)//是否现在可以领取
    val taskFee: ObservableField<String> = ObservableField()
    val icon: ObservableField<String> = ObservableField()
    /**
     * Starts at 1 (claim mode); switchToComplete sets it to 2, and awareCommand reads it to choose
     * its branch.
     */
    val buttonType: ObservableInt = ObservableInt(1)
    val isShowButton = ObservableBoolean(true)

    init {
        taskName.set(task.name)
        // The server text uses <br/> breaks, which become newlines so the bound text view shows
        // line breaks.
        taskContent.set(task.remark.replace(oldValue = "<br/>", newValue = "\n"))
        // States 1 and 2 both count as done, but the completed icon and canAware apply only to
        // state 1, and the button is hidden only for state 2.
        isComplete.set(task.userTask.state == 1 || task.userTask.state == 2)
        taskFee.set("${task.balance}元奖励金")
        icon.set(if (task.userTask.state == 1) task.completeImg else task.incompleteImg)
        canAware.set(task.userTask.state == 1 && task.userTask.state != 2)
        isShowButton.set(task.userTask.state != 2)
        // A task in neither state gets its mode from its code. With state 0 and code "learn",
        // buttonType ends at 2, canAware is true and the button is shown. With state 0 and
        // "shareOrder", the button is hidden. Any other code stays in claim mode with canAware
        // false.
        if ((task.userTask.state != 1) && (task.userTask.state != 2)) {
            when (task.code) {
                "invitation", "daily_invitation", "setShare", "daily_setShare", "learn", "daily_learn", "shareCar", "daily_shareCar" -> {
                    switchToComplete()
                }
                "daily_shareOrder", "shareOrder" -> {
                    isShowButton.set(false)
                }
            }
        }
    }

    private fun switchToComplete() {
        isShowButton.set(true)
        buttonType.set(2)
        canAware.set(true)
    }

    /**
     * Mode 1 claims the reward for this user task under userPackageId; mode 2 switches on
     * task.code to run the action that completes the task.
     */
    val awareCommand: Command<Void> = Command<Void>(Action {
        if (buttonType.get() == 1) {
            XApiWithoutTemplate(mActivity)
                    .setRequest(Api.getInstance().service.awareTask(AwareTaskRequest(userPackageId, task.userTask.id)))
                    .onSuccess({ response ->
                        if (response.isSuccess()) {
                            RxBus.get().send(65557)
                        } else {
                            showError(mActivity, response.errMsg)
                        }
                    })
                    .execute()
        } else {
            when (task.code) {
                "invitation", "daily_invitation" -> {
                    // The invitation code is parsed from the JSON in userTask.detail; a successful
                    // share here only shows a message and sends no completion request.
                    showShare(mActivity,
                            1,
                            GsonBuilder().create().fromJson(task.userTask.detail, Task.TaskDetail.Info.Detail::class.java).invitationCode,
                            0, "", "", "",
                            {
                                showSuccess(mActivity, "分享成功")
                            },
                            {},
                            {})
                }
                "shareCar", "daily_shareCar" -> {
                    // Completion is requested only from the share-success callback; the other two
                    // callbacks do nothing.
                    showShare(mActivity, 2, "", 0, "", "", "", { requestToComplete() }, {}, {})
                }
                "learn", "daily_learn" -> {
                    Router.build("webBrowser")
                            .with("url", "http://static.app.example/task/pages/index.html")
                            .go(mActivity)
                    // Runs right after navigation starts, without waiting for the page to be read.
                    requestToComplete()
                }
                "setShare", "daily_setShare" -> {
                    val mPackage = getSubscribedPackage()
                    // With no cached package, pressing the button does nothing; otherwise sharing
                    // is switched on (value 1), and completion follows only a successful toggle.
                    if (mPackage != null) {
                        XApiWithoutTemplate(mActivity)
                                .setRequest(Api.getInstance().service.toggleShareState(ToggleShareRequest(mPackage.id, 1)))
                                .onSuccess({ response ->
                                    if (response.isSuccess()) {
                                        requestToComplete()
                                    } else {
                                        showError(mActivity, response.errMsg)
                                    }
                                })
                                .execute()
                    }
                }
                else -> {
                    showError(mActivity, "无法获取该任务信息")
                }
            }
        }

    })

    /**
     * Returns null when nothing is cached under "subscribed_package"; a cached object of another
     * type makes the cast throw ClassCastException.
     */
    private fun getSubscribedPackage() = Cache.get(mActivity).getAsObject("subscribed_package") as SubscribedPackage.Package?

    private fun requestToComplete() {
        // Calls the imported one-argument getSubscribedPackage, not the private one above; with no
        // package, id 0 is sent.
        val subscribedPackage = getSubscribedPackage(mActivity)
        val id = subscribedPackage?.id ?: 0L
        XApiWithoutTemplate(mActivity)
                .setRequest(Api.getInstance().service.completeShareTask(CompleteShareTaskRequest(id, task.id)))
                .onSuccess({ response ->
                    if (response.isSuccess()) {
                        RxBus.get().send(65557)
                    } else {
                        showError(mActivity, response.errMsg)
                    }
                })
                .execute()
    }
}
