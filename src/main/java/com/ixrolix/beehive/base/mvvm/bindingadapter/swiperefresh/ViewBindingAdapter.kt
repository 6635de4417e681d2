/*
 * Binds a pull-to-refresh command to SwipeRefreshLayout.
 */
package com.ixrolix.beehive.base.mvvm.bindingadapter.swiperefresh

import android.databinding.BindingAdapter
import android.support.v4.widget.SwipeRefreshLayout
import com.ixrolix.beehive.base.mvvm.command.Command

object ViewBindingAdapter {

    /**
     * 下拉刷新
     */
    @JvmStatic
    @BindingAdapter("onRefreshCommand")
    fun onRefreshCommand(swipeRefreshLayout: SwipeRefreshLayout, onRefreshCommand: Command<Void>?) {
        // Runs on each pull with no argument. A null command makes the pull do nothing.
        swipeRefreshLayout.setOnRefreshListener { onRefreshCommand?.execute() }
    }
}
