/*
 * Declares the app's HTTP endpoints as a Retrofit interface, for which Retrofit builds an
 * implementation at runtime. Each method describes one request and returns an RxJava Observable
 * that sends that request when subscribed. Paths under v2 wrap their payload in HttpResult. Most
 * .c paths parse straight into an entity type such as BaseOldEntity. Callers pass data in one of
 * three ways: as a request object converted into the body, as form fields, or as query parameters.
 * Several methods share a path and differ only in body class. The interface keeps no state and
 * enforces no call order.
 */
package com.ixrolix.beehive.base.net

import com.ixrolix.beehive.base.net.base.HttpResult
import com.ixrolix.beehive.entity.AlipayCreditPrePay
import com.ixrolix.beehive.entity.AlipayCreditResult
import com.ixrolix.beehive.entity.AreaBean
import com.ixrolix.beehive.entity.BalanceDetail
import com.ixrolix.beehive.entity.BaseOldEntity
import com.ixrolix.beehive.entity.Car
import com.ixrolix.beehive.entity.CarRentState
import com.ixrolix.beehive.entity.CarStopCheck
import com.ixrolix.beehive.entity.CouponResponse
import com.ixrolix.beehive.entity.CpCarListItem
import com.ixrolix.beehive.entity.CpGoodsListItem
import com.ixrolix.beehive.entity.CpMysListItem
import com.ixrolix.beehive.entity.CpPayCode
import com.ixrolix.beehive.entity.Deposit
import com.ixrolix.beehive.entity.ExchangeHistory
import com.ixrolix.beehive.entity.ExchangeResult
import com.ixrolix.beehive.entity.FenceList
import com.ixrolix.beehive.entity.FissionOrderId
import com.ixrolix.beehive.entity.Integral
import com.ixrolix.beehive.entity.InvitationCode
import com.ixrolix.beehive.entity.Invoice
import com.ixrolix.beehive.entity.InvoiceHistory
import com.ixrolix.beehive.entity.Itinerary
import com.ixrolix.beehive.entity.LastOrder
import com.ixrolix.beehive.entity.Message
import com.ixrolix.beehive.entity.MyVip
import com.ixrolix.beehive.entity.OrderDetail
import com.ixrolix.beehive.entity.PackageDetail
import com.ixrolix.beehive.entity.ParkingInfo
import com.ixrolix.beehive.entity.PersonalInformation
import com.ixrolix.beehive.entity.PrePay
import com.ixrolix.beehive.entity.Promotion
import com.ixrolix.beehive.entity.RechargePay
import com.ixrolix.beehive.entity.RechargeRule
import com.ixrolix.beehive.entity.ReconizeDriveLicense
import com.ixrolix.beehive.entity.Refund
import com.ixrolix.beehive.entity.RefundSchedule
import com.ixrolix.beehive.entity.RentalAck
import com.ixrolix.beehive.entity.ReturnCarFreeItem
import com.ixrolix.beehive.entity.SafeNumber
import com.ixrolix.beehive.entity.ShareBalanceEntity
import com.ixrolix.beehive.entity.SharingDetail
import com.ixrolix.beehive.entity.SplashPromotion
import com.ixrolix.beehive.entity.StaffInfo
import com.ixrolix.beehive.entity.Station
import com.ixrolix.beehive.entity.SubscribedPackage
import com.ixrolix.beehive.entity.SysConfig
import com.ixrolix.beehive.entity.Task
import com.ixrolix.beehive.entity.TerminateAck
import com.ixrolix.beehive.entity.TerminateCheck
import com.ixrolix.beehive.entity.TipsPromotion
import com.ixrolix.beehive.entity.UnreadMessageCount
import com.ixrolix.beehive.entity.UseCarTips
import com.ixrolix.beehive.entity.User
import com.ixrolix.beehive.entity.UserStatus
import com.ixrolix.beehive.entity.Vip
import com.ixrolix.beehive.entity.Wallet
import com.ixrolix.beehive.entity.WeiZhangItem
import com.ixrolix.beehive.requestEntity.ActivateCouponRequest
import com.ixrolix.beehive.requestEntity.AlipayPreAuthRequest
import com.ixrolix.beehive.requestEntity.AreasRequest
import com.ixrolix.beehive.requestEntity.AwareTaskRequest
import com.ixrolix.beehive.requestEntity.BalanceDetailRequest
import com.ixrolix.beehive.requestEntity.BaseRequest
import com.ixrolix.beehive.requestEntity.BindAliasRequest
import com.ixrolix.beehive.requestEntity.CarRequest
import com.ixrolix.beehive.requestEntity.CarTypeRequest
import com.ixrolix.beehive.requestEntity.CommentRequest
import com.ixrolix.beehive.requestEntity.CompleteShareTaskRequest
import com.ixrolix.beehive.requestEntity.ControlOperation
import com.ixrolix.beehive.requestEntity.CpPayRequest
import com.ixrolix.beehive.requestEntity.DepositConfigRequest
import com.ixrolix.beehive.requestEntity.ExchangeHistoryRequest
import com.ixrolix.beehive.requestEntity.ExchangeRequest
import com.ixrolix.beehive.requestEntity.FenceRequest
import com.ixrolix.beehive.requestEntity.FindPackageRequest
import com.ixrolix.beehive.requestEntity.FissionDepositRequest
import com.ixrolix.beehive.requestEntity.FissionOrderCouponRequest
import com.ixrolix.beehive.requestEntity.FissionOrderRequest
import com.ixrolix.beehive.requestEntity.GoOrderCouponRequest
import com.ixrolix.beehive.requestEntity.InvoiceInfoRequest
import com.ixrolix.beehive.requestEntity.LoginConfigRequest
import com.ixrolix.beehive.requestEntity.LoginRequest
import com.ixrolix.beehive.requestEntity.MessageRequest
import com.ixrolix.beehive.requestEntity.MyItineraryRequest
import com.ixrolix.beehive.requestEntity.NotLoginConfigRequest
import com.ixrolix.beehive.requestEntity.NoticeConfigRequest
import com.ixrolix.beehive.requestEntity.PackageRequest
import com.ixrolix.beehive.requestEntity.ParkInfoRequest
import com.ixrolix.beehive.requestEntity.PayFissionOrderRequest
import com.ixrolix.beehive.requestEntity.PayFissionOrderWithoutCouponRequest
import com.ixrolix.beehive.requestEntity.PayOrderRequest
import com.ixrolix.beehive.requestEntity.PayVipRequest
import com.ixrolix.beehive.requestEntity.PromotionRequest
import com.ixrolix.beehive.requestEntity.PromotionsRequest
import com.ixrolix.beehive.requestEntity.RechargeRequest
import com.ixrolix.beehive.requestEntity.RefreshOrderRequest
import com.ixrolix.beehive.requestEntity.RefundRequest
import com.ixrolix.beehive.requestEntity.RefundScheduleRequest
import com.ixrolix.beehive.requestEntity.RegisterRequest
import com.ixrolix.beehive.requestEntity.RenewOrderRequest
import com.ixrolix.beehive.requestEntity.ReqCheckRequest
import com.ixrolix.beehive.requestEntity.ReqTerminateRequest
import com.ixrolix.beehive.requestEntity.RequestCarRequest
import com.ixrolix.beehive.requestEntity.RequestInvoiceRequest
import com.ixrolix.beehive.requestEntity.RequestInvoiceTaxRequest
import com.ixrolix.beehive.requestEntity.RequestRentalRequest
import com.ixrolix.beehive.requestEntity.ResetPasswordRequest
import com.ixrolix.beehive.requestEntity.SafeNumberRequest
import com.ixrolix.beehive.requestEntity.SaveBehaviorRequest
import com.ixrolix.beehive.requestEntity.StationsRequest
import com.ixrolix.beehive.requestEntity.SuggestRequest
import com.ixrolix.beehive.requestEntity.TaskRequest
import com.ixrolix.beehive.requestEntity.ToggleShareRequest
import com.ixrolix.beehive.requestEntity.UpdateOrderRequest
import com.ixrolix.beehive.requestEntity.UpdatePersonalInforRequest
import com.ixrolix.beehive.requestEntity.UploadAvatarRequest
import com.ixrolix.beehive.requestEntity.UploadLicenseRequest
import com.ixrolix.beehive.requestEntity.UploadParkInfoNewRequest
import com.ixrolix.beehive.requestEntity.UploadParkInfoRequest

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Every method carries its HTTP verb and path in annotations. Paths without a leading slash
 * resolve against the base URL of the Retrofit instance that creates this interface. The declared
 * return type decides how the response body is converted. If that type does not match the
 * response, the conversion failure reaches subscribers as an Observable error rather than showing
 * up at compile time.
 */
