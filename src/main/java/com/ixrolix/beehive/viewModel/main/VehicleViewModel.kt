/*
 * Backs the vehicle screen by pulling the subscribed package from the local cache and turning it
 * into observable fields that the fragment's layout binds to. initData fills the fields that come
 * straight from the cache, then starts several background requests. These requests fill in parking
 * photos, the last order, sharing totals and the wallet balance as they return. Command fields
 * answer taps: most open a route, others make a phone call, browse photos or run renewal. Renewal
 * either opens a package detail screen or chains two requests (package detail, then renew order)
 * before it opens the payment screen.
 */
package com.ixrolix.beehive.viewModel.main

import android.annotation.SuppressLint
import android.databinding.ObservableBoolean
import android.databinding.ObservableField
import com.afollestad.materialdialogs.MaterialDialog
import com.allen.library.SuperTextView
import com.amap.api.maps.model.LatLng
import com.chenenyu.router.Router
import com.ixrolix.beehive.base.activity.BaseCustomActivity
import com.ixrolix.beehive.base.mvvm.command.Command
import com.ixrolix.beehive.base.net.Api
import com.ixrolix.beehive.base.net.base.XApi
import com.ixrolix.beehive.base.net.base.XApiWithoutTemplate
import com.ixrolix.beehive.common.AnimateCameraWrapper
import com.ixrolix.beehive.common.extension.isSuccess
import com.ixrolix.beehive.common.extension.showError
import com.ixrolix.beehive.databinding.FragmentVehicelBinding
import com.ixrolix.beehive.entity.Package
import com.ixrolix.beehive.entity.PackageDetail
import com.ixrolix.beehive.entity.SubscribedPackage
import com.ixrolix.beehive.requestEntity.BaseRequest
import com.ixrolix.beehive.requestEntity.FindPackageRequest
import com.ixrolix.beehive.requestEntity.ParkInfoRequest
import com.ixrolix.beehive.requestEntity.RenewOrderRequest
import com.ixrolix.beehive.requestEntity.ToggleShareRequest
import com.ixrolix.beehive.ui.main.fragment.VehicleFragment
import com.ixrolix.beehive.util.Cache
import com.ixrolix.beehive.util.DateUtils
import com.ixrolix.beehive.util.SystemUtils
import com.ixrolix.beehive.util.XLog
import com.maning.imagebrowserlibrary.MNImageBrowser
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.functions.Action
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

class VehicleViewModel(private val mActivity: BaseCustomActivity, private val mFragment: VehicleFragment) {
    val mapStatus = ObservableField<AnimateCameraWrapper>()

    val carImg = ObservableField<String>()
    /**
     * Set from the cached package in initData and passed to the "next" route by setUseTimeCommand;
     * stays 0 if no package is cached.
     */
    var userPackageId: Long = 0 // for next

    val isNeedShowLastOrder = ObservableBoolean(true)//是否显示上一单信息
    val carLicensePlate = ObservableField<String>()//车牌
    val maintainDays = ObservableField<String>()//保养
    val maintainFuel = ObservableField<String>()//剩余电量百分比
    val carStatus = ObservableField<String>()//使用状态
    val sharing = ObservableBoolean(false)//分享状态
    val sharingHour = ObservableField<String>()//车辆为他人分享的时长
    val taskBalance = ObservableField<String>()
    val sharingHint = ObservableField<String>()

    //最后一单信息
    val lastUserHead = ObservableField<String>()
    val lastUserName = ObservableField<String>()
    val lastOrderTime = ObservableField<String>()
    val lastOrderParkImg1 = ObservableField<String>()
    val lastOrderParkImg2 = ObservableField<String>()
    val lastOrderParkImg3 = ObservableField<String>()
    /**
     * The three photo slots in display order, so index i matches the img(i+1) view and the start
     * index used by the img click commands.
     */
    private var parkImgs: Array<ObservableField<String>> =
        arrayOf(lastOrderParkImg1, lastOrderParkImg2, lastOrderParkImg3)
    /**
     * Empty until getLastOrder succeeds; callCommand does nothing while it is shorter than 11
     * characters.
     */
    private var lastPhone: String = ""
    val lastOrderAddress = ObservableField<String>("正在获取位置")// 上一单最终地点
    /**
     * Holds every parking photo URL, not only the three shown, so the image browser can page
     * through all of them.
     */
    private val photos = ArrayList<String>()

