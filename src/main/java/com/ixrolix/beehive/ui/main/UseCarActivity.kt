/*
 * Shows one car's details and runs the flow for renting it. initView looks up the car in
 * GlobalData by the injected carId, fills the header, wires the buttons and loads the price
 * options into a single-selection list. The use button leads through an agreement dialog, a
 * deposit check, an optional reminder dialog and the rental request, then repeats acknowledgement
 * calls until the server confirms. currentSelectItem is shared by these steps and has to be set
 * before any rental request. Hourly coupon data is fetched when the screen opens and again
 * whenever a PayHourCpEvent arrives.
 */
package com.ixrolix.beehive.ui.main

import android.annotation.SuppressLint
import android.os.Bundle
import android.support.v4.view.animation.FastOutSlowInInterpolator
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import cn.iwgang.familiarrecyclerview.FamiliarRecyclerView
import cn.iwgang.familiarrecyclerview.baservadapter.FamiliarEasyAdapter

import com.afollestad.materialdialogs.MaterialDialog
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.model.LatLng
import com.annimon.stream.Stream
import com.bumptech.glide.Glide
import com.chenenyu.router.Router
import com.chenenyu.router.annotation.InjectParam
import com.chenenyu.router.annotation.Route
import com.ixrolix.beehive.R
import com.ixrolix.beehive.base.activity.BaseCustomActivity
import com.ixrolix.beehive.base.net.Api
import com.ixrolix.beehive.base.net.base.XApi
import com.ixrolix.beehive.base.net.base.XApiWithoutTemplate
import com.ixrolix.beehive.common.dialog.WebDialog
import com.ixrolix.beehive.common.extension.GlobalData
import com.ixrolix.beehive.common.extension.isSuccess
import com.ixrolix.beehive.common.extension.setOrderCarId
import com.ixrolix.beehive.common.extension.showError
import com.ixrolix.beehive.entity.BaseOldEntity
import com.ixrolix.beehive.entity.Car
import com.ixrolix.beehive.entity.CpMysListItem
import com.ixrolix.beehive.entity.Deposit
import com.ixrolix.beehive.entity.OrderDetail
import com.ixrolix.beehive.entity.RentalAck
import com.ixrolix.beehive.entity.UseCarTips
import com.ixrolix.beehive.entity.User
import com.ixrolix.beehive.entity.event.PayHourCpEvent
import com.ixrolix.beehive.requestEntity.BaseRequest
import com.ixrolix.beehive.requestEntity.CarTypeRequest
import com.ixrolix.beehive.requestEntity.FissionDepositRequest
import com.ixrolix.beehive.requestEntity.RequestCarRequest
import com.ixrolix.beehive.requestEntity.RequestRentalRequest
import com.ixrolix.beehive.util.AlertUtil
import com.ixrolix.beehive.util.Cache
import com.ixrolix.beehive.util.DensityUtil
import com.ixrolix.beehive.util.RxUtil
import com.ixrolix.beehive.util.SystemUtils
import com.ixrolix.beehive.util.rxBus.RxBus
import com.gyf.immersionbar.ImmersionBar
import com.transitionseverywhere.ChangeBounds
import com.transitionseverywhere.TransitionManager

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.activity_use_car.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Reached through the router under this route name; the car to show comes in as the carId extra.
 */
@Route("car_detail")
class UseCarActivity : BaseCustomActivity() {

    /**
     * Assigned in initMoneyDetail, which initView calls, so it must not be read before initView
     * runs.
     */
    lateinit var adapter: FamiliarEasyAdapter<Car.CarDetail.PriceRoleDetail>
    /**
     * Backing list shared by the adapter, the click handler that clears selection flags and
     * updateCarDetail, which refills it in place.
     */
    var moneyItemList: MutableList<Car.CarDetail.PriceRoleDetail> = ArrayList()

    /**
     * Last hourly coupon detail returned by getCpDetail; initHourView reads it to fill the coupon
     * panel.
     */
    var hourDetai: CpMysListItem? = null

    /**
     * Holds the pending two-second acknowledgement retries so that onDestroy can cancel them.
     */
    private val ackPolling = CompositeDisposable()

    @InjectParam
    var carId: String = ""

