/*
 * Drives invoice order selection: it fetches the orders that can be invoiced, wraps each in an
 * item view model, and tracks the selected order ids and their summed fee. Row clicks and the
 * select-all command both update orderIds and totalBalance, then call refreshStatus so the bound
 * select-all flag, next-button flag and summary text stay in step. The next command checks the
 * total against the configured minimum before routing to requestInvoice with the total and the
 * selected ids. Loading also rebuilds a group decoration on the activity's list that draws a month
 * header wherever an order's stop-time month changes.
 */
package com.ixrolix.beehive.viewModel.main.personal

import android.annotation.SuppressLint
import android.databinding.ObservableArrayList
import android.databinding.ObservableBoolean
import android.databinding.ObservableField
import android.databinding.ObservableList
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.chenenyu.router.Router
import com.ixrolix.beehive.BR
import com.ixrolix.beehive.R
import com.ixrolix.beehive.base.mvvm.command.Command
import com.ixrolix.beehive.base.net.Api
import com.ixrolix.beehive.base.net.base.XApiWithoutTemplate
import com.ixrolix.beehive.common.extension.isSuccess
import com.ixrolix.beehive.common.extension.showError
import com.ixrolix.beehive.common.view.groupRecycler.group.GroupItem
import com.ixrolix.beehive.common.view.groupRecycler.group.GroupItemDecoration
import com.ixrolix.beehive.entity.Invoice
import com.ixrolix.beehive.requestEntity.InvoiceInfoRequest
import com.ixrolix.beehive.ui.main.personal.wallet.invoice.InvoiceActivity

import io.reactivex.functions.Action

import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap

import me.tatarka.bindingcollectionadapter2.ItemBinding
import me.tatarka.bindingcollectionadapter2.OnItemBind

class InvoiceViewModel(private val mActivity: InvoiceActivity) {

    /**
     * Running sum of the selected fees, updated through BigDecimal built from each Double's string
     * form, so 0.1 + 0.2 gives 0.3 rather than 0.30000000000000004.
     */
    var totalBalance = 0.toDouble()

    /**
     * Set from the response config when one is present; nextCommand refuses totals below min.
     */
    var min: Double = 0.toDouble()

    var max: Double = 0.toDouble()

    private var groupDecoration: GroupItemDecoration<*, *>? = null

    /**
     * Selected order ids; an id appears at most once because every addition checks contains first.
     */
    val orderIds = ArrayList<Int>()

    /**
     * Distinct ids of all loaded orders, compared with orderIds to decide whether everything is
     * selected.
     */
    val allOrderIds = ArrayList<Int>()

    val totalInfo = ObservableField<String>("0个行程 共0.0元")

    val isSelectedAll = ObservableBoolean(false)

    val isNextEnable = ObservableBoolean(false)

    val mItemViewModels: ObservableList<ItemInvoiceViewModel> = ObservableArrayList<ItemInvoiceViewModel>()

    /**
     * Every row uses item_invoice and gets the shared onClick listener as its click extra.
     */
    val itemView = object : OnItemBind<ItemInvoiceViewModel?> {
        override fun onItemBind(binding: ItemBinding<Any>, position: Int, model: ItemInvoiceViewModel?) {
            binding.set(BR.itemViewModel, R.layout.item_invoice)
            // onClick is read when a row binds, which happens after construction has finished, so
            // its later declaration does not leave it null here.
            binding.bindExtra(BR.click, onClick)
        }
    }

    private val onClick = object : OnItemClickListener {
        override fun onItemClick(item: ItemInvoiceViewModel) {
            // The checked state is flipped first, and the id and fee are then added or removed to
            // match; the contains checks keep an order from being counted twice.
            item.checked.set(!item.checked.get())
            if (item.checked.get()) {
                if (!orderIds.contains(item.invoice.orderId)) {
                    orderIds.add(item.invoice.orderId)
                    totalBalance = BigDecimal(totalBalance.toString() + "").add(BigDecimal(item.invoice.fee.toString() + "")).toDouble()
                }
            } else {
                if (orderIds.contains(item.invoice.orderId)) {
                    // On a list of Int this removes the element with that value, not the element
                    // at that index.
                    orderIds.remove(item.invoice.orderId)
                    totalBalance = BigDecimal(totalBalance.toString() + "").subtract(BigDecimal(item.invoice.fee.toString() + "")).toDouble()
                }
            }
            refreshStatus()
        }
    }

    private fun refreshStatus() {
        // An empty load gives 0 == 0, so isSelectedAll becomes true while isNextEnable stays
        // false.
        isSelectedAll.set(orderIds.size == allOrderIds.size)
        isNextEnable.set(orderIds.size > 0)
        // Example: two selected orders with fees of 12.5 and 8 give "2个行程 共20.5元".
        totalInfo.set("${orderIds.size}个行程 共${totalBalance}元")
    }

