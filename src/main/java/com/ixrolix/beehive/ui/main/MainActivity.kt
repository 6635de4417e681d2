/*
 * Runs the home screen: a two-page pager whose tabs sit in the title bar, a drawer holding the
 * user menu, and location updates that feed the rest of the screen. Each fix stores the city code
 * in Cache. The config and promotion requests read that code, falling back to "0571" before any
 * fix has been cached. initView fires the config, notice and promotion requests and starts
 * location. onResume refreshes the user, avatar, location and marquee, and onStop and onDestroy
 * stop and release the location client. Config responses can open an optional or forced update
 * download.
 */
package com.ixrolix.beehive.ui.main

import android.databinding.DataBindingUtil
import android.net.Uri
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.util.Log
import android.view.Gravity
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import cn.jpush.android.api.JPushInterface

import com.allenliu.versionchecklib.v2.AllenVersionChecker
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder
import com.allenliu.versionchecklib.v2.builder.UIData
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.chenenyu.router.annotation.Route
import com.ixrolix.beehive.R
import com.ixrolix.beehive.base.activity.BaseActivity
import com.ixrolix.beehive.base.net.Api
import com.ixrolix.beehive.base.net.base.XApi
import com.ixrolix.beehive.base.net.base.XApiWithoutTemplate
import com.ixrolix.beehive.base.view.XPageChangeListener
import com.ixrolix.beehive.common.dialog.PromotionDialog
import com.ixrolix.beehive.common.extension.isSuccess
import com.ixrolix.beehive.common.extension.setHomeMessage
import com.ixrolix.beehive.databinding.ActivityMainBinding
import com.ixrolix.beehive.databinding.MainTabhostBinding
import com.ixrolix.beehive.entity.SysConfig
import com.ixrolix.beehive.entity.TipsPromotion
import com.ixrolix.beehive.entity.User
import com.ixrolix.beehive.requestEntity.LoginConfigRequest
import com.ixrolix.beehive.requestEntity.NotLoginConfigRequest
import com.ixrolix.beehive.requestEntity.NoticeConfigRequest
import com.ixrolix.beehive.requestEntity.PromotionRequest
import com.ixrolix.beehive.requestEntity.SaveBehaviorRequest
import com.ixrolix.beehive.ui.main.fragment.ChargingFragment
import com.ixrolix.beehive.ui.main.fragment.FissionFragment
import com.ixrolix.beehive.ui.main.fragment.GoFragment
import com.ixrolix.beehive.ui.main.fragment.ParkingFragment
import com.ixrolix.beehive.util.AppUtils
import com.ixrolix.beehive.util.Cache
import com.ixrolix.beehive.util.DensityUtil
import com.ixrolix.beehive.util.PromotionsUtil
import com.ixrolix.beehive.util.StatusBarUtil
import com.ixrolix.beehive.util.rxBus.RxBus
import com.ixrolix.beehive.viewModel.main.MainMenuViewModel
import com.ixrolix.beehive.viewModel.main.MainViewModel
import com.jakewharton.rxbinding2.view.RxView
import com.trello.rxlifecycle2.components.support.RxFragment

import java.io.Serializable

@Route("main")
class MainActivity : BaseActivity<ActivityMainBinding>(), AMapLocationListener {
    override fun getLayoutId(): Int = R.layout.activity_main


