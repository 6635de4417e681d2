/*
 * Drives the rental map screen through data binding: it exposes observable text, flags and
 * commands that the fragment binds, and it holds the active order's state. While no car is rented,
 * it finds a nearby enabled car and selects its map marker, and it shows deposit or licence
 * prompts from the user status. Once an order is running, checkOrderStatus or startOrder loads the
 * car and order details and starts a one-second timer for the displayed rent time.
 * checkOrderStatus also starts a one-minute poll that refreshes the order and free-return window.
 * Returning the car chains checkStopCar, checkTerminate, requestToTerminate and terminateAck, and
 * then getOrderInfo either pays a zero bill automatically or opens the bill page. Shared extension
 * globals (state, orderCarId, curOrderId and the marker maps) carry order and map state between
 * these calls.
 */
package com.ixrolix.beehive.viewModel.main

import android.databinding.ObservableBoolean
import android.databinding.ObservableField
import android.text.TextUtils
import android.util.Log
import android.view.View
import com.amap.api.maps.model.LatLng
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeQuery
import com.amap.api.services.geocoder.RegeocodeResult
import com.chenenyu.router.Router
import com.ixrolix.beehive.base.mvvm.command.Command
import com.ixrolix.beehive.base.net.Api
import com.ixrolix.beehive.base.net.base.XApi
import com.ixrolix.beehive.base.net.base.XApiWithoutTemplate
import com.ixrolix.beehive.common.AnimateCameraWrapper
import com.ixrolix.beehive.common.dialog.ConfirmDialog
import com.ixrolix.beehive.common.dialog.ReturnDialog
import com.ixrolix.beehive.common.extension.GlobalData
import com.ixrolix.beehive.common.extension.areasOnMap
import com.ixrolix.beehive.common.extension.carsOnMap
import com.ixrolix.beehive.common.extension.carsStationOnMap
import com.ixrolix.beehive.common.extension.curCarId
import com.ixrolix.beehive.common.extension.curClusterId
import com.ixrolix.beehive.common.extension.curOrderId
import com.ixrolix.beehive.common.extension.getConfig
import com.ixrolix.beehive.common.extension.goAreasMarkers
import com.ixrolix.beehive.common.extension.goMapMarkers
import com.ixrolix.beehive.common.extension.goMapMarkersPark
import com.ixrolix.beehive.common.extension.isSuccess
import com.ixrolix.beehive.common.extension.orderCarId
import com.ixrolix.beehive.common.extension.parksOnMap
import com.ixrolix.beehive.common.extension.showError
import com.ixrolix.beehive.common.extension.showInfo
import com.ixrolix.beehive.common.extension.showSuccess
import com.ixrolix.beehive.common.extension.state
import com.ixrolix.beehive.common.view.slide.SlidingUpPanelLayout
import com.ixrolix.beehive.databinding.FragmentGoBinding
import com.ixrolix.beehive.entity.BaseOldEntity
import com.ixrolix.beehive.entity.Car
import com.ixrolix.beehive.entity.CarRentState
import com.ixrolix.beehive.entity.CarStopCheck
import com.ixrolix.beehive.entity.OrderDetail
import com.ixrolix.beehive.entity.PrePay
import com.ixrolix.beehive.entity.RentalAck
import com.ixrolix.beehive.entity.TerminateAck
import com.ixrolix.beehive.entity.TerminateCheck
import com.ixrolix.beehive.entity.UserStatus
import com.ixrolix.beehive.requestEntity.BaseRequest
import com.ixrolix.beehive.requestEntity.CarRequest
import com.ixrolix.beehive.requestEntity.PayOrderRequest
import com.ixrolix.beehive.requestEntity.RefreshOrderRequest
import com.ixrolix.beehive.requestEntity.ReqCheckRequest
import com.ixrolix.beehive.requestEntity.ReqTerminateRequest
import com.ixrolix.beehive.requestEntity.RequestCarRequest
import com.ixrolix.beehive.ui.main.HomeActivity
import com.ixrolix.beehive.base.activity.BaseCustomActivity
import com.ixrolix.beehive.ui.main.fragment.GoFragment
import com.ixrolix.beehive.util.AlertUtil
import com.ixrolix.beehive.util.RxUtil
import com.ixrolix.beehive.util.rxBus.RxBus
import com.ixrolix.beehive.viewModel.rental.CarControlViewModel
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import java.math.BigDecimal
import java.text.DecimalFormat
import java.util.ArrayList
import java.util.concurrent.TimeUnit

/**
 * Takes the hosting activity and the Go fragment, and reads and updates the fragment's binding,
 * map and markers directly; it also registers itself in init as the geocode listener so
 * reverse-geocoding results arrive in onRegeocodeSearched.
 */
class GoViewModel(private val mActivity: BaseCustomActivity, private val mFragment: GoFragment) : GeocodeSearch.OnGeocodeSearchListener {

    /**
     * Id of the rented car, set by checkOrderStatus (state 1) and startOrder; returnCommand and
     * the free-return route read it.
     */
    private var currentRentCarId = ""

    /**
     * Values of the shared `state` observable; fetchData and getCarInfo branch only on whether it
     * equals RENTING.
     */
    enum class STATE {
        RENTING,      //租车中
        RELEASE,       //未租车
        WAIT_COMMENT
    }
    /**
     * Camera request for the map: moveTo, moveAndZoom and moveZoomAndScroll each store a new
     * AnimateCameraWrapper here.
     */
    private val mapStatus = ObservableField<AnimateCameraWrapper>()
    /**
     * startTimer rewrites this every second with the elapsed rent time or the free-return notice.
     */
    private val currentRentalTime = ObservableField<String>("已租用0分0秒")//租用时间
    /**
     * startTimer switches this between the free-return countdown and the plain end-rental label.
     */
    private val btnText = ObservableField<String>("结束用车")//结束用车文案
    /**
     * The auth banner fields below are filled by getAuthInfo; their setters replace the whole
     * observable object rather than its value, so any holder of the previous object keeps the old
     * one.
     */
    private var btnAuthText = ObservableField<String>("")
    private var tvAuthText = ObservableField<String>("")
    private var userStatusVisible = ObservableBoolean(false)
    private var buttonStatusVisible = ObservableBoolean(false)

