/*
 * Lists coupons in one of three modes taken from the activity's type. Mode 1 shows all of the
 * user's coupons plus the activation box. Mode 2 shows coupons for the activity's order id. Any
 * other value queries the fission endpoint, using that same id as the package id. Activating a
 * code posts it and, on success, reloads the list. In modes other than 1, tapping an item toggles
 * its coupon's checked flag and either cancels the selection or hands the coupon back to the
 * activity.
 */
package com.ixrolix.beehive.viewModel.main.personal

import android.databinding.ObservableArrayList
import android.databinding.ObservableBoolean
import android.databinding.ObservableList

import com.ixrolix.beehive.R
import com.ixrolix.beehive.base.mvvm.command.Command
import com.ixrolix.beehive.base.net.Api
import com.ixrolix.beehive.base.net.base.XApiWithoutTemplate
import com.ixrolix.beehive.common.extension.isSuccess
import com.ixrolix.beehive.common.extension.showError
import com.ixrolix.beehive.entity.CouponResponse
import com.ixrolix.beehive.requestEntity.ActivateCouponRequest
import com.ixrolix.beehive.requestEntity.BaseRequest
import com.ixrolix.beehive.requestEntity.FissionOrderCouponRequest
import com.ixrolix.beehive.requestEntity.GoOrderCouponRequest
import com.ixrolix.beehive.ui.main.personal.wallet.CouponActivity

import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

import me.tatarka.bindingcollectionadapter2.OnItemBind

class CouponViewModel(private val mActivity: CouponActivity) {
    val isShowAdd = ObservableBoolean(mActivity.type == 1)
    val isActivateEnable = ObservableBoolean(false)
    /**
     * Mirrors the code field; activation stays disabled while it is empty.
     */
    var activateCode = ""

    val mItemViewModels: ObservableList<ItemCouponViewModel> = ObservableArrayList()

    val activateCodeChangeCommand = Command(Consumer<String> {
        activateCode = it
        isActivateEnable.set(activateCode.isNotEmpty())
    })

    val activateCommand = Command<Void>(Action {
        XApiWithoutTemplate(mActivity)
                .setRequest(Api.instance.service.activateCoupon(ActivateCouponRequest(activateCode)))
                .onSuccess { if (it.isSuccess) loadCoupon() else mActivity.showError(it.errMsg) }.execute()
    })

    internal fun loadCoupon() {
        val request = GoOrderCouponRequest()
        request.orderId = mActivity.orderId
        val fissionRequest = FissionOrderCouponRequest()
        fissionRequest.userPackageId = mActivity.orderId
        XApiWithoutTemplate<CouponResponse>(mActivity)
                .setRequest(when (mActivity.type) {
                    1 -> Api.instance.service.getAllCoupon(BaseRequest())
                    2 -> Api.instance.service.getCoupon(request)
                    else -> Api.instance.service.getFissionCoupon(fissionRequest)
                })
                .onSuccess {
                    if (it.isSuccess) {
                        // Clearing first lets the reload after activation replace the list instead
                        // of appending duplicates; a failed response keeps the old items.
                        mItemViewModels.clear()
                        it.coupons.forEach {
                            // The selected mark is set on both the observable and the coupon
                            // entity, because the click handler reads the entity's flag to choose
                            // between cancelling and selecting.
                            mItemViewModels.add(ItemCouponViewModel(it, (mActivity.type != 1)).apply {
                                checked.set(it.couponId == mActivity.currentSelectCouponId)
                                coupon.checked = it.couponId == mActivity.currentSelectCouponId
                            })
                        }
                    }
                }.execute()
    }

    private val onClick = object : OnItemClickListener {
        override fun onItemClick(item: CouponResponse.Coupon) {
            when {
                // In mode 1 a tap does nothing.
                mActivity.type != 1 -> when (item.checked) {
                    true -> {
                        item.checked = false
                        mActivity.cancelCoupon()
                    }
                    else -> {
                        item.checked = true
                        mActivity.result(item)
                    }
                }
            }
        }
    }

    // 6 and 5 are the generated binding variable ids of the item view model and the click listener
    val i = OnItemBind<ItemCouponViewModel> { binding, _, _ ->
        binding.set(6, R.layout.item_coupon)
        binding.bindExtra(5, onClick)
    }

    /**
     * Runs after every property above has been initialized, because Kotlin runs property
     * initializers and init blocks in declaration order.
     */
    init {
        loadCoupon()
    }

    interface OnItemClickListener {
        fun onItemClick(item: CouponResponse.Coupon)
    }
}