    private val mGoFragment = GoFragment()
    private val mFissionFragment = FissionFragment()
    private val mParkingFragment = ParkingFragment()
    private val mChargingFragment = ChargingFragment()
    /**
     * Holds the pager's pages in tab order. initFragment fills it with only the Go and Fission
     * fragments, so index 0 is the "go" tab and index 1 the "share" tab.
     */
    private val fragments = ArrayList<RxFragment>(2)
    private var adapter: VpAdapter? = null
    private var builder: DownloadBuilder? = null
    private var mLocationClient: AMapLocationClient? = null
    private var mLocationOption: AMapLocationClientOption? = null
    // The "open_app" behavior is reported only once, after the first valid location
    private var isFirstIn = true
    /**
     * Pushes the title, pager and menu background down by the status bar height, since the
     * transparent status bar lets content draw under it.
     */
    override fun setStatusBar() {
        StatusBarUtil.setTransparent(this)

        setDarkStatusBar()


        val params = title.layoutParams as ViewGroup.MarginLayoutParams
        // With a status bar of 24 px, the title grows by 24 px in height and gains 24 px of top
        // padding.
        params.height += DensityUtil.getStatusBarH(activity)
        title.setPadding(title.paddingLeft,
                title.paddingTop + DensityUtil.getStatusBarH(activity),
                title.paddingRight,
                title.paddingBottom)

        val layout = rootView.getChildAt(0)


        // The root's first child is given the title's params object itself, so it shares the
        // enlarged height.
        layout.layoutParams = params


        val vp = mViewBinding.mainVp
        val vpParams = vp.layoutParams as ViewGroup.MarginLayoutParams
        vpParams.topMargin += DensityUtil.getStatusBarH(activity)
        mViewBinding.menu?.let {
            it.bg?.apply {
                setPadding(this.paddingLeft,
                        this.paddingTop + DensityUtil.getStatusBarH(activity),
                        this.paddingRight,
                        this.paddingBottom)
            }
        }


        val bgParams =mViewBinding.menu?.bg?.layoutParams as  ViewGroup.MarginLayoutParams
          // The menu background height grows by twice the status bar height, e.g. 48 px for a 24
          // px bar.
          bgParams.height += DensityUtil.getStatusBarH(activity) *2
    }

    override fun initView() {
        // The config and notice requests start here, before location has started, so they use the
        // last cached city code or the default.
        initConfig()
        getNoticeConfig()
        title.setLeftImage(R.mipmap.user_normal)
        title.setRightImage(R.mipmap.ic_combined)
        mViewBinding.viewModel = MainViewModel(activity)
        mViewBinding.menu?.let { it.viewModel = MainMenuViewModel(activity) }
        mViewBinding.usercenter.setScrimColor(0)
        initFragment()
        // A tap on the left icon opens the user drawer only for a logged-in user and otherwise
        // routes to login.
        title.addLeftEvent {
            if (checkLogin()) {
                mViewBinding.usercenter.openDrawer(Gravity.START)
            } else {
                go("login")
            }
        }
        title.addRightEventOnlyButton { go("navi_main") }
        mLocationClient = AMapLocationClient(activity)
        mLocationOption = AMapLocationClientOption()
        mLocationClient?.setLocationListener(this)
        mLocationOption?.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
        // Sets the first fix interval to 5000 ms, which onLocationChanged later raises.
        mLocationOption?.interval = 5000
        mLocationClient?.setLocationOption(mLocationOption)
        mLocationClient?.startLocation()
        initPromotions()
    }

    /**
     * The promotion request is skipped once PromotionsUtil has recorded that a dialog was shown.
     */
    fun initPromotions() {
        if (!PromotionsUtil.isShowed(activity)) {
            getPromotions()
        }
    }

    override fun onLocationChanged(location: AMapLocation?) {
        if (null == location) return
        // A fix at exactly 0,0 is treated as no position and ignored.
        if (location.latitude == 0.0 && location.longitude == 0.0) return
        // After the first valid fix the option's interval becomes 10 × 60 × 1000 = 600000 ms, i.e.
        // ten minutes.
        mLocationOption?.interval = (10 * 60 * 1000).toLong()
        // This cached city code is what initConfig and getPromotions send on their next run.
        Cache.get(activity).put("city_code", location.cityCode)
        if (isFirstIn) {
            val request = SaveBehaviorRequest()
            // The mobile number is attached only when a user is present, so an anonymous open is
            // still reported.
            user?.let { request.mobileNo = it.userInfo.mobileNo }
            val bean = SaveBehaviorRequest.BehaviorVosBean()
            bean.latitude = location.latitude
            bean.longitude = location.longitude
            bean.type = "open_app"
            bean.remark = "用户打开App"
            request.behaviorVos.add(bean)
            XApi<Any>(this)
                    .setRequest(Api.getInstance().service.saveBehavior(request))
                    .showLoading(false)
                    .onSuccess { isFirstIn = false }
                    .execute()
        }
    }

