package com.ixrolix.beehive.base.mvvm.bindingadapter.recyclerview

import android.databinding.BindingAdapter
import android.support.v7.widget.RecyclerView
import com.ixrolix.beehive.base.mvvm.command.Command

object ViewBindingAdapter {

    /**
     * 上拉加载: runs the command with the current item count when the list is scrolled to its
     * last item. It fires once per item count, so repeated scroll events at the bottom do not
     * ask for the same page twice.
     */
    @JvmStatic
    @BindingAdapter("onLoadMoreCommand")
    fun onLoadMoreCommand(recyclerView: RecyclerView, onLoadMoreCommand: Command<Int>?) {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            private var lastRequested = -1

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dy <= 0 || onLoadMoreCommand == null) return
                val count = recyclerView.adapter?.itemCount ?: return
                if (count == 0 || recyclerView.canScrollVertically(1)) return
                if (count != lastRequested) {
                    lastRequested = count
                    onLoadMoreCommand.execute(count)
                }
            }
        })
    }
}
