/*
 * Drives a home screen's two promotion banners, its notice message and its navigation buttons.
 * Building the model starts the bottom-banner request and the notice request, while the top banner
 * loads only when outside code calls checkBanner with a city code. Each banner keeps a private
 * list of promotion data next to a bound list of image strings filled in the same order. A banner
 * click reports a position, and that position looks up the matching promotion's content. Outside
 * code writes latitude and longitude, and the charging command reads them.
 */
package com.ixrolix.beehive.viewModel.main

import android.app.Activity
import android.databinding.ObservableArrayList
import android.databinding.ObservableList
import android.text.TextUtils
import android.util.Log

import com.chenenyu.router.Router
import com.ixrolix.beehive.base.activity.BaseActivity
import com.ixrolix.beehive.base.mvvm.command.Command
import com.ixrolix.beehive.base.net.Api
import com.ixrolix.beehive.base.net.base.XApiWithoutTemplate
import com.ixrolix.beehive.common.dialog.DevelopDialog
import com.ixrolix.beehive.common.extension.isSuccess
import com.ixrolix.beehive.common.extension.setHomeMessage
import com.ixrolix.beehive.entity.Promotion
import com.ixrolix.beehive.entity.SysConfig
import com.ixrolix.beehive.requestEntity.NoticeConfigRequest
import com.ixrolix.beehive.requestEntity.PromotionRequest
import com.ixrolix.beehive.requestEntity.PromotionsRequest
import com.ixrolix.beehive.util.AlertUtil
import com.ixrolix.beehive.util.Cache

import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

import me.tatarka.bindingcollectionadapter2.ItemBinding

class NaviMainModel(private val mActivity:BaseActivity<*>) {
    /**
     * Both start at 0.0 and only outside code changes them; toWebChargeCommand reads 0.0 for both
     * as "no location yet".
     */
    var latitude=0.0
    var longitude=0.0
    /**
     * The bound banner views read these observable lists; each entry is the promotionTitle of the
     * promotion at the same index.
     */
    val images = ObservableArrayList<String>()
    val bottomImages = ObservableArrayList<String>()
    /**
     * These lists back the top and bottom banners; the click commands index into them by banner
     * position.
     */
    private val promotions=ArrayList<Promotion.Data>()
    private val promotionBottoms=ArrayList<Promotion.Data>()
    private val imgPaths=ArrayList<String>()
    private val imgBottoms=ArrayList<String>()
    /**
     * Bound item list; each element is drawn through itemView below.
     */
    val mItemViewModels: ObservableList<ItemNaviPromotionViewModel> = ObservableArrayList()
    // 6 is the generated BR id of the item variable
    val itemView: ItemBinding<ItemNaviPromotionViewModel> = ItemBinding.of<ItemNaviPromotionViewModel>(6, com.ixrolix.beehive.R.layout.item_navi_promotion)
    /**
     * Both requests start as soon as the model is built, before any call to checkBanner.
     */
    init {
        getPromotions()
        getNoticeConfig()
    }
    /**
     * Each command wraps an Action or Consumer that runs when the bound view fires it.
     */
    val toMainCommand = Command<Void>(Action {
        Router.build("home").go(mActivity)
    })
    val toWebChargeCommand = Command<Void>(Action {
        // Nothing opens unless checkAndLogin returns true.
        if (mActivity.checkAndLogin()){
            // The check blocks only when both values are exactly 0.0; latitude 30.2 with longitude
            // 0.0 still opens the charging page.
            if (latitude==0.0&&longitude==0.0){
                AlertUtil.getInstance().getToast(mActivity as Activity,"定位获取中，请稍后重试").start()
            }else{
                Router.build("web_charge").with("longitude",longitude).with("latitude",latitude).go(mActivity)
            }
        }
    })
    val clickUnableFunction = Command<Void>(Action {
        DevelopDialog(mActivity).show()
    })
    /**
     * The Consumer gets the clicked banner position. Position 1 opens
     * promotions[1].promotionContent in webBrowser. Null or empty content does nothing, because
     * TextUtils.isEmpty is true for both.
     */
    val bannerClickCommand=Command<Int>(Consumer { integer ->
        if (!TextUtils.isEmpty(promotions[integer].promotionContent)){
            Router.build("webBrowser").with("url",promotions[integer].promotionContent).go(mActivity)
        }
    })
    /**
     * This works the same as bannerClickCommand, but it reads promotionBottoms for the bottom
     * banner.
     */
    val bannerBottomClickCommand=Command<Int>(Consumer { integer ->
        if (!TextUtils.isEmpty(promotionBottoms[integer].promotionContent)){
            Router.build("webBrowser").with("url",promotionBottoms[integer].promotionContent).go(mActivity)
        }
    })

    /**
     * Requests promotions for cityCode with no loading indicator. On success it keeps only items
     * whose promotionTitleType is "0" and refills images from their titles.
     */
    fun checkBanner(cityCode:String){
        Cache.get(mActivity).getAsString("city_code","0571")
        XApiWithoutTemplate<Promotion>(mActivity as Activity)
                .showLoading(false)
                .setRequest(Api.getInstance().service.getPromotions(PromotionRequest(cityCode,0,2,null)))
                .onSuccess { it: Promotion ->
                    if (it.isSuccess){
                        // Each list is cleared before it is refilled, so a repeat call replaces
                        // the banner instead of appending to it.
                        promotions.clear()
                        promotions.addAll(it.promotions.filter { it.promotionTitleType=="0" })
                        // promotions keeps only type "0" items, so positions line up with images.
                        imgPaths.clear()
                        images.clear()
                        promotions.forEach { imgPaths.add(it.promotionTitle) }
                        images.addAll(imgPaths)
                    }else{
                        imgPaths.clear()
                        images.addAll(imgPaths)
                    }
                }
                .execute()
    }
    /**
     * Fills the bottom banner for the "home_down" position, using the cached city_code and falling
     * back to "0571".
     */
    private fun getPromotions(){
        XApiWithoutTemplate<Promotion>(mActivity as Activity)
                .setRequest(Api.getInstance().service.getPromotionsWithLocation(PromotionsRequest(Cache.get(mActivity).getAsString("city_code","0571"),"home_down")))
                .onSuccess { it: Promotion ->
                    if (it.isSuccess){
                        promotionBottoms.clear()
                        promotionBottoms.addAll(it.promotions)
                        it.promotions.forEach { imgBottoms.add(it.promotionTitle) }
                        bottomImages.addAll(imgBottoms)
                    }else{
                        bottomImages.clear()
                        bottomImages.addAll(imgBottoms)
                    }
                }
                .execute()
    }
    /**
     * On success it passes home_notice to setHomeMessage when it exists. Failures are swallowed,
     * and no loading indicator is shown.
     */
    fun getNoticeConfig(){
        XApiWithoutTemplate<SysConfig>(mActivity as Activity)
                .setRequest(Api.getInstance().service.noticeConfig(NoticeConfigRequest("")))
                .onSuccess { it: SysConfig ->
                    if (it.isSuccess){
                        // NOTICE is checked before its field is read, so an absent section only
                        // logs.
                        if (it.configs.NOTICE!=null&&it.configs.NOTICE.home_notice!=null){
                            Log.i("homeMessage","home message "+it.configs.NOTICE.home_notice)
                            setHomeMessage(it.configs.NOTICE.home_notice)
                        }else{
                            Log.i("homeMessage","home message is null")

                        }
                    }
                }
                .onFailure { _: Throwable ->

                }
                .showLoading(false)
                .execute()
    }


}