    fun getPromotions() {
        // Shows the loading indicator, unlike the other requests here, which run silently.
        XApiWithoutTemplate<TipsPromotion>(activity)
                .showLoading(true)
                .setRequest(Api.getInstance().service.getTipsPromotions(PromotionRequest(Cache.get(this).getAsString("city_code", "0571"))))
                .onSuccess {
                    // The shown flag is set only when a promotion came back, so an empty reply
                    // lets the next initPromotions ask again.
                    if (it.data != null) {
                        PromotionDialog(activity, it.data).show()
                        PromotionsUtil.setShowed(activity)
                    }
                }
                .execute()
    }

    fun getNoticeConfig() {

        XApiWithoutTemplate<SysConfig>(this)
                .setRequest(Api.getInstance().service.noticeConfig(NoticeConfigRequest("")))
                .onSuccess {

                    if (it.isSuccess()) {
                        // Both NOTICE and home_notice must be present, otherwise no marquee text
                        // is set and the absence is only logged.
                        if (it.configs.NOTICE != null && it.configs.NOTICE.home_notice != null) {

                            Log.i("homeMessage", "home message " + it.configs.NOTICE.home_notice.toString())
                            setHomeMessage(it.configs.NOTICE.home_notice.toString())
                            marqueeStart()

                        } else {
                            Log.i("homeMessage", "home message is null" )

                        }
                    }

                }
                .onFailure {

                }
                .showLoading(false)
                .execute()
    }

    private fun updateUser() {
        JPushInterface.getAlias(this, 1)
        if (checkLogin()) {
            // The current user is captured before the request, and the callback writes the fresh
            // info into that captured object.
            val user2 = user
            XApi<User.UserInfoBean>(activity)
                    .setRequest(Api.getInstance().service.getUserInfo(user!!.userInfo.mobileNo))
                    .onSuccess {

                        user2?.userInfo = it

                        // Caching the updated user under "user_cache" and then sending the RxBus
                        // event lets other listeners react to the refresh.
                        Cache.get(activity).put("user_cache", user2 as Serializable?)
                        RxBus.get().send(65536)
                    }
                    .onNotLogin {
                        // A not-logged-in reply drops the cached user, so later checks treat the
                        // user as logged out.
                        Cache.get(activity).remove("user_cache")
                    }
                    .showLoading(false)
                    .execute()
        }
    }

    private fun initConfig() {
        XApiWithoutTemplate<SysConfig>(this)
                .setRequest(if (checkLogin()) {
                    Api.getInstance().service.loginConfig(LoginConfigRequest(Cache.get(this).getAsString("city_code","0571")))
                } else {
                    Api.getInstance().service.notLoginConfig(NotLoginConfigRequest(Cache.get(this).getAsString("city_code","0571")))
                })
                .onSuccess {
                    if (it.isSuccess()) {
                        // The whole config is cached under "config" before any version check runs.
                        Cache.get(activity).put("config", it as Serializable?)
                        val localVersion = AppUtils.getAppVersionName(activity, "com.lorvetra.chuxing")
                        val onlineVersion = it.configs.APP_VERSION.latest
                        val minVersion = it.configs.APP_VERSION.minimum
                        // The minimum-version check comes first. When local is below both minimum
                        // and latest (e.g. local 2.0, min 2.1, latest 2.3), only the forced prompt
                        // appears.
                        if (AppUtils.compareVersion(minVersion, localVersion) > 0) {
                            //更新到minVersion
                            updateVersion(it.configs.APP_UPGRADE.url, "请升级到v" + it.configs.APP_VERSION.minimum + "或以上版本使用", true)
                        } else if (AppUtils.compareVersion(onlineVersion, localVersion) > 0) {
                            updateVersion(it.configs.APP_UPGRADE.url, "有新的版本可以升级了", false)
                        }
                    }
                }
                .onFailure {

                }
                .showLoading(false)
                .execute()
    }