interface ApiService {

    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=UTF-8")
    @POST("v2/userAcc/getSmsCode")
    fun fetchCaptcha(@Field("mobileNo") mobileNo: String): Observable<HttpResult<Any>>

    /**
     * Both the number and the code go into one form body. The Int payload inside HttpResult is
     * handed back unchanged, so callers interpret it themselves.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=UTF-8")
    @POST("v2/userAcc/verifyCode")
    fun verifyCaptcha(@Field("mobileNo") mobileNo: String, @Field("smsCode") captcha: String): Observable<HttpResult<Int>>

    /**
     * Uses the same form body as fetchCaptcha on a different path. Reading the Int payload is
     * again left to the caller.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=UTF-8")
    @POST("v2/userAcc/checkMobile")
    fun checkIsRegister(@Field("mobileNo") mobileNo: String): Observable<HttpResult<Int>>

    /**
     * Looks up by mobile number alone and parses into the nested User.UserInfoBean, not the full
     * User that register and login return.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=UTF-8")
    @POST("v2/userAcc/getUserInfo")
    fun getUserInfo(@Field("mobileNo") mobileNo: String): Observable<HttpResult<User.UserInfoBean>>

    /**
     * register, login and resetPassword each send a request object as the body and all parse into
     * HttpResult<User>, so code consuming the result can treat the three alike.
     */
    @POST("v2/userAcc/register")
    fun register(@Body requestBody: RegisterRequest): Observable<HttpResult<User>>