    /**
     * The price option the user picked; btnUse ignores taps while it is null, and doRequest and
     * rentalAck dereference it with !!.
     */
    var currentSelectItem: Car.CarDetail.PriceRoleDetail? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDestroy, so onPayHourCpEvent only fires while the
        // activity exists.
        EventBus.getDefault().register(this)
        // Must run before initView, which looks up the car by carId; without it carId stays the
        // empty default.
        Router.injectParams(this)
        // The synthetic view properties used in initView only resolve after the layout is set.
        setContentView(R.layout.activity_use_car)
        ImmersionBar
                .with(this)
                .keyboardEnable(true)
                .statusBarDarkFont(false)
                .statusBarColor(R.color.green_heavy)
                .init()
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops any scheduled rentalAck retry so it cannot fire after the screen is gone.
        ackPolling.dispose()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPayHourCpEvent(payHourCpEvent: PayHourCpEvent) {
        // Re-reads the car and reloads the coupon detail for its type, so the coupon panel
        // reflects the purchase.
        val carDetailById = GlobalData.instance.getCarDetailById(carId)
        // finish() does not return from this method; the safe call on the next line is what skips
        // the reload when the car is missing.
        if (carDetailById == null) finish()
        carDetailById?.apply { getCpDetail(this.carTypeCode) }
    }

    fun initView() {
        val carDetail = GlobalData.instance.getCarDetailById(carId)
        // As in onPayHourCpEvent, finish() only schedules closing, and the null-safe blocks below
        // skip the car-dependent setup.
        if (carDetail == null) finish()
        carDetail?.let {
            if (it.imageUrl != null) Glide.with(this).load(it.imageUrl).into(car_image)
            plate.text = it.desp
            car_type_name.text = it.carType
            // powerType 0 picks the first label and any other value picks the second, followed by
            // the car type info.
            car_model.text =
                    ((if (it.powerType == 0) "新能源汽车" else "燃油汽车")) + " | " + it.carTypeInfo
            // toInt truncates, so a remaining range of 123.9 shows as 123.
            fuel_text.text = "可行驶" + it.residualMileage.toInt() + "公里"
            if (it.isBuyUserCoupon) {
                // The coupon panel is only loaded for cars whose isBuyUserCoupon flag is set.
                getCpDetail(it.carTypeCode)
            }
        }
        rl_back.setOnClickListener { exit() }

        initMoneyDetail()

        carDetail?.apply {
            btnUse.setOnClickListener {
                if (currentSelectItem == null) return@setOnClickListener
                // Straight-line distance in metres from the user's stored position to the car
                // decides between the agreement dialog and the navigation prompt.
                val distance = AMapUtils.calculateLineDistance(
                        GlobalData.instance.myLatLng,
                        LatLng(this.latitude, this.longitude))
                if (distance <= 99999999) {
                    // The agreement dialog's confirm action starts requestRental for this car;
                    // agreement is dereferenced with !!.
                    val useCarDialog =
                            WebDialog(this@UseCarActivity, agreement!!.url, "用车协议", "同意")
                    useCarDialog.setOnClick { requestRental(this.carId) }
                    useCarDialog.show()
                } else {
                    MaterialDialog.Builder(this@UseCarActivity)
                            .title("距离车辆过远")
                            .content("是否开始导航")
                            .positiveText("导航")
                            .negativeText("取消")
                            .onPositive { dialog, which ->
                                dialog.dismiss()
                                // Passes both the user's position and the car's position to the
                                // navigation route.
                                Router.build("navigation")
                                    .with("startLatLng", GlobalData.instance.myLatLng)
                                    .with("endLatLng", LatLng(this.latitude, this.longitude))
                                    .go(this@UseCarActivity)
                            }
                            .show()
                }
            }
            // Loads the price options and base fee; only a successful response fills the list and
            // starts the image transition.
            getCarInfo(carId = this.carId)
        }

        // Both this row and iv_cuxiao open the same purchase route with type 2 and the car type;
        // if the car was not found the type is passed as null.
        rl_hour_pay.setOnClickListener {
            val router = Router.build("vip").with("type", 2)
            router.with("selectCarType", carDetail?.carTypeCode).go(this)
        }
        iv_cuxiao.setOnClickListener {
            val router = Router.build("vip").with("type", 2)
            router.with("selectCarType", carDetail?.carTypeCode).go(this)
        }
    }