    //下次使用
    val nextOrderTime = ObservableField<String>()

    //命令
    val toTaskCommand = Command<Void>(Action {
        Router.build("task").go(mActivity)
    })
    val setUseTimeCommand = Command<Void>(Action {
        Router.build("next")
                .with("userPackageId", userPackageId)
                .go(mActivity)

    })
    val toTaskBalanceCommand = Command<Void>(Action {
        Router.build("balanceDetail")
                .with("type", 8)
                .go(mActivity)
    })

    val toShareBalanceCommand = Command<Void>(Action {
        Router.build("balanceDetail")
                .with("type", 2)
                .go(mActivity)
    })

    val callCommand = Command<Void>(Action {
        // The mask keeps the first three characters and characters 7 to 10, so "12345678901" is
        // shown as "123****8901"; the length check keeps both substring calls in range.
        if (lastPhone.length < 11) return@Action
        MaterialDialog.Builder(mActivity)
            .content("${lastPhone.substring(0, 3)}****${lastPhone.substring(7, 11)}")
            .positiveText("拨打")
            .negativeText("取消")
            .onPositive({ dialog, which ->
                dialog!!.dismiss()
                // The call is placed only if CALL_PHONE is granted at that moment; a refusal shows
                // an error and nothing else happens.
                RxPermissions(mActivity).request("android.permission.CALL_PHONE").subscribe({
                    if (it) {
                        SystemUtils.callPhone(mActivity, lastPhone)
                    } else {
                        mActivity.showError("无法获得电话权限")
                    }
                })
            }).show()
    })

    val renewCommand = Command<Void>(Action {
        val p = getSubscribedPackage()
        // Does nothing if no package is cached. Otherwise it fetches the city's package list and
        // renews with the first type whose id equals the subscription's rentalCarTypeId.
        p?.let { subscribedPackage ->
            val cityCode = Cache.get(mActivity).getAsString("city_code", "0571")
            XApiWithoutTemplate(mActivity)
                .setRequest(Api.instance.service.getPackages(cityCode))
                .setLoadingMessage("正在查询套餐")
                .onSuccess { pkg ->
                    if (pkg.isSuccess) {
                        val list = pkg.types.filter {
                            it.id == subscribedPackage.rentalCarTypeId
                        }
                        if (list.isEmpty()) {
                            mActivity.showError("无法续费该套餐,可能是套餐已下架")
                            return@onSuccess
                        }
                        renew(list[0])
                    } else {
                        mActivity.showError(pkg.errMsg)
                    }
                }.execute()
        }
    })

    //切换页面
    val jumpCommand = Command<Void>(Action {
        mFragment.changeFragment?.onChangeFragment()
    })

    //点击查看图片
    val img1ClickCommand = Command<Void>(Action {
        // The third argument is the photo index the browser opens at; the matching ImageView from
        // the binding is passed as the view the browser starts from.
        MNImageBrowser.showImageBrowser(mActivity, (mFragment.binding as FragmentVehicelBinding?)?.img1, 0, photos)
    })

    val img2ClickCommand = Command<Void>(Action {
        MNImageBrowser.showImageBrowser(mActivity, (mFragment.binding as FragmentVehicelBinding?)?.img2, 1, photos)
    })

    val img3ClickCommand = Command<Void>(Action {
        MNImageBrowser.showImageBrowser(mActivity, (mFragment.binding as FragmentVehicelBinding?)?.img3, 2, photos)
    })

    /**
     * 续费
     */
    internal fun renew(pkg: Package.Detail) {
        // With salesModel 1 the user picks dates on the package detail screen, which gets the
        // fields it shows plus the delay-day bounds. Any other model skips that screen: it looks
        // up the cached package's rentalPackageId and renews the first detail returned.
        if (pkg.salesModel == 1) {
            Router.build("package_detail")
                .with("packageId", pkg.id)
                .with("imgs", pkg.showImgs)
                .with("mName", pkg.brand)
                .with("gearbox", pkg.gearboxType)
                .with("mPowerType", pkg.powerType)
                .with("services", pkg.services)
                .with("mDescription", pkg.description)
                .with("startDay", pkg.startDelayDays)
                .with("endDay", pkg.endDelayDays)
                .with("type", 2)
                .with("cityCode", pkg.cityCode)
                .go(mActivity)
        } else {
            XApiWithoutTemplate(mActivity)
                .setRequest(Api.instance.service.findPackageDetail(FindPackageRequest(getSubscribedPackage()!!.rentalPackageId.toInt())))
                .onSuccess {
                    if (it.isSuccess) {
                        if (it.list.isNotEmpty()) {
                            renewOrder(it.list[0].id, it.list[0])
                        } else {
                            mActivity.showError("无法续费该套餐,可能是套餐已下架")
                        }
                    } else {
                        mActivity.showError(it.errMsg)
                    }
                }.execute()
        }
    }