    interface OnItemClickListener {
        fun onItemClick(item: ItemInvoiceViewModel)
    }

    val selectAllCommand = Command<Void>(Action {
        // Acts on the current isSelectedAll: if not everything is selected, every row is checked
        // and its missing id and fee are added; otherwise every row is unchecked and its id and
        // fee are removed.
        if (!isSelectedAll.get()) {
            mItemViewModels.forEach {
                it.checked.set(true)
                if (!orderIds.contains(it.invoice.orderId)) {
                    orderIds.add(it.invoice.orderId)
                    totalBalance = BigDecimal(totalBalance.toString() + "").add(BigDecimal(it.invoice.fee.toString() + "")).toDouble()
                }
            }
        } else {
            mItemViewModels.forEach {
                it.checked.set(false)
                if (orderIds.contains(it.invoice.orderId)) {
                    orderIds.remove(it.invoice.orderId)
                    totalBalance = BigDecimal(totalBalance.toString() + "").subtract(BigDecimal(it.invoice.fee.toString() + "")).toDouble()
                }
            }
        }
        refreshStatus()
    })

    val nextCommand = Command<Void>(Action {
        // A total equal to min passes; only a strictly smaller total is refused.
        if (totalBalance < min) {
            mActivity.showError("总金额大于" + min + "元才能开票")
        } else {
            Router.build("requestInvoice")
                    .with("totalBalance", totalBalance)
                    .with("orderIds", orderIds)
                    .go(mActivity)
        }
    })

    @SuppressLint("SimpleDateFormat", "UseSparseArrays")
    fun getInvoiceOrders() {
        XApiWithoutTemplate(mActivity)
                .setRequest(Api.getInstance().service.getInvoiceOrders(InvoiceInfoRequest(300)))
                .onSuccess { data: Invoice ->
                    if (data.isSuccess) {
                        // When config is null, min and max keep their previous values, which are
                        // 0.0 before the first load.
                        data.config?.let {
                            max = it.max
                            min = it.min
                        }
                        mItemViewModels.clear()
                        // The list's child views are removed together with the old rows before the
                        // new orders are added.
                        mActivity.binding.list.removeAllViews()
                        data.orders.forEach {
                            mItemViewModels.add(ItemInvoiceViewModel(it, mActivity))
                        }
                        // Selection resets on every load, so earlier choices do not survive a
                        // reload, and refreshStatus then shows zero selected.
                        orderIds.clear()
                        totalBalance = 0.toDouble()
                        allOrderIds.clear()
                        data.orders.forEach {
                            if (!allOrderIds.contains(it.orderId))
                                allOrderIds.add(it.orderId)
                        }
                        refreshStatus()

                        //--> put date
                        val map = HashMap<Int, String>()
                        // Maps list positions to month labels, where only the first order of each
                        // run of equal months gets an entry: stop months Jan, Jan, Feb give {0:
                        // Jan, 2: Feb}. Date reads stopTime as epoch milliseconds.
                        var lastDate = ""
                        for (i in data.orders.indices) {
                            val date = Date(data.orders[i].stopTime)
                            val format = SimpleDateFormat("yyyy年MM月")
                            val dateString = format.format(date)
                            if (dateString != lastDate) {
                                map[i] = dateString
                                lastDate = dateString
                            }
                        }
                        // The previous decoration is removed before the new one is added, so
                        // headers are not drawn twice after a reload.
                        groupDecoration?.let { mActivity.binding.list.removeItemDecoration(it) }
                        val decoration = GroupItemDecoration(mActivity,
                                LayoutInflater.from(mActivity).inflate(R.layout.group_invoice, null), object : GroupItemDecoration.DecorationCallback {
                            override fun setGroup(groupList: MutableList<GroupItem>) {
                                // Each map entry becomes a GroupItem at its list position,
                                // carrying its label under the key "name", which buildGroupView
                                // reads back.
                                for ((key, value) in map) {
                                    val group = GroupItem(key)
                                    group.setData("name", value)
                                    groupList.add(group)
                                }
                            }

                            override fun buildGroupView(groupView: View, groupItem: GroupItem) {
                                val textView = groupView.findViewById<TextView>(R.id.group_name)
                                textView.text = groupItem.getData("name") as String
                            }
                        })
                        mActivity.binding.list.addItemDecoration(decoration)
                        groupDecoration = decoration

                    } else mActivity.showError(data.errMsg)
                }.execute()
    }
}