    @POST("v2/userAcc/login")
    fun login(@Body requestBody: LoginRequest): Observable<HttpResult<User>>

    /**
     * Takes no arguments and sends no body, so nothing from the caller shapes the request beyond
     * the path.
     */
    @GET("v2/userAcc/getUserStatus")
    fun getUserStatus(): Observable<HttpResult<UserStatus>>

    /**
     * The coupon-goods and user-coupon methods take CarTypeRequest or BaseRequest bodies. The body
     * class, not the method name, decides which fields reach the server, so changing a shared
     * request class changes every method that takes it.
     */
    @POST(" v2/user-coupon/effective")
    fun getCpDetail(@Body body: CarTypeRequest): Observable<HttpResult<CpMysListItem>>

    @POST(" v2/coupon-goods/carType/list")
    fun getCpCarList(@Body body: BaseRequest): Observable<HttpResult<List<CpCarListItem>>>

    @POST(" v2/coupon-goods/list")
    fun getCpGoodsList(@Body body: CarTypeRequest): Observable<HttpResult<List<CpGoodsListItem>>>

    /**
     * Paying for a coupon good returns CpPayCode inside HttpResult, not the bare PrePay that the
     * .c payment paths return, so the two payment families are parsed differently.
     */
    @POST("v2/coupon-goods/pay")
    fun payCp(@Body body: CpPayRequest): Observable<HttpResult<CpPayCode>>

    @POST("v2/userAcc/resetPassword")
    fun resetPassword(@Body requestBody: ResetPasswordRequest): Observable<HttpResult<User>>