    /**
     * 续费
     */
    private fun renewOrder(id: Int, pkg: PackageDetail.Detail) {
        XApiWithoutTemplate(mActivity)
            .setRequest(Api.instance.service.renewOrder(RenewOrderRequest(id, getSubscribedPackage()!!.id.toInt())))
            .setLoadingMessage("正在创建交易")
            .onSuccess {
                if (it.isSuccess) {
                    // pName, detail and amount all branch on the same salesModel. For example,
                    // model 2 with monthlyPay 1200 gives detail "以租代购套餐续费,月付:¥1200" and amount
                    // 1200.0. Model 1 uses the package name and its balance.
                    val pName = when (pkg.salesModel) {
                        1 -> pkg.name
                        2 -> "以租代购套餐续费"
                        3 -> "先租后买套餐续费"
                        else -> "套餐"
                    }
                    val detail = (pName + ",") + when (pkg.salesModel) {
                        1 -> pkg.balance.toString()
                        2 -> "月付:¥" + pkg.config!!.monthlyPay.toString()
                        3 -> "月付:¥" + pkg.config!!.monthlyPay.toString()
                        else -> "Fission订单"
                    }
                    val amount = when (pkg.salesModel) {
                        1 -> pkg.balance
                        2 -> pkg.config!!.monthlyPay.toDouble()
                        3 -> pkg.config!!.monthlyPay.toDouble()
                        else -> 0.0
                    }
                    Router.build("billPayment")
                        .with("orderId", it.id)
                        .with("type", 2)
                        .with("carName", pkg.name)
                        .with("pkgName", pName)
                        .with("detail", detail)
                        .with("totalFee", amount)
                        .go(mActivity)
                } else if (it.result == "10008") {
                    Router.build("payDeposit")
                        .go(mActivity)
                } else {
                    mActivity.showError(it.errMsg)
                }
            }.execute()
    }

    /**
     * Safe to call again to refresh. Without a cached package only the sharing detail and wallet
     * balance load, and the vehicle fields keep their earlier values.
     */
    fun initData() {
        getSubscribedPackage()?.let {
            userPackageId = it.id
            if (it.nextUseTime > 0)
                nextOrderTime.set(DateUtils.formatDate(it.nextUseTime, "MM-dd HH:mm"))
            else
                nextOrderTime.set("")

            carImg.set(it.carImg)
            carLicensePlate.set(it.licenseNum)
            maintainDays.set(DateUtils.formatBeforeDate(it.expireTime, it.currentTime).toString())
            // Converting through the string form avoids binary double noise, so 0.456 becomes
            // 45.6, is rounded half-up to 46, and is shown as "46".
            maintainFuel.set(BigDecimal(it.powerPercent.toString()).multiply(BigDecimal("100")).setScale(0, BigDecimal.ROUND_HALF_UP).toInt().toString())
            carStatus.set(if (it.isFree() == 1) "空闲中" else "使用中")
            sharing.set(it.isShare() == 1)
            lastOrderAddress.set(if(it.locationName.isEmpty())
                "暂无位置信息"
            else
                it.locationName)

            // LatLng takes latitude first, so location holds longitude at index 0 and latitude at
            // index 1.
            mFragment.addStation(LatLng(it.location[1], it.location[0]))

            // Both requests key on the VIN and run at the same time. Either may set
            // lastOrderAddress, but only loadParkingInfo can replace the cached location name with
            // its own.
            loadParkingInfo(it.vinNum)
            getLastOrder(it.vinNum)
            (mFragment.binding as FragmentVehicelBinding?)?.sharingSwitch!!.setSwitchCheckedChangeListener(
                SuperTextView.OnSwitchCheckedChangeListener { _, isChecked ->
                    switchShareState(isChecked, it.id)
                }
            )
        }
        getSharingDetail()

        updateWalletInfo()
    }