    private var userStatus = ObservableField<UserStatus>()
    /**
     * refreshOrder fills this only while the order is not free, and startTimer clears it on every
     * tick while free.
     */
    private val currentRentalCost = ObservableField<String>("")//用车费用
    private val orderUseCarTips = ObservableField<String>("")
    /**
     * getCarInfo shows the tips only for cars that are not the user's own and only when hasTips is
     * true.
     */
    private val isShowUseCarTips = ObservableBoolean(false) //是否显示提示
    private val parkImg1 = ObservableField<String>()
    private val parkImg2 = ObservableField<String>()
    private val parkImg3 = ObservableField<String>()

    private val location = ObservableField<String>()
    private val carNumber = ObservableField<String>()
    private val carInfo = ObservableField<String>()
    private val carType = ObservableField<String>()
    private val carTypeInfo = ObservableField<String>()
    private val carImageUrl = ObservableField<String>()
    private val photos = arrayListOf<String>()

    private var parkImgs = arrayOf(parkImg1, parkImg2, parkImg3)
    private var currentControllerId = ""
    /**
     * Copied from the car detail's acc field, but only while the state is RENTING.
     */
    private var carAcc = 0
    /**
     * Free-return flag: set from the server in refreshFreeReturn and in the terminate check, and
     * forced to false by startTimer once rentSeconds passes 600.
     */
    private var isFree = false
    /**
     * freeSeconds and rentSeconds are resynced from server timestamps and then advanced by one on
     * each timer tick.
     */
    private var freeSeconds = 0
    private var rentSeconds = 0
    private var currentOrderId = 0
    /**
     * Kilometres for the current order, computed in refreshOrder as end mileage minus start
     * mileage.
     */
    private var currentOrderDistance = 0.0
    /**
     * Start coordinates of the order; 0.0 stands for unknown, and refreshOrder skips reverse
     * geocoding when either is 0.0.
     */
    private var currentOrderLatitude = 0.0
    private var currentOrderLongitude = 0.0
    /**
     * Stays null until the setter is called; goCommand refuses to search and toMyLocationCommand
     * does nothing while it is null.
     */
    private var myLocationLatLng: LatLng? = null
    /**
     * Defaults to 1000 and is replaced in init by RENT_DISTANCE_LIMIT from the config when
     * present.
     */
    internal var minRentDistance = 1000
    /**
     * -1f means the zoom is not yet known; updateReleaseMarkers returns early on it, and
     * backToHome treats it as below 13.
     */
    private var zoom = -1f
    /**
     * Mirrors the sliding panel state chosen in setOpenStatus; goCommand only searches when this
     * is false or no car is current.
     */
    private var isOpen = false
    private var ownerMobileNo = ""
    private val searchVisible = ObservableBoolean(true)
    private var geo: GeocodeSearch? = GeocodeSearch(mActivity)
    /**
     * timerDisposable holds the one-second display timer and refreshTaskDisposable the one-minute
     * order poll; each is disposed before being replaced and when the order ends.
     */
    private var timerDisposable: Disposable? = null
    private var refreshTaskDisposable: Disposable? = null
    private var hasTips = false
    private val connectOwner = Command<Void>(Action {
    })

    /**
     * Recentres on the user at zoom 16; has no effect until a location has been set.
     */
    private val toMyLocationCommand = Command<Void>(Action {
        myLocationLatLng?.let { moveAndZoom(it, 16f) }
    })
    private val callCommand = Command<Void>(Action {
        mActivity.go("webcamera")
    })
    /**
     * Opens the position search, passing the searchFrom value as given.
     */
    private val callSearch = Command<Void>(Action {
        Router.build("searchPosition")
                .with("searchFrom", 131074)
                .go(mActivity)
    })

    /**
     * Switches the activity back to its home view and recentres only when zoomed out; zoom 13 is
     * also the level where updateReleaseMarkers switches from area markers to car markers. For
     * example, zoom 12 or the unknown value -1 triggers moveMyLocation, while zoom 15 keeps the
     * current camera.
     */
    private val backToHome = Command<Void>(Action {
        (mActivity as? HomeActivity)?.showCurrentHome()
        if (zoom < 13f) {
            mFragment.moveMyLocation()
        }
    })

    /**
     * Requires login, then needs a known location. It only searches when the panel is closed or
     * the fragment has no current car; with the panel open on a car it does nothing. The search
     * sends the user's coordinates with the radius string "1000000000" and selects the first
     * enabled car.
     */
    private val goCommand = Command<Void>(Action {
        if (mActivity.checkAndLogin()) {
            val latLng = myLocationLatLng
            if (latLng == null) {
                showInfo(mActivity, "正在获取位置信息，请稍后")
            } else if (!isOpen || mFragment.currCar == null) {
                XApiWithoutTemplate<Car>(mActivity)
                        .setRequest(Api.instance.service
                                .fetchCar(CarRequest("" + latLng.latitude, "" + latLng.longitude, "1000000000"))
                                .compose(RxUtil.bindLife(mActivity)))
                        .setLoadingMessage("正在查找附近车辆")
                        .showLoading(true)
                        .onSuccess {
                            // Keeps the server's ordering and takes the first car whose isEnable
                            // equals 1; no such car gives the "no available car" error.
                            val car = it.cars.firstOrNull { it.isEnable == 1 }
                            if (car != null) {
                                selectCar(car)
                            } else {
                                showError(mActivity, "附近无可用车辆")
                            }
                        }
                        .execute()
            }
        }
    })

