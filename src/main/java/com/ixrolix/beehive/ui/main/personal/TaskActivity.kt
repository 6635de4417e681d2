/*
 * Keeps the task rows in an observable list that the layout shows through a binding-collection
 * adapter, with one item_task row per ItemTaskViewModel. getTasks runs once from initView and
 * again whenever the bus delivers the event it subscribes to. Each successful reply replaces the
 * whole list.
 */
package com.ixrolix.beehive.ui.main.personal

import android.databinding.ObservableArrayList
import android.databinding.ObservableList
import com.chenenyu.router.annotation.Route
import com.ixrolix.beehive.R
import com.ixrolix.beehive.base.activity.BaseActivity
import com.ixrolix.beehive.base.net.Api
import com.ixrolix.beehive.base.net.base.XApiWithoutTemplate
import com.ixrolix.beehive.common.extension.getSubscribedPackage
import com.ixrolix.beehive.common.extension.isSuccess
import com.ixrolix.beehive.common.extension.showError
import com.ixrolix.beehive.databinding.ActivityTaskBinding
import com.ixrolix.beehive.requestEntity.TaskRequest
import com.ixrolix.beehive.util.rxBus.Subscribe
import com.ixrolix.beehive.viewModel.main.personal.ItemTaskViewModel
import me.tatarka.bindingcollectionadapter2.ItemBinding

/**
 * Reward tasks of my subscribed package (the cached "subscribed_package"). The activity is the
 * binding's view model; the list reloads when a task is claimed or completed (event 65557).
 */
@Route("task")
class TaskActivity : BaseActivity<ActivityTaskBinding>() {

    val items: ObservableList<ItemTaskViewModel> = ObservableArrayList()

    /**
     * Each row inflates item_task and receives its ItemTaskViewModel through the binding variable
     * id given as the first argument.
     */
    val itemBinding: ItemBinding<ItemTaskViewModel> = ItemBinding.of(6, R.layout.item_task)

    override fun getLayoutId(): Int {
        return R.layout.activity_task
    }

    override fun initView() {
        title.setTitle("任务中心")
        title.addBackEvent {
            exit()
        }
        mViewBinding.viewModel = this
        getTasks()
    }

    @Subscribe(code = 65557)
    fun getTasks() {
        // Without a subscribed package there is no id to ask for, so nothing is requested and the
        // list keeps its current rows.
        val userPackageId = getSubscribedPackage()?.id ?: return
        XApiWithoutTemplate(this)
            .setRequest(Api.getInstance().service.getTasks(TaskRequest(userPackageId)))
            .onSuccess {
                if (it.isSuccess()) {
                    // The list is cleared only on success. A failed reply leaves the old rows in
                    // place and shows the server's message.
                    items.clear()
                    // Every item gets this activity and the same package id the request used.
                    it.tasks.forEach { task ->
                        items.add(ItemTaskViewModel(task, this, userPackageId))
                    }
                } else {
                    showError(it.errMsg)
                }
            }
            .execute()
    }
}