    private fun startTransition() {
        val changeBounds = ChangeBounds()
        // One-second animation that starts after a 200 ms delay.
        changeBounds.duration = 1 * 1000
        changeBounds.interpolator = FastOutSlowInInterpolator()
        changeBounds.startDelay = 200
        val transitionContent: RelativeLayout = findViewById(R.id.top_content)
        // Starts recording the layout change, so the margin set below animates within top_content
        // instead of jumping.
        TransitionManager.beginDelayedTransition(transitionContent, changeBounds)
        val layoutParams = car_image.layoutParams as RelativeLayout.LayoutParams
        layoutParams.marginEnd = DensityUtil.dip2px(this, 10f)
        car_image.layoutParams = layoutParams
    }

    /**
     * Builds the single-selection price list: each row shows a name, a price and a unit, and
     * tapping a row moves the selection to it.
     */
    private fun initMoneyDetail() {
        adapter = object :
                FamiliarEasyAdapter<Car.CarDetail.PriceRoleDetail>(activity, R.layout.item_go_money, moneyItemList) {
            override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
                // Reads the row from the adapter's data, which is moneyItemList.
                val item = adapter.getData(position)
                val title = viewHolder.findView<TextView>(R.id.tv_title)
                title.text = item.priceCodeTypeName
                val priceText = viewHolder.findView<TextView>(R.id.tv_fee_money)
                priceText.text = item.timePrice.toString() + "元"
                val priceDetail = viewHolder.findView<TextView>(R.id.tv_fee_detail)
                priceDetail.text = "/" + item.timeFeeUnit + item.timeFeeUnitName
                // Uses the remote icon when priceUrl has text, otherwise the bundled default icon.
                if (!TextUtils.isEmpty(item.priceUrl)) {
                    val feeTwoItemHead = viewHolder.findView<ImageView>(R.id.iv_fee_type)
                    Glide.with(feeTwoItemHead.context).load(item.priceUrl).into(feeTwoItemHead)
                } else {
                    val feeTwoItemHead = viewHolder.findView<ImageView>(R.id.iv_fee_type)
                    feeTwoItemHead.setImageResource(R.mipmap.ic_package_default)
                }

                val container = viewHolder.findView<View>(R.id.rl_background)
                var checkIv = viewHolder.findView<ImageView>(R.id.iv_select)
                if (item.selected) {
                    container.setBackgroundResource(R.drawable.bg_rect_lorvetra_blue_empty)
                    checkIv.setImageResource(R.mipmap.ic_green_gou)
                } else {
                    // Resource id 0 removes the background, so a recycled row that was selected
                    // before does not keep the highlight.
                    container.setBackgroundResource(0)
                    checkIv.setImageResource(R.mipmap.ic_green_check_normal)
                }

                viewHolder.findView<View>(R.id.money_content).setOnClickListener {
                    // Clears every flag before setting the tapped one, so at most one option is
                    // marked; notifyDataSetChanged then redraws all rows.
                    Stream.of(moneyItemList).forEach { it -> it.selected = false }
                    item.selected = true
                    currentSelectItem = item
                    notifyDataSetChanged()
                }
            }
        }
        val moneyRv = findViewById<FamiliarRecyclerView>(R.id.moneyDetailList)
        moneyRv.adapter = adapter
    }

    @SuppressLint("SetTextI18n")
    fun getCpDetail(carType: String) {
        XApi<CpMysListItem>(this)
                .setRequest(Api.instance.service.getCpDetail(CarTypeRequest(carType)))
                .showLoading(true)
                .onSuccess {
                    // Stored even when carType is null, but the panel is only shown when carType
                    // is present.
                    hourDetai = it
                    if (hourDetai?.carType != null) {
                        initHourView()
                    }
                }
                .execute()
    }

    @SuppressLint("SetTextI18n")
    fun initHourView() {
        hourDetai?.apply {
            tv_hour_valid.visibility = View.VISIBLE
            // overdueTime is read as epoch milliseconds and shown as a year-month-day date.
            val format = SimpleDateFormat("yyyy-MM-dd").format(Date(this.overdueTime))
            tv_hour_valid.text = "有效期至$format"

            ll_hour_more.visibility = View.VISIBLE
            ll_hour_more.setOnClickListener {
                Router.build("coupons_me").with("type", 2).go(this@UseCarActivity)
            }

            rl_hour_detail.visibility = View.VISIBLE
            tv_carType.text = "" + this.carTypeDesc
            tv_hour_name.text = this.name
            tv_last_time.text = "" + this.residualServiceTime

            // Hides the hourly purchase entry once a coupon is shown.
            rl_hour_pay.visibility = View.GONE

        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateCarDetail(mData: List<Car.CarDetail.PriceRoleDetail>) {
        // An empty result returns early, so the old options and selection are kept.
        if (mData.isEmpty()) return
        moneyItemList.clear()
        if (mData.size > 0) {
            // Preselects the first option, so btnUse works without a tap: with three options, item
            // 0 becomes currentSelectItem and is drawn as checked.
            currentSelectItem = mData[0]
            mData[0].selected = true
        }
        moneyItemList.addAll(mData)
        adapter.notifyDataSetChanged()
    }


    fun getCarInfo(carId: String) {
        XApiWithoutTemplate<Car.CarDetail>(this)
                .setRequest(Api.instance.service.getCarDetail(RequestCarRequest(carId)))
                .showLoading(true)
                .onSuccess {
                    // Any result other than "10000" leaves the fee text, the price list and the
                    // image unchanged.
                    if (it.result == "10000") {
                        it.basePriceDetail?.run {
                            tv_base_fee.text = "基础服务费${this.baseServicePrice}元/小时（${this.dailyBaseServicePrice}元封顶）"
                        }
                        it.priceRoleDetail?.run {
                            updateCarDetail(this)
                        }
                        startTransition()
                    }
                }.execute()
    }

    fun requestRental(carId: String) {
        // The deposit check only runs if checkAndLogin returns true.
        if (checkAndLogin()) {
            XApiWithoutTemplate<Deposit>(this)
                    .setLoadingMessage("正在获取押金状态")
                    .setRequest(
                            Api.instance.service.fetchFissionDeposit(FissionDepositRequest(0)))
                    .onSuccess {
                        if (it.isSuccess()) {
                            if (it.refundingId.isEmpty()) { //没有退款中的押金
                                //1，是否收取押金
                                //1.1是否有余额
                                if (it!!.getBalance() >= it!!.getDefaultAmount()) {
                                    getNextUseTime(carId)
                                } else if (it!!.getBalance() > 0) { //押金不为0
                                    if (isSubscribed()) {
                                        go("payDeposit")
                                    } else {
                                        if (!it.isDepositFree()) {
                                            go("payDeposit")
                                        } else {
                                            getNextUseTime(carId)
                                        }
                                    }
                                } else {
                                    if (it.isDepositFree()) {
                                        if (isSubscribed()) {
                                            go("payDeposit")
                                        } else {
                                            getNextUseTime(carId)
                                        }
                                    } else {
                                        go("payDeposit")
                                    }
                                }
                            } else {
                                // A deposit refund in progress blocks the rental whatever the
                                // balance.
                                showError(this, "您的押金正在退款,暂不能用车")
                            }
                        } else {
                            showError(this, it.errMsg)
                        }
                    }.execute()
        }
    }

    /**
     * Sends the rental request with the selected price code and type; currentSelectItem must be
     * non-null.
     */
    fun doRequest(carId: String) {
        XApiWithoutTemplate<BaseOldEntity>(this)
                .setRequest(Api.instance.service.requestRental(RequestRentalRequest(carId, currentSelectItem!!.priceCode, currentSelectItem!!.priceCodeType)))
                .onSuccess {
                    // "10000" starts the acknowledgement loop with a loading message, "10004"
                    // opens the verification prompt, "10008" opens the deposit payment route, and
                    // any other code shows the server message.
                    when (it.result) {
                        "10000" -> rentalAck(carId, "正在请求")
                        "10004" -> toAuth(user!!)
                        "10008" -> Router.build("payDeposit").go(this@UseCarActivity)
                        else -> showError(this, it.errMsg)
                    }
                }.execute()
    }

    /**
     * The positive button opens the verification status screen and passes the user's driver
     * licence verification state.
     */
    private fun toAuth(user: User) {
        MaterialDialog.Builder(this@UseCarActivity)
                .title("您还未认证")
                .content("请先完成认证")
                .positiveText("去认证")
                .negativeText("取消")
                .onPositive { dialog, which ->
                    Router.build("authenticationStatus")
                            .with("status", user.userInfo.driverLicAuthState)
                            .go(this@UseCarActivity)
                }.build()
                .show()
    }

    /**
     * Polls for rental confirmation; a non-empty message opens a loading dialog once, and retries
     * pass an empty message so it is not reopened.
     */
    fun rentalAck(carId: String, message: String) {
        if (!TextUtils.isEmpty(message)) {
            AlertUtil.getInstance().showLoadingWithoutReopen(this, message)
        }
        XApiWithoutTemplate<RentalAck>(this)
                .setRequest(Api.instance.service.rentalAck(RequestRentalRequest(carId, currentSelectItem!!.priceCode, currentSelectItem!!.priceCodeType)))
                .showLoading(false)
                .onSuccess {
                    when (it.result) {
                        "10000" -> {
                            // Broadcasts the acknowledgement, then after one second closes the
                            // loading dialog, records the order's car id and closes the screen.
                            RxBus.get().send(65561, it)
                            Observable.timer(1, TimeUnit.SECONDS)
                                    .compose(RxUtil.io_main())
                                    .subscribe {
                                        AlertUtil.getInstance().closeLoading()
                                        setOrderCarId(carId)
                                        finish()
                                    }
                        }
                        "10005" -> ackPolling.add(Observable.timer(2, TimeUnit.SECONDS)
                                .compose(RxUtil.io_main())
                                .subscribe { rentalAck(carId, "") })
                        "10004" -> {
                            showError(this, "未认证")
                            AlertUtil.getInstance().closeLoading()
                        }
                        "10008" -> {
                            showError(this, "押金不足")
                            closeLoading()
                        }
                        else -> showError(this, it.errMsg)
                    }
                }.execute()
    }

    /**
     * Fetches the order status and only hands the tips to initNextTime when the result is "10000"
     * and the state is 1.
     */
    private fun nextUseTimeTips() {
        XApiWithoutTemplate<OrderDetail>(this)
                .setRequest(Api.instance.service.checkOrderStatus(BaseRequest()))
                .showLoading(false)
                .onSuccess {
                    if (it.result == "10000") {
                        if (it.state == 1) {
                            it.orderUseCarTips?.run {
                                initNextTime(this)
                            }
                        }
                    }
                }.execute()
    }

    /**
     * Asks whether a reminder should appear before renting; if not, it goes straight to doRequest.
     */
    private fun getNextUseTime(carId: String) {
        XApi<UseCarTips>(this)
                .setRequest(Api.instance.service
                        .getNextUseTime(user!!.userInfo.mobileNo, carId))
                .onSuccess {
                    if (it.show) {
                        val list = listOf("联系车主", "确认用车", "不用了")
                        // autoDismiss is off, so the dialog stays open after "contact owner" and
                        // closes only on the other two choices.
                        MaterialDialog.Builder(this)
                                .title("用车提醒")
                                .content(it.showMsg)
                                .items(list)
                                .autoDismiss(false)
                                .itemsCallback { dialog, itemView, position, text ->
                                    when (position) {
                                        0 -> {
                                            // Calls the number from the reminder response, not the
                                            // user's own number.
                                            callOwner(it.mobileNo)
                                        }
                                        1 -> {
                                            doRequest(carId)
                                            dialog.dismiss()
                                        }
                                        2 -> {
                                            dialog.dismiss()
                                        }
                                    }
                                }.build()
                                .show()
                    } else {
                        doRequest(carId)
                    }
                }.execute()
    }

    fun callOwner(mobileNo: String) {
        SystemUtils.callPhone(this, mobileNo)
    }


    private fun initNextTime(it: UseCarTips) {

    }


    private fun isSubscribed(): Boolean {
        // A package counts as subscribed when any object is cached under this key.
        return Cache.get(this).getAsObject("subscribed_package") != null
    }
}
