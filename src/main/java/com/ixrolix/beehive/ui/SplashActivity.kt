/*
 * Shows a splash screen that binds itself as its own view model, sets up the weather SDK, and then
 * asks for the phone-state permission before going to "home". Once the permission is granted, a
 * 2-second timer starts and a promotion request runs alongside it. A successful promotion replaces
 * that timer with a 5-second one and shows the skip control and image. Both timers are kept in
 * fields, and each start disposes whichever one is pending, so only the most recent timer
 * navigates. The skip command navigates at once.
 */
package com.ixrolix.beehive.ui

import android.Manifest
import android.databinding.ObservableBoolean
import android.databinding.ObservableField
import android.os.Bundle
import com.ixrolix.beehive.R
import com.ixrolix.beehive.base.activity.BaseActivity
import com.ixrolix.beehive.base.mvvm.command.Command
import com.ixrolix.beehive.base.net.Api
import com.ixrolix.beehive.base.net.base.XApiWithoutTemplate
import com.ixrolix.beehive.common.extension.isSuccess
import com.ixrolix.beehive.common.extension.showError
import com.ixrolix.beehive.databinding.ActivitySplashBinding
import com.ixrolix.beehive.entity.SplashPromotion
import com.ixrolix.beehive.requestEntity.PromotionRequest
import com.ixrolix.beehive.util.Cache
import com.ixrolix.beehive.util.RxUtil
import com.tbruyelle.rxpermissions2.RxPermissions
import interfaces.heweather.com.interfacesmodule.view.HeConfig
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class SplashActivity : BaseActivity<ActivitySplashBinding>() {
    var promotion = SplashPromotion()

    override fun initView() {
        // The activity itself is the binding's view model, so isSkipShow, imgUrl and the commands
        // are the members the layout can bind to.
        mViewBinding.viewModel = this
        HeConfig.init("YOUR_HEWEATHER_USER_ID", "YOUR_HEWEATHER_KEY")
        HeConfig.switchToFreeServerNode()
        toMain()
    }

    private fun toMain() {
        // requestEach emits one result per requested permission, so with a single permission the
        // lambda runs once. If the permission is denied, neither the timer nor the promotion
        // request starts.
        RxPermissions(activity)
                .requestEach(Manifest.permission.READ_PHONE_STATE)
                .subscribe { permission ->
                    if (permission.granted) {
                        // The timer starts before the request, so navigation still happens after 2
                        // seconds if the request fails or never answers.
                        startTimer()
                        initPromotion()
                    } else {
                        showError("无法获取必要权限, 请前往设置允许读取手机状态")
                    }
                }
    }

    private var mTimerPermission: Disposable? = null
    private var mTimerPromtion: Disposable? = null

    val isSkipShow = ObservableBoolean(false)

    private fun startTimer() {
        // Disposing both timers before starting one makes sure at most one navigation is pending.
        mTimerPermission?.dispose()
        mTimerPromtion?.dispose()
        mTimerPermission = Observable
                .timer(2000, TimeUnit.MILLISECONDS)
                .compose(RxUtil.io_main())
                .compose(RxUtil.bindLife(activity))
                .subscribe {
                    go("home")
                    exit()
                }
    }

    private fun startPromotionTimer() {
        // The promotion timer supersedes the short one. For example, if the promotion arrives at
        // 1.5 seconds, navigation happens at 6.5 seconds instead of 2.
        mTimerPermission?.dispose()
        mTimerPromtion?.dispose()
        mTimerPromtion = Observable
                .timer(5, TimeUnit.SECONDS)
                .compose(RxUtil.io_main())
                .compose(RxUtil.bindLife(activity))
                .subscribe {
                    go("home")
                    exit()
                }
    }

    val skipCommand = Command<Void> {
        go("home")
        exit()
    }

    private fun initPromotion() {
        XApiWithoutTemplate<SplashPromotion>(activity)
                .showLoading(false)
                .setRequest(Api.instance.service.getSplashPromotion(PromotionRequest(Cache.get(this).getAsString("city_code", "0571"))))
                .onSuccess {
                    // A response that is not a success changes nothing, so the 2-second timer
                    // still ends the splash as if there were no promotion.
                    if (it.isSuccess()) {
                        startPromotionTimer()
                        isSkipShow.set(true)
                        imgUrl.set(it.promotionTips)
                        promotion = it
                    }
                }
                .execute()
    }


    val imgUrl = ObservableField<String>()
    override fun onCreate(savedInstanceState: Bundle?) {
        setNeedTitle(false)
        setFullScreen(true)
        super.onCreate(savedInstanceState)
    }


    override fun getLayoutId() = R.layout.activity_splash


    // Clicking the splash image does nothing
    val splashClickCommand = Command<Void> { }
}
