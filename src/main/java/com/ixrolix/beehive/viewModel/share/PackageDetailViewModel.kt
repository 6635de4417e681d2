/*
 * Backs the package-detail screen: it loads a package's plans into item view models shown through
 * data binding, lets the user select one plan, and turns the pay action into an order request.
 * Construction fetches the plans, queries parks around the current map center and sets the
 * sales-model label from the activity. Paying first checks that a plan is selected. When the
 * activity's type is 1 it also checks a pickup time and place, which arrive through updateTime and
 * updateLocation. createOrder then reads the deposit config before doCreateOrder submits either a
 * new order or a renewal and routes to billing.
 */
package com.ixrolix.beehive.viewModel.share

import android.databinding.ObservableArrayList
import android.databinding.ObservableBoolean
import android.databinding.ObservableField
import android.databinding.ObservableList

import com.amap.api.maps.model.LatLng
import com.chenenyu.router.Router
import com.ixrolix.beehive.R
import com.ixrolix.beehive.base.mvvm.command.Command
import com.ixrolix.beehive.base.net.Api
import com.ixrolix.beehive.base.net.base.XApiWithoutTemplate
import com.ixrolix.beehive.common.AnimateCameraWrapper
import com.ixrolix.beehive.common.extension.isSuccess
import com.ixrolix.beehive.common.extension.showCallDialog
import com.ixrolix.beehive.common.extension.showError
import com.ixrolix.beehive.common.extension.showShare
import com.ixrolix.beehive.common.dialog.WebDialog
import com.ixrolix.beehive.databinding.ActivityPackageDetailBinding
import com.ixrolix.beehive.entity.FissionDeposit
import com.ixrolix.beehive.entity.FissionOrderId
import com.ixrolix.beehive.entity.PackageDetail
import com.ixrolix.beehive.entity.Station
import com.ixrolix.beehive.entity.SubscribedPackage
import com.ixrolix.beehive.entity.SysConfig
import com.ixrolix.beehive.requestEntity.CarRequest
import com.ixrolix.beehive.requestEntity.DepositConfigRequest
import com.ixrolix.beehive.requestEntity.FissionDepositRequest
import com.ixrolix.beehive.requestEntity.FissionOrderRequest
import com.ixrolix.beehive.requestEntity.PackageRequest
import com.ixrolix.beehive.requestEntity.RenewOrderRequest
import com.ixrolix.beehive.ui.share.PackageDetailActivity
import com.ixrolix.beehive.util.Cache

import me.tatarka.bindingcollectionadapter2.OnItemBind