    @POST(" v2/user-coupon/mine")
    fun getCpMyGoodsList(@Body body: BaseRequest): Observable<HttpResult<List<CpMysListItem>>>

    /**
     * The answer is a Boolean payload. A false value arrives as a normal emission, separate from
     * the error emitted when the call or its parsing fails.
     */
    @POST(" v2/user-coupon/isCanBuy")
    fun isCanBuy(@Body body: CarTypeRequest): Observable<HttpResult<Boolean>>

    /**
     * An empty list is a valid successful payload and is not turned into an error here.
     */
    @POST("v2/areas/nears")
    fun fetchAreas(@Body requestBody: AreasRequest): Observable<HttpResult<List<AreaBean>>>

    @GET("v2/account/withdraw/info")
    fun fetchShareBalance(): Observable<HttpResult<ShareBalanceEntity>>

    /**
     * A POST with no body and no parameters. Retrofit sends an empty request body for it, and
     * getStaffInfo below is declared the same way.
     */
    @POST("v2/account/withdraw")
    fun withdraw(): Observable<HttpResult<Boolean>>

    @GET("v2/userpackage/share/info")
    fun getSharingDetail(): Observable<HttpResult<SharingDetail>>

    @POST(" v2/enterprise/saveApply")
    fun applyEnterprise(@Body map: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResult<Any>>

    /**
     * From here, most .c paths parse the body directly into an entity with no HttpResult wrapper.
     * BaseOldEntity is the result type for calls whose answer carries no specific payload type.
     */
    @POST("seed/exchangeCoupon.c")
    fun activateCoupon(@Body requestBody: ActivateCouponRequest): Observable<BaseOldEntity>

    @POST("userTask/award.c")
    fun awareTask(@Body requestBody: AwareTaskRequest): Observable<BaseOldEntity>

    /**
     * blow, unlock, vague and lock all take a ControlOperation body and return BaseOldEntity; only
     * their paths differ.
     */
    @POST("newcar/blow.c")
    fun blow(@Body requestBody: ControlOperation): Observable<BaseOldEntity>

    /**
     * Parses into OrderDetail, the same type refreshOrder reads from rent/getOrderDetail.c, so
     * both endpoints fill one model.
     */
    @POST("rent/checkOrderStatus.c")
    fun checkOrderStatus(@Body requestBody: BaseRequest): Observable<OrderDetail>

    @POST("felling.c")
    fun comment(@Body requestBody: CommentRequest): Observable<BaseOldEntity>

    @POST("invoice/apply.c")
    fun companyInvoiceApply(@Body requestBody: RequestInvoiceTaxRequest): Observable<BaseOldEntity>

    @POST("v2/enterprise/staff/getStaffInfo")
    fun getStaffInfo(): Observable<HttpResult<StaffInfo>>

    /**
     * config/getSysConfigs.c is shared by depositConfig, loginConfig, notLoginConfig and
     * noticeConfig. Each passes its own request class and all parse into SysConfig, so the server
     * can tell the cases apart only through the fields each request object serializes.
     */
    @POST("config/getSysConfigs.c")
    fun depositConfig(@Body requestBody: DepositConfigRequest): Observable<SysConfig>

    @POST("userTask/complete.c")
    fun completeShareTask(@Body body: CompleteShareTaskRequest): Observable<BaseOldEntity>

    /**
     * createFissionOrder and renewOrder both parse into FissionOrderId, so they return one shape
     * for a new or a renewed order.
     */
    @POST("userPackage/order.c")
    fun createFissionOrder(@Body requestBody: FissionOrderRequest): Observable<FissionOrderId>

    @POST("deposit/detail.c")
    fun depositDetail(@Body requestBody: BaseRequest): Observable<BalanceDetail>

    @POST("bonusPoint/exchange.c")
    fun exchange(@Body requestBody: ExchangeRequest): Observable<ExchangeResult>

    @POST("bonusPoint/view.c")
    fun exchangeHistory(@Body requestBody: ExchangeHistoryRequest): Observable<ExchangeHistory>

    @POST("newcar/getNearByAvailableCars.c")
    fun fetchCar(@Body requestBody: CarRequest): Observable<Car>

    /**
     * fetchDeposit and fetchFissionDeposit both post to deposit/view.c with different body classes
     * and share the Deposit result. Editing one request class does not affect the other call.
     */
    @POST("deposit/view.c")
    fun fetchDeposit(@Body requestBody: BaseRequest): Observable<Deposit>

    @POST("deposit/view.c")
    fun fetchFissionDeposit(@Body requestBody: FissionDepositRequest): Observable<Deposit>

    @POST("ordermgr/listHistoryOrder.c")
    fun fetchItinerarys(@Body requestBody: MyItineraryRequest): Observable<Itinerary>

    @POST("rent/getNearByParks.c")
    fun fetchParks(@Body requestBody: CarRequest): Observable<Station>

    @POST("rentalPackage/find.c")
    fun findPackageDetail(@Body requestBody: FindPackageRequest): Observable<PackageDetail>

    @POST("userVip/find.c")
    fun findVip(@Body body: BaseRequest): Observable<MyVip>

    /**
     * usermgr/viewCoupon1.c backs getAllCoupon, getCoupon and getFissionCoupon. Each uses its own
     * request class, and all return CouponResponse.
     */
    @POST("usermgr/viewCoupon1.c")
    fun getAllCoupon(@Body requestBody: BaseRequest): Observable<CouponResponse>

    /**
     * getBalanceDetailWithoutType and getBalanceDetailWithType share account/detail.c. The second
     * sends the fields of BalanceDetailRequest in place of a plain BaseRequest.
     */
    @POST("account/detail.c")
    fun getBalanceDetailWithoutType(@Body requestBody: BaseRequest): Observable<BalanceDetail>

    @POST("account/detail.c")
    fun getBalanceDetailWithType(@Body requestBody: BalanceDetailRequest): Observable<BalanceDetail>

    @POST("newcar/getCarDetailInfo.c")
    fun getCarDetail(@Body requestBody: RequestCarRequest): Observable<Car.CarDetail>

    @POST("usermgr/viewCoupon1.c")
    fun getCoupon(@Body requestBody: GoOrderCouponRequest): Observable<CouponResponse>

    @POST("fence/list.c")
    fun getFence(@Body requestBody: FenceRequest): Observable<FenceList>

    @POST("usermgr/viewCoupon1.c")
    fun getFissionCoupon(@Body requestBody: FissionOrderCouponRequest): Observable<CouponResponse>

    @POST("bonusPoint/viewGoods.c")
    fun getIntegral(@Body requestBody: BaseRequest): Observable<Integral>

    @POST("usermgr/getInvitationCode.c")
    fun getInvitationCode(@Body requestBody: BaseRequest): Observable<InvitationCode>

    @POST("invoice/history.c")
    fun getInvoiceHistory(@Body requestBody: BaseRequest): Observable<InvoiceHistory>

    @POST("invoice/order/list.c")
    fun getInvoiceOrders(@Body requestBody: InvoiceInfoRequest): Observable<Invoice>

    @POST("userPackage/lastShareOrder.c")
    fun getLastOrder(@Body requestBody: ParkInfoRequest): Observable<LastOrder>

    @POST("message/list.c")
    fun getMessages(@Body requestBody: MessageRequest): Observable<Message>

    /**
     * A form call with two fields. Both are non-null String parameters, so Kotlin callers cannot
     * pass null for either one.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=UTF-8")
    @POST("v2/userPackage/getUseCarTips")
    fun getNextUseTime(@Field("mobileNo") mobileNo: String, @Field("vinNum") vinNum: String): Observable<HttpResult<UseCarTips>>

    /**
     * A GET on a .c path with a query parameter, e.g. cityCode A yields
     * rentalCarType/list.c?cityCode=A. The entity type must be written fully qualified: a bare
     * Package would resolve to java.lang.Package, which Kotlin imports by default.
     */
    @GET("rentalCarType/list.c")
    fun getPackages(@Query("cityCode") cityCode: String): Observable<com.ixrolix.beehive.entity.Package>

    @POST("newcar/getParkingInfo.c")
    fun getParkingInfo(@Body requestBody: ParkInfoRequest): Observable<ParkingInfo>

    @POST("usermgr/viewBaseInfo.c")
    fun getPersonalInformation(@Body requestBody: BaseRequest): Observable<PersonalInformation>

    /**
     * getPickupStations and getStations share rent/parks.c with different body classes, and
     * fetchParks also returns Station, so all three feed one result type.
     */
    @POST("rent/parks.c")
    fun getPickupStations(@Body requestBody: StationsRequest): Observable<Station>

    @POST("rent/parks.c")
    fun getStations(@Body requestBody: CarRequest): Observable<Station>

    @POST("userPackage/find.c")
    fun getSubscribedPackage(@Body requestBody: BaseRequest): Observable<SubscribedPackage>

    @POST("userTask/find.c")
    fun getTasks(@Body requestBody: TaskRequest): Observable<Task>

    @POST("vip/list.c")
    fun getVipList(@Body body: BaseRequest): Observable<Vip>

    @POST("promotion/getTipsPromotion.c")
    fun getSplashPromotion(@Body body: PromotionRequest): Observable<SplashPromotion>

    @POST("promotion/getTipsPromotion2.c")
    fun getTipsPromotions(@Body body: PromotionRequest): Observable<TipsPromotion>

    @POST("promotion/getPromotions.c")
    fun getPromotions(@Body requestBody: PromotionRequest): Observable<Promotion>

    /**
     * getPromotions and getPromotionsWithLocation share promotion/getPromotions.c. The second
     * differs only in sending the fields of PromotionsRequest.
     */
    @POST("promotion/getPromotions.c")
    fun getPromotionsWithLocation(@Body requestBody: PromotionsRequest): Observable<Promotion>

    /**
     * getRechargeRules, getRechargeItems and payRecharge use v2/recharges paths. The GET and the
     * POST on v2/recharges/orders are separate requests even though the path is identical.
     */
    @GET("v2/recharges/rules")
    fun getRechargeRules(): Observable<HttpResult<List<RechargeRule>>>

    /**
     * Paging travels in the query string: page 2 with limit 20 sends
     * v2/recharges/orders?page=2&limit=20. The interface adds no bounds, so zero or negative
     * values go out as given.
     */
    @GET("v2/recharges/orders")
    fun getRechargeItems(@Query("page") page: Int,@Query("limit") limit: Int): Observable<HttpResult<List<RechargePay>>>

    /**
     * Pages the same way as getRechargeItems, with page and limit sent unchecked as query
     * parameters.
     */
    @GET("v2/peccancies")
    fun getWeiZhangItems(@Query("page") page: Int, @Query("limit") limit: Int): Observable<HttpResult<List<WeiZhangItem>>>

    /**
     * A POST whose data goes only in the query string, with no body. Each value is written in its
     * string form, so amount 50.0 appears as amount=50.0 and payType 1 as payType=1.
     */
    @POST("v2/recharges/orders")
    fun payRecharge(@Query("amount") amount: Double, @Query("payType") payType: Int): Observable<HttpResult<RechargePay>>

    @POST("config/returnCarReasonConfig.c")
    fun getReturnCarReason(@Body requestBody: BaseRequest): Observable<ReturnCarFreeItem>

    @POST("newcar/getReturnCarState.c")
    fun getReturnCarState(@Body requestBody: RequestCarRequest): Observable<CarRentState>

    @POST("safeNumber/bind.c")
    fun getSafeNumber(@Body requestBody: SafeNumberRequest): Observable<SafeNumber>

    @POST("v2/userBehavior/saveBehavior")
    fun saveBehavior(@Body requestBody: SaveBehaviorRequest): Observable<HttpResult<Any>>

    @POST("rentalPackage/find.c")
    fun packageDetail(@Body requestBody: PackageRequest): Observable<PackageDetail>

    /**
     * payBill and payBillNew send the same PayOrderRequest to two different paths and parse the
     * same PrePay type. The method a caller picks decides which server path handles the payment.
     */
    @POST("rent/payOrderReq.c")
    fun payBill(@Body requestBody: PayOrderRequest): Observable<PrePay>

    @POST("rent/payOrderReqNew.c")
    fun payBillNew(@Body requestBody: PayOrderRequest): Observable<PrePay>

    /**
     * payFission and payFissionWithoutCoupon post to userPackage/pay.c and differ only in request
     * class, so any difference in what is sent comes from those classes.
     */
    @POST("userPackage/pay.c")
    fun payFission(@Body requestBody: PayFissionOrderRequest): Observable<PrePay>

    @POST("userPackage/pay.c")
    fun payFissionWithoutCoupon(@Body requestBody: PayFissionOrderWithoutCouponRequest): Observable<PrePay>

    @POST("userVip/pay.c")
    fun payVip(@Body body: PayVipRequest): Observable<PrePay>

    @POST("invoice/apply.c")
    fun personalInvoiceApply(@Body requestBody: RequestInvoiceRequest): Observable<BaseOldEntity>

    @POST("deposit/recharge.c")
    fun rechargeDeposit(@Body requestBody: RechargeRequest): Observable<PrePay>

    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=UTF-8")
    @POST
    fun reconizeDriveLicense(
        @Url url: String,
        @Field("api_key") key: String,
        @Field("api_secret") secret: String,
        @Field("image_base64") base64: String
    ): Observable<ReconizeDriveLicense>

    /**
     * Has the same request shape and ReconizeDriveLicense result as reconizeDriveLicense; only the
     * URL the caller supplies tells the two apart.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=UTF-8")
    @POST
    fun reconizefase(
        @Url url: String,
        @Field("api_key") key: String,
        @Field("api_secret") secret: String,
        @Field("image_base64") base64: String
    ): Observable<ReconizeDriveLicense>

    @POST("rent/getOrderDetail.c")
    fun refreshOrder(@Body requestBody: RefreshOrderRequest): Observable<OrderDetail>

    @POST("deposit/refundRecords.c")
    fun refundSchedule(@Body requestBody: RefundScheduleRequest): Observable<RefundSchedule>

    @POST("userPackage/renew.c")
    fun renewOrder(@Body requestBody: RenewOrderRequest): Observable<FissionOrderId>

    /**
     * requestRental and rentalAck share RequestRentalRequest. requestTerminate and terminateAck
     * share ReqTerminateRequest, and requestCheckStop and requestTerminateCheck share
     * ReqCheckRequest. A change to any of these request classes therefore reaches both calls that
     * use it.
     */
    @POST("newcar/rentCarAckV3.c")
    fun rentalAck(@Body requestBody: RequestRentalRequest): Observable<RentalAck>

    @POST("newcar/rentCarIsCanStopCheck.c")
    fun requestCheckStop(@Body requestBody: ReqCheckRequest): Observable<CarStopCheck>

    @POST("deposit/refund.c")
    fun requestRefund(@Body requestBody: RefundRequest): Observable<Refund>

    @POST("newcar/rentCarReqV3.c")
    fun requestRental(@Body requestBody: RequestRentalRequest): Observable<BaseOldEntity>

    @POST("newcar/rentCarTerminateCheckV3.c")
    fun requestTerminateCheck(@Body requestBody: ReqCheckRequest): Observable<TerminateCheck>

    @POST("newcar/rentCarTerminateReqV3.c")
    fun requestTerminate(@Body requestBody: ReqTerminateRequest): Observable<BaseOldEntity>

    @POST("v2/fellings")
    fun suggestUpload(@Body requestBody: SuggestRequest): Observable<HttpResult<Any>>

    @POST("newcar/rentCarTerminateAckV3.c")
    fun terminateAck(@Body requestBody: ReqTerminateRequest): Observable<TerminateAck>

    @POST("userPackage/setShare.c")
    fun toggleShareState(@Body requestBody: ToggleShareRequest): Observable<BaseOldEntity>

    @POST("newcar/unlock.c")
    fun unlock(@Body requestBody: ControlOperation): Observable<BaseOldEntity>

    @POST("account/view.c")
    fun updateBalance(@Body requestBody: BaseRequest): Observable<Wallet>

    @POST("rent/updateOrderInfo.c")
    fun updateOrderInfo(@Body requestBody: UpdateOrderRequest): Observable<BaseOldEntity>

    @POST("usermgr/updateInfo.c")
    fun updatePersonalInformation(@Body requestBody: UpdatePersonalInforRequest): Observable<BaseOldEntity>

    /**
     * Unlike the other .c paths, this one parses into HttpResult<Void>: the wrapper carries the
     * status and no payload is expected.
     */
    @POST("usermgr/updateDriverAuthInfo.c")
    fun uploadAuthentication(@Body requestBody: UploadLicenseRequest): Observable<HttpResult<Void>>

    /**
     * uploadParkInfo and uploadParkInfoNew post to the same path and differ only in their body
     * class.
     */
    @POST("newcar/updateParkingInfo.c")
    fun uploadParkInfo(@Body requestBody: UploadParkInfoRequest): Observable<BaseOldEntity>

    @POST("newcar/updateParkingInfo.c")
    fun uploadParkInfoNew(@Body requestBody: UploadParkInfoNewRequest): Observable<BaseOldEntity>

    @POST("usermgr/updateIma.c")
    fun uploadUserAvatar(@Body requestBody: UploadAvatarRequest): Observable<BaseOldEntity>

    @POST("newcar/vague.c")
    fun vague(@Body requestBody: ControlOperation): Observable<BaseOldEntity>

    @POST("newcar/lock.c")
    fun lock(@Body requestBody: ControlOperation): Observable<BaseOldEntity>

    /**
     * Sends a caller-built map as the body, like applyEnterprise. Key names are not checked
     * anywhere in this interface.
     */
    @POST("v2/userPackage/setNextUseTime")
    fun setNextUseTime(@Body map: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResult<Any>>

    /**
     * The freeze call takes AlipayPreAuthRequest and returns AlipayCreditPrePay. The info call
     * below takes only a BaseRequest and parses into a different type, AlipayCreditResult.
     */
    @POST("alipayPreAuth/freeze.c")
    fun alipayPreAuth(@Body body: AlipayPreAuthRequest): Observable<AlipayCreditPrePay>

    @POST("alipayPreAuth/info.c")
    fun alipayPreAuthInfo(@Body body: BaseRequest): Observable<AlipayCreditResult>

    @POST("config/getSysConfigs.c")
    fun loginConfig(@Body requestBody: LoginConfigRequest): Observable<SysConfig>

    @POST("config/getSysConfigs.c")
    fun notLoginConfig(@Body requestBody: NotLoginConfigRequest): Observable<SysConfig>

    @POST("config/getSysConfigs.c")
    fun noticeConfig(@Body requestBody: NoticeConfigRequest): Observable<SysConfig>

    /**
     * Takes the same BaseRequest body as many read calls above, so the only input the server gets
     * is whatever BaseRequest serializes.
     */
    @POST("message/unreadCount.c")
    fun getUnreadMessageCount(@Body requestBody: BaseRequest): Observable<UnreadMessageCount>

    /**
     * Returns only BaseOldEntity, so any sign of success or failure comes from that entity's
     * fields or from an error on the Observable.
     */
    @POST("message/bindAlias.c")
    fun bindAlias(@Body requestBody: BindAliasRequest): Observable<BaseOldEntity>

}