    /**
     * 切换车辆共享状态，失败时还原开关
     */
    internal fun switchShareState(isShare: Boolean, id: Long) {
        // No loading dialog is shown. The switch change takes effect in the UI at once, and only a
        // failed response writes the opposite value back to sharing.
        XApiWithoutTemplate(mActivity)
            .setRequest(Api.instance.service.toggleShareState(ToggleShareRequest(id, if (isShare) 1 else 0)))
            .showLoading(false)
            .onSuccess {
                if (!it.isSuccess) {
                    mActivity.showError(it.errMsg)
                    sharing.set(!isShare)
                }
            }
            .execute()
    }

    private fun getSharingDetail() {
        // Uses XApi, not XApiWithoutTemplate, and its success block reads the fields directly
        // without an isSuccess check.
        XApi(mActivity)
            .setRequest(Api.instance.service.getSharingDetail())
            .showLoading(false)
            .onSuccess {
                sharingHour.set(it.sharedHours.toString())
                sharingHint.set(it.couponDesp)
            }
            .execute()
    }

    private fun updateWalletInfo() {
        XApiWithoutTemplate(mActivity)
                .setRequest(Api.instance.service.updateBalance(BaseRequest()))
                .showLoading(false)
                .onSuccess {
                    if (it.isSuccess) {
                        taskBalance.set(it.taskRevenue.toString())
                    } else {
                        mActivity.showError(it.errMsg)
                    }
                }
                .execute()
    }

    @SuppressLint("SimpleDateFormat")
    private fun getLastOrder(vinNum: String) {
        XLog.d("lastOrder:$vinNum")
        XApiWithoutTemplate(mActivity)
            .setRequest(Api.instance.service.getLastOrder(ParkInfoRequest(vinNum)))
            .showLoading(false)
            .onSuccess {
                // A failed response hides the whole last order section, and it stays hidden until
                // a later successful call shows it again.
                if (it.isSuccess) {
                    isNeedShowLastOrder.set(true)
                    lastUserName.set(it.userName)
                    callOwner(it.mobileNo)
                    // The avatar URL is built from the server base and the mobile number; the full
                    // number is kept in lastPhone for callCommand.
                    lastUserHead.set("${Api.server}/app/api/userImage/getIma.c?mobileNo=${it.mobileNo}")
                    lastOrderTime.set(SimpleDateFormat("MM月dd日 HH:mm").format(Date(it.stopTime)))
                } else {
                    isNeedShowLastOrder.set(false)
                }

            }.execute()
    }

    private fun callOwner(mobileNo: String) {
        lastPhone = mobileNo
    }

    private fun loadParkingInfo(vinNum: String) {
        XApiWithoutTemplate(mActivity)
            .setRequest(Api.instance.service.getParkingInfo(ParkInfoRequest(vinNum)))
            .showLoading(false)
            .onSuccess {
                if (it.isSuccess) {
                    // Slots fill only up to the smaller of the photo count and three. With five
                    // photos the browser gets five and the slots show the first three. With two
                    // photos the third slot keeps whatever it held before.
                    it.photos?.let {
                        photos.clear()
                        photos.addAll(it)
                        // 只有三个图片位
                        for (i in 0 until minOf(it.size, parkImgs.size)) {
                            parkImgs[i].set(it[i])
                        }
                    }
                    lastOrderAddress.set(if(it.name.isEmpty()) "暂无位置信息" else it.name)
                }
            }.execute()

    }

    /**
     * Reads the cache on every call rather than keeping a copy, so renewal and initData always see
     * the most recently cached package.
     */
    internal fun getSubscribedPackage(): SubscribedPackage.Package? {
        return Cache.get(mActivity).getAsObject("subscribed_package") as SubscribedPackage.Package?
    }

    fun getNextUseTime() {
        // Re-reads the cached package, for example after the next-use time has changed. A zero or
        // negative time clears the text, the same as in initData.
        if (getSubscribedPackage()?.nextUseTime!! > 0)
            nextOrderTime.set(DateUtils.formatDate(getSubscribedPackage()?.nextUseTime, "MM-dd HH:mm"))
        else
            nextOrderTime.set("")
    }

    fun moveAndZoom(latLng: LatLng, zoomLevel: Float) {
        // Replacing the field's value notifies anything bound to mapStatus, which is how the map
        // is told to move.
        mapStatus.set(AnimateCameraWrapper(latLng, zoomLevel, 0f, 0f))
    }
}