    /**
     * Navigates from the global current position to the order car; it relies on orderCar having
     * been filled by getCarInfo.
     */
    private val naviCommand = Command<Void>(Action {
        Router.build("navigation")
                .with("startLatLng", GlobalData.instance.myLatLng)
                .with("endLatLng", LatLng(mFragment.orderCar!!.latitude, mFragment.orderCar!!.longitude))
                .go(mActivity)
    })

    /**
     * Entry point of the return flow, using the id of the rented car.
     */
    private val returnCommand = Command<Void>(Action {
        checkCloseCar(currentRentCarId)
    })

    /**
     * Routes the auth button using the same branches that getAuthInfo uses to build the banner.
     * For example, audit status 1 with licence status 1 and deposit status 2 opens payDeposit,
     * while deposit status 1 opens authenticationStatus with status 1. A null user status falls to
     * the else branch, where a null deposit status does nothing.
     */
    private val authCommand = Command<Void>(Action {
        when (userStatus.get()?.userAuditStatus) {
            0 -> {
                mActivity.go("licenseAuthentication")
            }
            1 -> {
                if (userStatus.get()?.driverLicenseStatus == 2) {
                    mActivity.go("licenseAuthentication")
                } else {
                    when (userStatus.get()?.depositStatus) {
                        0 -> {
                            mActivity.go("payDeposit")
                        }
                        2 -> {
                            mActivity.go("payDeposit")
                        }
                        else -> {
                            Router.build("authenticationStatus")
                                    .with("status", 1)
                                    .go(mActivity)
                        }
                    }

                }
            }
            3 -> {
                mActivity.go("licenseAuthentication")
            }
            // Statuses 2 and 4 have no action; getAuthInfo hides the button for them and only
            // shows the manual-review text.
            2, 4 -> {

            }
            else -> {
                when (userStatus.get()?.depositStatus) {
                    0 -> {
                        mActivity.go("payDeposit")
                    }
                    2 -> {
                        mActivity.go("payDeposit")
                    }
                }
            }
        }
    })

    /**
     * The listener must be registered before refreshOrder can issue a reverse-geocode query; a
     * missing config or limit keeps 1000.
     */
    init {
        geo!!.setOnGeocodeSearchListener(this)
        minRentDistance = getConfig(mActivity)?.configs?.RENT_DISTANCE_LIMIT ?: 1000
    }


    fun getCurrentRentCarId(): String {
        return currentRentCarId
    }

    fun setCurrentRentCarId(currentRentCarId: String) {
        this.currentRentCarId = currentRentCarId
    }


    fun getMapStatus(): ObservableField<AnimateCameraWrapper> {
        return mapStatus
    }

    fun getMActivity(): BaseCustomActivity {
        return mActivity
    }

    fun getCurrentRentalTime(): ObservableField<String> {
        return currentRentalTime
    }

    fun getBtnText(): ObservableField<String> {
        return btnText
    }

    fun getBtnAuthText(): ObservableField<String> {
        return btnAuthText
    }

    fun setBtnAuthText(btnAuthText: ObservableField<String>) {
        this.btnAuthText = btnAuthText
    }

    fun getTvAuthText(): ObservableField<String> {
        return tvAuthText
    }

    fun setTvAuthText(tvAuthText: ObservableField<String>) {
        this.tvAuthText = tvAuthText
    }

    fun getUserStatusVisible(): ObservableBoolean {
        return userStatusVisible
    }

    fun setUserStatusVisible(userStatusVisible: ObservableBoolean) {
        this.userStatusVisible = userStatusVisible
    }

    fun getButtonStatusVisible(): ObservableBoolean {
        return buttonStatusVisible
    }

    fun setButtonStatusVisible(buttonStatusVisible: ObservableBoolean) {
        this.buttonStatusVisible = buttonStatusVisible
    }

    fun getUserStatus(): ObservableField<UserStatus> {
        return userStatus
    }

    fun setUserStatus(userStatus: ObservableField<UserStatus>) {
        this.userStatus = userStatus
    }

    fun getCurrentRentalCost(): ObservableField<String> {
        return currentRentalCost
    }


    fun getOrderUseCarTips(): ObservableField<String> {
        return orderUseCarTips
    }

    fun isShowUseCarTips(): ObservableBoolean {
        return isShowUseCarTips
    }

    fun getParkImg1(): ObservableField<String> {
        return parkImg1
    }


    fun getParkImg2(): ObservableField<String> {
        return parkImg2
    }

    fun getParkImg3(): ObservableField<String> {
        return parkImg3
    }

    fun getLocation(): ObservableField<String> {
        return location
    }

    fun getCarNumber(): ObservableField<String> {
        return carNumber
    }

    fun getCarInfo(): ObservableField<String> {
        return carInfo
    }

    fun getCarType(): ObservableField<String> {
        return carType
    }

    fun getCarTypeInfo(): ObservableField<String> {
        return carTypeInfo
    }

    fun getCarImageUrl(): ObservableField<String> {
        return carImageUrl
    }

    fun getPhotos(): ArrayList<String> {
        return photos
    }

    fun getCurrentOrderLatitude(): Double {
        return currentOrderLatitude
    }

    fun setCurrentOrderLatitude(currentOrderLatitude: Double) {
        this.currentOrderLatitude = currentOrderLatitude
    }

    fun getCurrentOrderLongitude(): Double {
        return currentOrderLongitude
    }

    fun setCurrentOrderLongitude(currentOrderLongitude: Double) {
        this.currentOrderLongitude = currentOrderLongitude
    }

    fun getCurrentOrderDistance(): Double {
        return currentOrderDistance
    }