    /**
     * Builds a download-only check that always re-downloads. For forced updates it registers a
     * force-update listener with an empty body.
     */
    private fun updateVersion(downloadUrl: String, content: String, force: Boolean) {
        builder = AllenVersionChecker
                .getInstance()
                .downloadOnly(crateUIDataMy(downloadUrl, content))
                .setForceRedownload(true)

        if (force) {
            builder?.setForceUpdateListener { }
        }
        builder?.executeMission(this)

    }

    private fun crateUIDataMy(downloadUrl: String, content: String): UIData {
        val uiData = UIData.create()
        uiData.setTitle("版本更新")
        uiData.setDownloadUrl(downloadUrl)
        uiData.setContent(content)
        return uiData
    }

    /**
     * Returns the same fragment instances held in the list rather than creating new ones, so the
     * list must stay in tab order.
     */
    class VpAdapter (private val fm: FragmentManager, private val data: List<Fragment>) : FragmentPagerAdapter(fm) {

        override fun getCount(): Int = data.size

        override fun getItem(position: Int): Fragment = data[position]
    }

    private fun initFragment() {


        fragments.add(mGoFragment)
        fragments.add(mFissionFragment)


        // The tab strip replaces whatever the title's middle container held and is centred in it.
        val container = title.findViewById<RelativeLayout>(R.id.title_mid_container)
        val navTab = layoutInflater.inflate(R.layout.main_tabhost, null)
        val navTabBinding = DataBindingUtil.bind<MainTabhostBinding>(navTab)
        container.removeAllViews()
        container.addView(navTab)
        val navTabParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        navTabParams.addRule(RelativeLayout.CENTER_IN_PARENT)
        navTab.layoutParams = navTabParams

        adapter = VpAdapter(supportFragmentManager, fragments)

        mViewBinding.mainVp.adapter = adapter

        mViewBinding.mainVp.currentItem = 0

        // The listener gets the tab view, its indicator line and the page count so it can track
        // swipes.
        mViewBinding.mainVp.addOnPageChangeListener(XPageChangeListener(navTab, navTabBinding!!.line, activity, fragments.size))

        // With two pages the limit is 1, so both fragments stay alive while the user swipes.
        mViewBinding.mainVp.offscreenPageLimit = fragments.size - 1


        // A tap on a tab selects its page and recolours both labels, green for the selected tab
        // and the third text colour for the other.
        RxView.clicks(navTabBinding.go)
                .subscribe {
                    mViewBinding.mainVp.currentItem = 0
                    navTabBinding.go.setTextColor(resources.getColor(R.color.lorvetra_green))
                    navTab.findViewById<TextView>(R.id.share).setTextColor(resources.getColor(R.color.textThird))
                }
        RxView.clicks(navTabBinding.share)
                .subscribe {
                    mViewBinding.mainVp.currentItem = 1
                    navTab.findViewById<TextView>(R.id.share).setTextColor(resources.getColor(R.color.lorvetra_green))
                    navTab.findViewById<TextView>(R.id.go).setTextColor(resources.getColor(R.color.textThird))
                }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate, where the base class's creation runs.
        setNeedImmerse(false)
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Each return to the screen refreshes the user, so a login or logout made elsewhere shows
        // up here.
        updateUser()
        initAvatar()
        // Location restarts here because onStop stops it. onDestroy releases the client for good.
        mLocationClient?.startLocation()
        // The drawer is closed on every resume, so coming back from a menu screen shows the pager.
        mViewBinding.usercenter.closeDrawer(Gravity.START)
        marqueeStart()

    }


    override fun onStop() {
        super.onStop()
        mLocationClient?.stopLocation()
    }

    override fun onDestroy() {
        super.onDestroy()
        mLocationClient?.onDestroy()
    }




    fun initAvatar () {
        // The avatar URL is rebuilt from the current user's mobile number each time, so the menu
        // image follows the logged-in account.
        val url = "${Api.server}/joymove/api/userImage/getIma.c?mobileNo=${user?.userInfo?.mobileNo}"
        mViewBinding.menu?.viewModel?.img?.set(Uri.parse(url))

    }
}
