/*
 * Backs the share screen by fetching banner promotions and packages for the cached city code,
 * tracking subscription state and exposing commands for banner clicks and a fragment switch.
 * refresh runs the banner and package requests and is triggered once by init, while
 * updateSubscribedPackage runs only when called. Banner data lives in two parallel lists,
 * promotions and imgPaths, whose shared order lets a banner index find its promotion.
 */
package com.ixrolix.beehive.viewModel.main

import android.databinding.ObservableArrayList
import android.databinding.ObservableBoolean
import android.databinding.ObservableField
import android.text.TextUtils
import com.chenenyu.router.Router
import com.ixrolix.beehive.base.activity.BaseCustomActivity
import com.ixrolix.beehive.base.mvvm.command.Command
import com.ixrolix.beehive.base.net.Api
import com.ixrolix.beehive.base.net.base.XApiWithoutTemplate
import com.ixrolix.beehive.common.extension.isSuccess
import com.ixrolix.beehive.common.extension.showError
import com.ixrolix.beehive.entity.Package
import com.ixrolix.beehive.entity.Promotion
import com.ixrolix.beehive.requestEntity.BaseRequest
import com.ixrolix.beehive.requestEntity.PromotionRequest
import com.ixrolix.beehive.ui.main.fragment.ShareFragment
import com.ixrolix.beehive.util.Cache
import com.ixrolix.beehive.util.RxUtil
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

class ShareViewModel(private val mActivity: BaseCustomActivity, private val mFragment: ShareFragment) {
    /**
     * Observed by the banner; it is always replaced with a new list rather than mutated.
     */
    val images: ObservableField<ArrayList<String>> = ObservableField(ArrayList())
    private val imgPaths: ArrayList<String> = ArrayList()

    val cars = ObservableArrayList<Package.Detail>()

    fun checkBanner() {


        XApiWithoutTemplate(mActivity)
                .showLoading(false)
                .setRequest(Api.instance.service.getPromotions(PromotionRequest(Cache.get(mActivity).getAsString("city_code", "0571"))))
                .onSuccess {
                    if (it.isSuccess()) {
                        // Only entries with promotionTitleType "0" become banners; promotions and
                        // imgPaths are rebuilt from the same filtered list, so position i in one
                        // matches position i in the other.
                        val filter = it.promotions.filter {
                            it.promotionTitleType == "0"
                        }
                        promotions.clear()
                        promotions.addAll(filter)
                        imgPaths.clear()
                        filter.forEach { imgPaths.add(it.promotionTitle) }
                        // A copy is handed over so the field receives a new instance, not the
                        // imgPaths list that the next response clears and refills.
                        images.set(ArrayList(imgPaths))
                    } else {
                        imgPaths.clear()
                        images.set(ArrayList(imgPaths))
                    }

                }.execute()
    }

    var isSubscribed = ObservableBoolean(false)

    fun updateSubscribedPackage() {
        XApiWithoutTemplate(mActivity)
                .setRequest(Api.instance.service.getSubscribedPackage(BaseRequest()).compose(RxUtil.bindLife(mActivity)))
                .showLoading(false)
                .onSuccess {
                    // Only result "10000" marks a subscription; "10002" and every other result set
                    // false.
                    when (it.result) {
                        "10000" -> {
                            isSubscribed.set(true)
                        }

                        "10002" -> {

                            isSubscribed.set(false)
                        }
                        else -> {

                            isSubscribed.set(false)
                        }
                    }
                }.execute()
    }

    fun checkPackage() {

        val cityCode = Cache.get(mActivity).getAsString("city_code", "0571")

        XApiWithoutTemplate(mActivity)
                .setRequest(Api.instance.service.getPackages(cityCode))
                .showLoading(false)
                .onSuccess {
                    // On success the cars list is replaced wholesale; on failure it keeps its old
                    // contents and the server's errMsg is shown.
                    if (it.isSuccess()) {
                        cars.clear()
                        cars.addAll(it.types)
                    } else {
                        showError(mActivity, it.errMsg)
                    }
                }.execute()

    }

    fun refresh() {
        checkBanner()
        checkPackage()
    }

    val promotions: ArrayList<Promotion.Data> = ArrayList()
    /**
     * promotions holds the banner items alone, so the index points into it. An empty promotionContent means there is no
     * link, so the click does nothing.
     */
    val bannerClickCommand = Command(Consumer<Int> {
        if (TextUtils.isEmpty(promotions[it].promotionContent)) return@Consumer
        Router.build("webBrowser").with("url", promotions[it].promotionContent).go(mActivity)
    })

    /**
     * promotions and the other fields are declared above this block, and Kotlin runs initializers
     * in declaration order, so they exist before refresh uses them.
     */
    init {
        refresh()
    }

    /**
     * If the fragment's changeFragment listener is null, the ?. call skips it and the command does
     * nothing.
     */
    val jumpCommand = Command<Void>(Action {
        mFragment.changeFragment?.onChangeFragment()
    })
}