    fun setCurrentOrderDistance(currentOrderDistance: Double) {
        this.currentOrderDistance = currentOrderDistance
    }

    fun getMyLocationLatLng(): LatLng? {
        return myLocationLatLng
    }

    fun setMyLocationLatLng(myLocationLatLng: LatLng?) {
        this.myLocationLatLng = myLocationLatLng
    }

    fun getCurrentControllerId(): String {
        return currentControllerId
    }

    fun setCurrentControllerId(currentControllerId: String) {
        this.currentControllerId = currentControllerId
    }

    fun getMinRentDistance(): Int {
        return minRentDistance
    }

    fun setMinRentDistance(minRentDistance: Int) {
        this.minRentDistance = minRentDistance
    }

    fun getHasTips(): Boolean {
        return hasTips
    }

    fun setHasTips(hasTips: Boolean) {
        this.hasTips = hasTips
    }

    fun getCarAcc(): Int {
        return carAcc
    }

    fun setCarAcc(carAcc: Int) {
        this.carAcc = carAcc
    }

    fun getZoom(): Float {
        return zoom
    }

    fun setZoom(zoom: Float) {
        this.zoom = zoom
    }

    fun isFree(): Boolean {
        return isFree
    }

    fun setFree(free: Boolean) {
        isFree = free
    }

    fun isOpen(): Boolean {
        return isOpen
    }

    fun setOpen(open: Boolean) {
        isOpen = open
    }

    fun getSearchVisible(): ObservableBoolean {
        return searchVisible
    }

    fun getConnectOwner(): Command<Void> {
        return connectOwner
    }

    fun getToMyLocationCommand(): Command<Void> {
        return toMyLocationCommand
    }

    fun getCallCommand(): Command<Void> {
        return callCommand
    }

    fun getCallSearch(): Command<Void> {
        return callSearch
    }

    fun getBackToHome(): Command<Void> {
        return backToHome
    }

    fun getGoCommand(): Command<Void> {
        return goCommand
    }

    fun getNaviCommand(): Command<Void> {
        return naviCommand
    }

    fun getReturnCommand(): Command<Void> {
        return returnCommand
    }

    fun getAuthCommand(): Command<Void> {
        return authCommand
    }

    /**
     * Looks up the marker under the same key scheme that addCarStationMark uses. A car at park 7
     * shown together with its station uses "station7", and a car with parkId -1 uses its carId. A
     * missing marker means the map markers are not loaded yet, so the user is asked to wait.
     */
    internal fun selectCar(car: Car.CarDetail) {
        val marker = goMapMarkers[if (car.parkId != -1 && car.showTogether == 1) "station${car.parkId}" else car.carId]
        if (marker != null) {
            mFragment.handleCarSelected(marker)
        } else {
            showInfo(mActivity, "正在获取车辆信息，请稍后")
        }
    }

    /**
     * Hides the banner and button first, then applies deposit checks and then audit checks, so an
     * audit message overrides a deposit message. For example, deposit 0 with audit 0 ends with the
     * licence text and the "立即认证" button. When the user is not logged in, only the banner is
     * hidden.
     */
    fun getAuthInfo() {
        if (mActivity.checkLogin()) {
            XApi<UserStatus>(mActivity).setRequest(
                    Api.instance.service.getUserStatus()
                            .compose(RxUtil.bindLife(mActivity))
            )
                    .showLoading(false)
                    .onSuccess {
                        // Stored so that authCommand can route by the same status later.
                        userStatus.set(it)
                        userStatusVisible.set(false)
                        buttonStatusVisible.set(false)
                        when (it.depositStatus) {
                            0 -> {
                                tvAuthText.set("您还未缴纳押金，暂时无法用车")
                                btnAuthText.set("去交押金")
                                userStatusVisible.set(true)
                                buttonStatusVisible.set(true)
                            }
                            2 -> {
                                tvAuthText.set("您的押金不足，暂时无法用车")
                                btnAuthText.set("去交押金")
                                userStatusVisible.set(true)
                                buttonStatusVisible.set(true)
                            }
                        }
                        when (it.userAuditStatus) {
                            0 -> {
                                tvAuthText.set("您的驾照信息还未认证，暂时无法用车")
                                btnAuthText.set("立即认证")
                                userStatusVisible.set(true)
                                buttonStatusVisible.set(true)
                            }
                            1 -> {
                                if (it.driverLicenseStatus == 2) {
                                    tvAuthText.set("您的驾照即将过期，请尽快更新")
                                    btnAuthText.set("立即更新")
                                    userStatusVisible.set(true)
                                    buttonStatusVisible.set(true)
                                }
                            }
                            3 -> {
                                tvAuthText.set("您的身份信息审核未通过，请重新提交")
                                btnAuthText.set("重新提交")
                                userStatusVisible.set(true)
                                buttonStatusVisible.set(true)
                            }
                            // The text is shown without a button, matching authCommand's empty
                            // branch for 2 and 4.
                            2, 4 -> {
                                tvAuthText.set("抱歉，自动审核失败，请联系客服进行人工审核")
                                buttonStatusVisible.set(false)
                                userStatusVisible.set(true)
                            }
                        }
                    }
                    .execute()
        } else
            userStatusVisible.set(false)
    }

    /**
     * Delegates straight to checkStopCar.
     */
    private fun checkCloseCar(carId: String) {
        checkStopCar(carId)
    }

    /**
     * First return step: asks the server whether the car may stop here. On success it passes the
     * server's isSuperStop flag on to checkTerminate; otherwise it shows the server message.
     */
    private fun checkStopCar(carId: String) {
        XApiWithoutTemplate<CarStopCheck>(mActivity)
                .setRequest(Api.instance.service
                        .requestCheckStop(ReqCheckRequest(carId))
                        .compose(RxUtil.bindLife(mActivity)))
                .setLoadingMessage("正在创建还车请求")
                .onSuccess {
                    if (isSuccess(it)) {
                        checkTerminate(carId, it.isSuperStop)
                    } else {
                        showError(mActivity, it.errMsg)
                    }
                }
                .execute()
    }