class PackageDetailViewModel(
        internal val mActivity: PackageDetailActivity,
        packageId: Int) {
    val mapStatus = ObservableField<AnimateCameraWrapper>()
    /**
     * Holds the single selected plan; onClick clears the previous item's selected flag before
     * setting the new one, so at most one row appears selected.
     */
    private var curSelectedItem: ItemPackageViewModel? = null
    /**
     * Zero means no pickup time has been chosen yet, which payCommand rejects for type 1.
     */
    private var curSelectedTime: Long = 0
    private var curSelectedLocation: String = ""
    val salesModelString = ObservableField<String>()
    val showTimeAndLocationSelector = ObservableBoolean(mActivity.type == 1)
    val mItemViewModels: ObservableList<ItemPackageViewModel> = ObservableArrayList()
    /**
     * A salesModel of 1 gets the rental layout and any other value gets the sale layout. Each
     * non-rental row also gets a 1-based index that counts only the non-rental items before it.
     * For example, with models [1, 2, 1, 2], the item at position 3 gets 2.
     */
    val itemBinding: OnItemBind<ItemPackageViewModel> = OnItemBind { itemBinding, position, item ->
        itemBinding.set(6, if (item.pkg.salesModel == 1) R.layout.item_rental else R.layout.item_sale)
        itemBinding.bindExtra(5, onClick)
        if(item.pkg.salesModel!=1) {
            itemBinding.bindExtra(3, mItemViewModels.take(position).count { it.pkg.salesModel != 1 } + 1)
        }
    }
    val shareCommand = Command<Void> { showShare(mActivity, 3, "", mActivity.packageId, mActivity.mName, "", "", {}, {}, { showError(mActivity, "分享取消") }) }
    val callCommand = Command<Void> { showCallDialog(mActivity) }
    val pickTimeCommand = Command<Void> { mActivity.showSheet() }
    /**
     * Assigned in init; itemBinding reads it only when rows are bound, which happens after
     * construction.
     */
    private val onClick: OnItemClickListener
    /**
     * Checks run in this order: plan first, then (for type 1 only) time, then location, then an
     * agreement dialog whose confirm button calls createOrder. Other types go straight to
     * createOrder.
     */
    val payCommand = Command<Void> {
        if (curSelectedItem == null) {
            showError(mActivity, "请选择套餐")
        } else if (mActivity.type == 1) {
            when {
                curSelectedTime == 0L -> showError(mActivity, "请选择取车时间")
                curSelectedLocation.isEmpty() -> showError(mActivity, "请选择取车地点")
                else -> WebDialog(mActivity, "https://cdn.example/agreement/dingYueFuWu.html", "订阅服务协议", "确认订购")
                        .setOnClick { createOrder() }
                        .show()
            }
        } else createOrder()
    }
    val checkParkings = Command<Void> {
        mActivity.go("parkingDetail")
    }

    init {
        onClick = object : OnItemClickListener {
            override fun onItemClick(item: ItemPackageViewModel) {
                curSelectedItem?.selected?.set(false)
                item.selected.set(true)
                curSelectedItem = item
            }
        }

        // Plans are appended as the response arrives; nothing in this class clears the list, so
        // each success adds to what is there.
        XApiWithoutTemplate<PackageDetail>(mActivity)
                .setRequest(Api.instance.service.packageDetail(PackageRequest(packageId)))
                .onSuccess { detail -> detail.data.forEach { mItemViewModels.add(ItemPackageViewModel(it)) } }
                .execute()
        getStation()
        // A salesModel outside 1 to 3 leaves the label unset.
        when (mActivity.salesModel) {
            1 -> salesModelString.set("纯租模式")
            2 -> salesModelString.set("以租代购")
            3 -> salesModelString.set("先租后买")
            else -> {
            }
        }
    }

    /**
     * Used only by the renewal branch of doCreateOrder, which needs the cached subscription's id.
     */
    private fun getSubscribedPackage() = Cache.get(mActivity).getAsObject("subscribed_package") as SubscribedPackage.Package

    fun updateTime(timestamp: Long) {
        curSelectedTime = timestamp
    }

    fun updateLocation(location: String) {
        curSelectedLocation = location
    }

    /**
     * Nothing happens unless checkAndLogin returns true. If the activity's cityCode is in
     * FREE_DEPOSIT_CITYCODE, the order is created at once. Otherwise a deposit fetch runs first,
     * and its success leads to doCreateOrder. An unsuccessful or failed config response shows an
     * error, and no order is made.
     */
    internal fun createOrder() {
        if (mActivity.checkAndLogin()) {
            var free_deposit = false
            XApiWithoutTemplate<SysConfig>(mActivity)
                    .setRequest(Api.instance.service.depositConfig(DepositConfigRequest("")))
                    .onSuccess { if (it.isSuccess()) {
                        // cities in the free-deposit list skip the deposit check
                        if (null != it.configs.FREE_DEPOSIT_CITYCODE && !it.configs.FREE_DEPOSIT_CITYCODE.isEmpty() && it.configs.FREE_DEPOSIT_CITYCODE.contains(mActivity.cityCode)) {
                            free_deposit = true
                        }
                        if (free_deposit) {
                            doCreateOrder()
                        } else {
                            XApiWithoutTemplate<FissionDeposit>(mActivity)
                                    .setLoadingMessage("正在获取押金状态")
                                    .setRequest(Api.instance.service.fetchFissionDeposit(FissionDepositRequest(1)))
                                    .onSuccess { doCreateOrder() }
                                    .execute()
                        }
                    } else showError(mActivity, "获取押金配置失败") }
                    .onFailure { showError(mActivity, "获取押金配置失败") }
                    .showLoading(false)
                    .execute()
        }
    }

    @Suppress("IMPLICIT_CAST_TO_ANY")
    internal fun doCreateOrder() {
        // Type 1 sends a new order with the selected plan id, 0, the chosen location and the
        // chosen time. Other types send a renewal that pairs the plan id with the cached
        // subscribed package id converted to Int. Both branches need curSelectedItem set, which
        // payCommand ensures before any path reaches here.
        XApiWithoutTemplate<FissionOrderId>(mActivity)
                .setRequest(if (mActivity.type == 1) Api.instance.service.createFissionOrder(FissionOrderRequest(curSelectedItem?.pkg!!.id, 0, curSelectedLocation, curSelectedTime)) else Api.instance.service.renewOrder(RenewOrderRequest(curSelectedItem?.pkg!!.id, getSubscribedPackage().id.toInt())))
                .setLoadingMessage("正在创建交易")
                // The order goes to the bill with the chosen plan's fee, as a renewal from the
                // vehicle page does.
                .onSuccess {
                    // The billing route receives the order id, type 2, the car and plan names, a
                    // detail string built as name, comma, price, and the plan's balance as the
                    // total fee.
                    if (it.isSuccess) Router.build("billPayment").with("orderId", it.id).with("type", 2)
                            .with("carName", mActivity.mName).with("pkgName", curSelectedItem!!.pkg.name)
                            .with("detail", curSelectedItem!!.name + "," + curSelectedItem!!.price).with("totalFee", curSelectedItem!!.pkg.balance)
                            .go(mActivity)
                    else showError(mActivity, it.errMsg)
                }
                .execute()
    }

    /**
     * Reads the camera target once, at construction, so the first park query is centered wherever
     * the map starts.
     */
    private fun getStation() {
        val map = (mActivity.mViewBinding as ActivityPackageDetailBinding).map
        val mapCenter = map.map.cameraPosition.target
        getParkStatus(mapCenter)
    }

    /**
     * Coordinates are sent as strings; with a null center, string concatenation yields "null" for
     * both. Parks are added only when result equals "10000"; any other result is dropped without a
     * message.
     */
    fun getParkStatus(mapCenter: LatLng?) {
        XApiWithoutTemplate<Station>(mActivity)
                .setRequest(Api.instance.service.fetchParks(CarRequest("" + mapCenter?.latitude, "" + mapCenter?.longitude, "99999999")))
                .showLoading(false)
                .onSuccess { if (it.result == "10000") mActivity.addStation(it.parks) }
                .execute()
    }

    /**
     * Each call replaces the wrapper in mapStatus, and its observers react to the new value.
     */
    fun moveAndZoom(latLng: LatLng, zoomLevel: Float) {
        mapStatus.set(AnimateCameraWrapper(latLng, zoomLevel, 0f, 0f))
    }

    /**
     * Implemented once, in init, to keep the single-selection rule for the plan list.
     */
    interface OnItemClickListener {
        fun onItemClick(item: ItemPackageViewModel)
    }
}