    /**
     * Shows the return dialog. Only its confirm click sends the terminate check, whose result
     * picks the branch: a free order opens the free-return page, a super-stop asks for a second
     * confirmation before terminating, and anything else terminates at once.
     */
    private fun checkTerminate(carId: String, isSuperStop: Boolean) {
        ReturnDialog(mActivity).apply {
            setOnClick {
                XApiWithoutTemplate<TerminateCheck>(mActivity)
                        .setRequest(Api.instance.service
                                .requestTerminateCheck(ReqCheckRequest(carId))
                                .compose(RxUtil.bindLife(mActivity)))
                        .setLoadingMessage("正在创建还车请求")
                        .onSuccess {
                            if (isSuccess(it)) {
                                // Writes the shared flag so that the branch below and the next
                                // timer tick both see the server's value.
                                setFree(it.isFree)
                                if (isFree) {
                                    Router.build("back_return")
                                            .with("carId", currentRentCarId)
                                            .with("isFree", it.isFree)
                                            .go(mActivity)
                                } else if (isSuperStop) {
                                    ConfirmDialog(mActivity).apply {
                                        setTitleText("此免费站点车位已满，是否支付超停费还车？")
                                        setOnClick {
                                            requestToTerminate()
                                        }
                                    }.show()
                                } else {
                                    requestToTerminate()
                                }
                            } else {
                                showError(mActivity, it.errMsg)
                            }
                        }
                        .execute()
            }
        }.show()
    }

    /**
     * Loads the car detail and fills the car card fields and the fragment's orderCar, which
     * naviCommand depends on, then draws the user's car marker. A result other than "10000" hides
     * the tips and shows the server message.
     */
    private fun getCarInfo(carId: String) {
        XApiWithoutTemplate<Car.CarDetail>(mActivity)
                .setRequest(Api.instance.service.getCarDetail(RequestCarRequest(carId))
                        .compose(RxUtil.bindLife(mActivity)))
                .showLoading(false)
                .onSuccess {
                    if (it.result == "10000") {
                        Log.i("xiaobai", "getCarInfo "+state.get().toString())
                        mFragment.orderCar = it
                        isShowUseCarTips.set(if (it.isMyCar == 0) hasTips else false)
                        carNumber.set(it.desp)
                        carInfo.set(it.carType)
                        // powerType 0 gets the new-energy label and any other value gets the fuel
                        // label; the trailing " | " separates it from carTypeInfo.
                        carType.set("${if (it.powerType == 0) "新能源汽车" else "燃油汽车"} | ")
                        carTypeInfo.set("${it.carTypeInfo}")
                        carImageUrl.set(it.imageUrl)
                        addMyCarMarker(it)
                        if (state.get() == STATE.RENTING) {
                            setCarAcc(it.acc)
                        }
                    } else {
                        isShowUseCarTips.set(false)
                        showError(mActivity, it.errMsg)
                    }
                }
                .execute()
    }

    /**
     * Refreshes the order named by currentOrderId: mileage, elapsed time, cost, and the pickup and
     * return station views. Non-"10000" results are ignored without a message.
     */
    private fun refreshOrder() {
        XApiWithoutTemplate<OrderDetail>(mActivity)
                .setRequest(Api.instance.service
                        .refreshOrder(RefreshOrderRequest(currentOrderId))
                        .compose(RxUtil.bindLife(mActivity)))
                .showLoading(false)
                .onSuccess {
                    if (it.result == "10000") {
                        // Subtracting BigDecimals built from the string forms avoids double
                        // rounding residue; for example, 0.3 minus 0.1 gives 0.2 here instead of
                        // 0.19999999999999998.
                        currentOrderDistance = BigDecimal("" + it.endMileage).subtract(BigDecimal("" + it.startMileage)).toDouble()
                        orderCarId = it.getCarId()
                        Log.i("xiaobaicar","refreshOrder curCarId "+it.getCarId())
                        // Whole seconds since the order start, measured against the device clock;
                        // startTimer then counts on from this value.
                        rentSeconds = ((System.currentTimeMillis() - it.getStartTime()) / 1000).toInt()
                        // refreshFreeReturn runs first in the chain, so isFree already holds the
                        // server's value when this check decides whether to show the cost.
                        if (!isFree) {
                            currentRentalCost.set("费用 ${it.getFee()} 元")
                        }
                        // A null start coordinate becomes 0.0, which turns off the
                        // reverse-geocoding branch below.
                        currentOrderLatitude = it.getStartLatitude()?.toDouble() ?: 0.0
                        currentOrderLongitude = it.getStartLongitude()?.toDouble() ?: 0.0
                        it.stopPark?.let {
                            (mFragment.mViewBinding as FragmentGoBinding).tvBackStation.text = it
                        }
                        //设置按钮详情
                        if (it.parkId != 0) {
                            // parkId 0 hides the station link. Any other value is copied for the
                            // click handler, which opens the station page only when the global
                            // park info has that id.
                            var parkId = it.parkId
                            (mFragment.mViewBinding as FragmentGoBinding).tvParkDetail.visibility = View.VISIBLE
                            (mFragment.mViewBinding as FragmentGoBinding).tvParkDetail.setOnClickListener {
                                GlobalData.instance?.getParkInfoById(parkId)?.let {
                                    Router.build("station").with("pickCar", true).with("stationData", it).go(mActivity)
                                }
                            }
                        } else {
                            (mFragment.mViewBinding as FragmentGoBinding).tvParkDetail.visibility = View.GONE
                        }//geo逆编码
                        // A named start park is shown directly; otherwise the start point is
                        // reverse geocoded within a 100 m radius, and onRegeocodeSearched writes
                        // the address asynchronously.
                        if (!TextUtils.isEmpty(it.startPark)) {
                            it.startPark?.let { (mFragment.mViewBinding as FragmentGoBinding).tvQucheAddress.text = it }
                        } else if (currentOrderLatitude != 0.0 && currentOrderLongitude != 0.0) {
                            val query = RegeocodeQuery(LatLonPoint(currentOrderLatitude, currentOrderLongitude), 100f, GeocodeSearch.AMAP)
                            geo!!.getFromLocationAsyn(query)
                        }
                    }
                }
                .execute()
    }

    /**
     * Runs refreshFreeReturn, which then calls refreshOrder, so the free flag is updated before
     * the order refresh reads it.
     */
    private fun refreshOrderAndReturn() {
        refreshFreeReturn()
    }

    /**
     * Reads the return state of orderCarId and resyncs freeSeconds from the order time.
     */
    private fun refreshFreeReturn() {
        XApiWithoutTemplate<CarRentState>(mActivity)
                .setRequest(Api.instance.service
                        .getReturnCarState(RequestCarRequest(orderCarId))
                        .compose(RxUtil.bindLife(mActivity)))
                .showLoading(false)
                .onSuccess {
                    if (it.result == "10000") {
                        freeSeconds = ((System.currentTimeMillis() - it.getOrderTime()) / 1000).toInt()
                        setFree(it.isFree)
                    }
                    // refreshOrder is called even when the return-state result is not "10000", so
                    // the order refresh is never skipped.
                    refreshOrder()
                }
                .execute()
    }

    /**
     * Resumes whatever order the server reports. State 1 rebuilds the renting view and starts
     * polling, 2 opens bill payment, 4 resumes termination, and 0 stops both timers and releases
     * the car. Other states and non-"10000" results change nothing.
     */
    fun checkOrderStatus() {
        XApiWithoutTemplate<OrderDetail>(mActivity)
                .setRequest(Api.instance.service
                        .checkOrderStatus(BaseRequest())
                        .compose(RxUtil.bindLife(mActivity)))
                .showLoading(false)
                .onSuccess {
                    if (it.result == "10000") {
                        when (it.state) {
                            1 -> {
                                currentOrderId = it.orderId
                                curOrderId = it.orderId
                                state.set(STATE.RENTING)
                                orderCarId = it.getCarId()
                                Log.i("xiaobaicar","checkOrderStatus curCarId "+it.getCarId())
                                setCurrentRentCarId(it.getCarId())
                                // Zeroed here; refreshOrderAndReturn then resyncs them from the
                                // server times.
                                rentSeconds = 0
                                freeSeconds = 0
                                setFree(false)
                                // Skipped when this car's controller already exists, so repeated
                                // status checks keep the current control model.
                                initControlCenter(it.getCarId(), it.ifBlueTeeth == 1, it.authCode, it.bluetoothName)
                                getCarInfo(it.getCarId())
                                refreshOrderAndReturn()
                                // startRefreshOrder also starts the one-second timer.
                                startRefreshOrder()
                            }
                            2 -> {
                                currentOrderId = it.orderId
                                curOrderId = it.orderId
                                Router.build("billPayment")
                                        .with("orderId", it.orderId)
                                        .with("suggest", true)
                                        .go(mActivity)
                            }
                            4 -> {
                                currentOrderId = it.orderId
                                curOrderId = it.orderId
                                orderCarId = it.getCarId()
                                Log.i("xiaobaicar","444 checkOrderStatus curCarId "+it.getCarId())
                                requestToTerminate()
                            }
                            0 -> {
                                timerDisposable?.dispose()
                                refreshTaskDisposable?.dispose()
                                state.set(STATE.RELEASE)
                                mFragment.releaseCar()
                            }

                        }
                    }
                }
                .execute()
    }

    /**
     * Builds a new CarControlViewModel and binds it only when the car id differs from the last one
     * used; currentControllerId is updated first.
     */
    private fun initControlCenter(carId: String, ifBlueTeeth: Boolean, authCode: String, bluetoothName: String) {
        if (currentControllerId != carId) {
            currentControllerId = carId
            mFragment.binding.controlViewModel = CarControlViewModel(mActivity, carId, ifBlueTeeth, authCode, bluetoothName)

        }
    }

    /**
     * Asks to end the rental of orderCarId. On success it starts polling terminateAck; "10006"
     * shows the outside-operating-area message, and other failures show the server text.
     */
    internal fun requestToTerminate() {
        XApiWithoutTemplate<BaseOldEntity>(mActivity)
                .setRequest(Api.instance.service
                        .requestTerminate(ReqTerminateRequest(orderCarId, false))
                        .compose(RxUtil.bindLife(mActivity)))
                .setLoadingMessage("正在创建还车请求")
                .onSuccess {
                    when {
                        isSuccess(it) -> terminateAck("正在处理")
                        it.result=="10006"->{
                            showError(mActivity,"此区域无法还车,请行驶至运营区域")
                        }
                        else -> {
                            showError(mActivity, it.errMsg)
                        }
                    }
                }
                .execute()
    }

    /**
     * A non-empty message opens a loading dialog; the retries pass "" so they do not reopen it.
     * Result "10005" schedules another call after 2 seconds, repeating until a different result
     * arrives. Success closes the loading dialog and moves on to the bill, and other results close
     * it and show an error, falling back to "未知错误" when the server text is blank.
     */
    internal fun terminateAck(message: String) {
        if (!TextUtils.isEmpty(message)) {
            AlertUtil.getInstance().showLoadingWithoutReopen(mActivity, message)
        }
        XApiWithoutTemplate<TerminateAck>(mActivity)
                .setRequest(Api.instance.service
                        .terminateAck(ReqTerminateRequest(orderCarId, false))
                        .compose(RxUtil.bindLife(mActivity)))
                .showLoading(false)
                .showError(false)
                .onSuccess {
                    when {
                        isSuccess(it) -> {
                               mActivity.closeLoading()
                               showSuccess(mActivity, "还车成功")
                              // Uses the order id from the acknowledgement, not currentOrderId.
                              getOrderInfo(it.orderId)

                        }
                        it.result == "10005" -> {
                            Observable.timer(2, TimeUnit.SECONDS).compose(RxUtil.io_main()).subscribe{
                                terminateAck("")
                            }
                        }
                        else -> {
                            AlertUtil.getInstance().closeLoading()
                            showError(mActivity, if (it.errMsg.isBlank()) {
                                "未知错误"
                            } else {
                                it.errMsg
                            })
                        }
                    }
                }
                .execute()
    }

    /**
     * 查询订单费用，费用为零时自动支付，否则进入账单支付
     */
    internal fun getOrderInfo(orderId: Int) {
        XApiWithoutTemplate<OrderDetail>(mActivity)
                .setRequest(
                    Api.instance.service.refreshOrder(RefreshOrderRequest(orderId))).onSuccess {
                    if(it.result=="10000") {
                        // Only an exact 0.0 fee is paid automatically; any other fee opens the
                        // bill page with type 1.
                        if (it.getFee() == 0.0) {//费用为0自动支付
                            autoPay(orderId,it.getCarId())
                        }else {
                            Router.build("billPayment")
                                    .with("orderId", orderId)
                                    .with("type", 1)
                                    .with("suggest", true)
                                    .go(mActivity)
                        }
                    }else if(it.result=="10001"){
                            showError(mActivity,it.errMsg)
                    }else{
                        showError(mActivity,it.errMsg)
                    }
                }.execute()



    }

    /**
     * 自动支付为零的费用
     */
    private fun autoPay(orderId: Int, carId: String) {
        // Submits a zero-amount payment. After the success message, it rechecks the order status
        // so the screen can move to the released state, posts 65558 on RxBus and refetches the
        // fragment data. A failure prefixes the server message.
        XApiWithoutTemplate<PrePay>(mActivity)
                .setRequest(Api.instance.service
                        .payBillNew(PayOrderRequest(orderId, 0, "0.0",  arrayListOf(), "0.0", 0.0))
                )
                .setLoadingMessage("正在创建交易")
                .onSuccess {
                    if (isSuccess(it)) {
                        showSuccess(mActivity, "支付成功"){
                           checkOrderStatus()
                            RxBus.get().send(65558)
                            mFragment.fetchData()
                        }
                    } else {
                        showError(mActivity, "创建交易失败:" + it.errMsg)
                    }
                }
                .execute()

    }


    /**
     * Cancels any earlier poll, restarts the display timer, and then polls refreshOrderAndReturn
     * every minute until the activity is destroyed. The first poll comes one minute after the
     * start, not at once.
     */
    private fun startRefreshOrder() {
        refreshTaskDisposable?.dispose()
        startTimer()
        refreshTaskDisposable = Observable.interval(1, TimeUnit.MINUTES).compose(RxUtil.io_main())
                .compose(RxUtil.bindOnDestroy(mActivity))
                .subscribe({
                    refreshOrderAndReturn()
                }, {

                })
    }

    /**
     * Ticks every second. As a worked case, rentSeconds 90061 gives 1 day, 90061/3600 − 24 = 1
     * hour, 1501 − 60 − 1440 = 1 minute and 1 second, so "已租用1天1小时1分1秒". Zero days or hours are
     * left out, but minutes and seconds always appear.
     */
    private fun startTimer() {
        timerDisposable?.dispose()
        timerDisposable = Observable.interval(1, TimeUnit.SECONDS).compose(RxUtil.io_main())
                .compose(RxUtil.bindOnDestroy(mActivity))
                .subscribe({
                    rentSeconds++
                    freeSeconds++
                    val rentDays = rentSeconds / 60 / 60 / 24
                    val rentHour = rentSeconds / 60 / 60 - rentDays * 24
                    val rentMinutes = rentSeconds / 60 - rentHour * 60 - rentDays * 24 * 60
                    val rentSec = rentSeconds % 60
                    val kiloMeters = DecimalFormat("###.##").format(currentOrderDistance)

                    // 免费还车时长为 600 秒
                    val freeLeftSeconds = 600 - freeSeconds
                    val leftMin = freeLeftSeconds / 60
                    val leftSec = freeLeftSeconds % 60
                    // Ends the free window by rent time no matter what the server last reported.
                    if (rentSeconds > 600) {
                        setFree(false)
                    }
                    if (isFree) {
                        btnText.set("免费还车${if (leftMin > 0) "${leftMin}分" else ""}${leftSec}秒")
                        currentRentalTime.set("车辆启动前10分钟内，可以免费还车")
                        currentRentalCost.set("")
                    } else {
                        btnText.set("结束用车")
                        currentRentalTime.set("已租用${if (rentDays > 0) "${rentDays}天" else ""}${if (rentHour > 0) "${rentHour}小时" else ""}${rentMinutes}分${rentSec}秒")
                    }

                }, {

                })
    }


    /**
     * While not renting, it removes the user's car and park markers and redraws release markers
     * for the stored zoom. While renting, it swaps car and station markers for park markers and
     * reloads the order car. The scope and mapCenter arguments are not read.
     */
    fun fetchData(scope: String, mapCenter: LatLng?) {
        Log.i("xiaobai","fetchData to update marker")
        if(state.get()!= STATE.RENTING){
            clearMyCarMarker()
            clearParksMarks()
            updateReleaseMarkers(zoom)
        }else{
            clearCarStationMarks()
            addParkStationMark()
            getCarInfo(orderCarId)
        }

    }

    /**
     * -1 stops here. Below 13, it shows area markers, resets curClusterId to -1 and clears the
     * route, position and car markers. At 13 or above, it removes the areas, draws cars and
     * stations, and reselects the home marker. For example, zoom 12.5 shows areas and zoom 13
     * shows cars.
     */
    fun updateReleaseMarkers(zoom: Float) {
        Log.i("xiaobai","updateReleaseMarkers")
        if (zoom == -1f) {
            return
        }
        if (zoom < 13) {
            Log.i("xiaobaicar","updateReleaseMarkers curCarId ")
            curClusterId = -1
            clearPositionAndRoutMarker()
            clearCarStationMarks()
            mFragment.releaseCurrentSource()
            addAreaMark()
        } else {
            clearAreasMarks()
            addCarStationMark()
            mFragment.selectMarkerByHome()
        }
    }

    /**
     * Cars and station pairs both go into goMapMarkers, the map selectCar looks up; each source is
     * skipped while its global list is null.
     */
    fun addCarStationMark() {
        GlobalData.instance!!.pureCarsGlobal?.let {
            carsOnMap(mFragment.mMap, 0, it, goMapMarkers)
        }

        GlobalData.instance!!.pairStationGlobal?.let {
            carsStationOnMap(mFragment.mMap, 0, it, goMapMarkers)
        }
    }

    fun addAreaMark() {
        GlobalData.instance?.areaBeans?.let {
            areasOnMap(mFragment.mMap, it, goAreasMarkers)
        }
    }

    fun addParkStationMark() {
        GlobalData.instance?.stationGlobal?.parks?.let { parksOnMap(mFragment.mMap, it, goMapMarkersPark) }

    }

    fun addMyCarMarker(carDetail: Car.CarDetail) {
        mFragment.addMyCarMarker(carDetail)
    }

    /**
     * Removes every car and station marker from the map before emptying the map, and resets the
     * global car list and cluster map to new empty collections.
     */
    fun clearCarStationMarks() {
        goMapMarkers?.forEach { it.value.remove() }
        goMapMarkers?.clear()
        GlobalData.instance!!.currGoMapCars = arrayListOf()
         GlobalData.instance!!. currGoMapCarClusters  = hashMapOf()

    }

    fun clearAreasMarks() {
        goAreasMarkers?.forEach { it.value.remove() }
        goAreasMarkers?.clear()
    }

    fun clearParksMarks() {
        goMapMarkersPark?.forEach { it.value.remove() }
        goMapMarkersPark?.clear()
    }

    fun clearMyCarMarker() {//清楚我的车辆
        mFragment.removeMyCarMarker()
    }

    fun clearPositionAndRoutMarker() {
        mFragment.positionMarker?.remove()
        mFragment.walkRouteOverlay?.removeFromMap()
    }

    //根据接单信息开始订单
    fun startOrder(rentalAck: RentalAck) {
        // Switches to the renting view from a rental acknowledgement: it sets the ids, hides the
        // panel, search, route and position marker, and resets the counters. It starts only the
        // one-second timer; the one-minute poll comes from startRefreshOrder, which
        // checkOrderStatus calls.
        Log.i("xiaobaicar","startOrder "+state.get().toString()+"rentalAck.carId "+rentalAck.carId)
        curCarId = ""
        orderCarId = rentalAck.carId
        setCurrentRentCarId(rentalAck.carId)
        curOrderId = rentalAck.orderId
        currentOrderId = rentalAck.orderId
        setOpenStatus(false)
        mFragment.walkRouteOverlay?.removeFromMap()
        searchVisible.set(false)
        mFragment.positionMarker?.remove()
        // state becomes RENTING before the fragment refetch and before refreshOrderAndReturn run,
        // so code that reads the shared state sees the new order.
        state.set(GoViewModel.STATE.RENTING)
        rentSeconds = 0
        freeSeconds = 0
        isFree = false
        mFragment.fetchData()
        initControlCenter(rentalAck.carId, rentalAck.ifBlueTeeth == 1, rentalAck.authCode, rentalAck.bluetoothName)
        refreshOrderAndReturn()
        startTimer()
    }


    /**
     * The camera helpers pass the position, a zoom level of 0f unless given, 0f, and the y pixel
     * offset in fourth place.
     */
    fun moveTo(latLng: LatLng) {
        mapStatus.set(AnimateCameraWrapper(latLng, 0f, 0f, 0f))
    }

    fun moveAndZoom(latLng: LatLng, zoomLevel: Float) {
        mapStatus.set(AnimateCameraWrapper(latLng, zoomLevel, 0f, 0f))
    }

    fun moveZoomAndScroll(latlng: LatLng, zoomLevel: Float, yPixel: Float) {
        mapStatus.set((AnimateCameraWrapper(latlng, zoomLevel, 0f, yPixel)))
    }

    /**
     * Open collapses the sliding panel to its collapsed height; closed hides it fully. isOpen is
     * updated first, so goCommand sees the new value.
     */
    fun setOpenStatus(open: Boolean) {
        isOpen = open
        if (open) {
            mFragment.mViewBinding.slidingLayout.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
        } else {
            mFragment.mViewBinding.slidingLayout.panelState = SlidingUpPanelLayout.PanelState.HIDDEN
        }
    }

    /**
     * A null result or address returns without touching the view; the result code is not read.
     */
    override fun onRegeocodeSearched(result: RegeocodeResult?, code: Int) {
        val res = result?.regeocodeAddress?.formatAddress ?: return
        Log.i("xiaobai","onRegeocodeSearched "+res)
        (mFragment.mViewBinding as FragmentGoBinding).tvQucheAddress.text = res//设置地址
    }

    override fun onGeocodeSearched(result: GeocodeResult?, code: Int) {
    }
}
