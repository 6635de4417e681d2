/*
 * Shows one of three child fragments in a single container, picked from a subscribed package
 * cached under "subscribed_package". When the fragment becomes visible, and on each resume, it
 * asks the server for the package. It then stores or removes the cached copy and picks the child
 * again. isMine records which side is on screen: false with the share fragment, true with the
 * vehicle fragment (state 1) or the distribution fragment. The children flip sides through the
 * ChangeFragment callback, and the layout does the same through toggleFragment, since this object
 * is bound as its viewModel.
 */
package com.ixrolix.beehive.ui.main.fragment

import android.annotation.SuppressLint
import android.databinding.ObservableBoolean
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixrolix.beehive.R
import com.ixrolix.beehive.base.activity.BaseCustomActivity
import com.ixrolix.beehive.base.fragment.DatabindingFragment
import com.ixrolix.beehive.base.mvvm.command.Command
import com.ixrolix.beehive.base.net.Api
import com.ixrolix.beehive.base.net.base.XApiWithoutTemplate
import com.ixrolix.beehive.databinding.FragmentFissionBinding
import com.ixrolix.beehive.entity.SubscribedPackage
import com.ixrolix.beehive.requestEntity.BaseRequest
import com.ixrolix.beehive.ui.rental.FissionActivity
import com.ixrolix.beehive.util.Cache
import com.ixrolix.beehive.util.RxUtil
import com.trello.rxlifecycle2.components.support.RxFragment
import io.reactivex.functions.Action
import java.io.Serializable

class FissionFragment : DatabindingFragment<FragmentFissionBinding>(), ChangeFragment {

    /**
     * The same three instances are reused on every swap, so refresh calls act on whichever one is
     * attached.
     */
    private var mShareFragment = ShareFragment()
    private var mVehicleFragment = VehicleFragment()
    private var mDistributionFragment = DistributionFragment()

    /**
     * True while the vehicle or distribution fragment is shown, false while the share fragment is
     * shown.
     */
    var isMine = ObservableBoolean(true)
    /**
     * Mirrors the last server reply: true only for result "10000".
     */
    var isSubscribed = ObservableBoolean(false)

    override fun onChangeFragment() {
        changeFragment()
    }

    /**
     * Flips sides: share goes to vehicle or distribution, and those go back to share.
     */
    fun changeFragment() {
        if (isMine.get()) {
            replaceFragment(mShareFragment)
            isMine.set(false)
        } else {
            // Reads the cached package, which must already be cached for this branch to work.
            if (getSubscribedPackage().state == 1) {
                replaceFragment(mVehicleFragment)
            } else {
                replaceFragment(mDistributionFragment)
            }
            isMine.set(true)
        }
    }

    override
    fun initView() {
        mViewBinding.viewModel = this
        // Gives each child a back reference, so its onChangeFragment call reaches changeFragment
        // here.
        mShareFragment.changeFragment = this
        mDistributionFragment.changeFragment = this
        mVehicleFragment.changeFragment = this
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Cache.get(activity) and the fragment manager need an attached activity, so an early
        // visibility hint is ignored.
        if (isVisibleToUser && activity != null) {
            initFragment()
            updateSubscribedPackage()
        }
    }

    private fun initFragment() {
        if (hasSubscribedPackage()) {
            if (getSubscribedPackage().state == 1) {
                replaceFragment(mVehicleFragment)
                mVehicleFragment.refresh()
            } else {
                replaceFragment(mDistributionFragment)
            }
            isMine.set(true)
        } else {
            replaceFragment(mShareFragment)
            mShareFragment.refresh()
            isMine.set(false)
        }
    }


    override
    fun onResume() {
        super.onResume()
        updateSubscribedPackage()
    }

    /**
     * The data binding version of changeFragment, with the same branching, so the layout can
     * trigger a swap.
     */
    var toggleFragment = Command<Void>(Action {
        if (isMine.get()) {
            replaceFragment(mShareFragment)
            isMine.set(false)
        } else {
            if (getSubscribedPackage().state == 1) {
                replaceFragment(mVehicleFragment)
            } else {
                replaceFragment(mDistributionFragment)
            }
            isMine.set(true)
        }
    })

    private fun updateSubscribedPackage() {
        // Binds the request to the activity's lifecycle with no loading indicator; the activity
        // cast fails if the host is not a BaseCustomActivity.
        XApiWithoutTemplate(activity as BaseCustomActivity)
                .setRequest(Api.instance.service.getSubscribedPackage(BaseRequest())
                        .compose(RxUtil.bindLife((activity as BaseCustomActivity)))).showLoading(false)
                .onSuccess { subscribedPackage ->
                    activity ?: return@onSuccess
                    // Only "10000" keeps a package in the cache; every other result clears it, so
                    // hasSubscribedPackage turns false.
                    when (subscribedPackage.result) {
                        "10000" -> {
                            //请求成功
                            Cache.get(activity).put("subscribed_package", subscribedPackage.subscribedPackage as Serializable)
                            isSubscribed.set(true)
                            // Refreshes the next-use time only when the package's state is 1, the
                            // case where the vehicle fragment is chosen.
                            if (hasSubscribedPackage() && getSubscribedPackage().state == 1) {
                                mVehicleFragment.refreshNextUseTime()
                            }
                        }
                        "10002" -> {
                            //请求成功  查无订阅套餐
                            isSubscribed.set(false)
                            Cache.get(activity).remove("subscribed_package")
                        }
                        else -> {
                            isSubscribed.set(false)
                            Cache.get(activity).remove("subscribed_package")
                        }
                    }
                    // Runs for every result, so the visible child always matches the cache; for
                    // example, "10002" removes the package, so the share fragment is shown and
                    // isMine becomes false.
                    initFragment()
                }.execute()
    }

    @SuppressLint("CommitTransaction")
    private fun replaceFragment(fragment: RxFragment) {
        // commitAllowingStateLoss lets a network callback that arrives after the state is saved
        // commit without throwing; with no fragment manager, the call does nothing.
        fragmentManager?.beginTransaction()
                ?.replace(com.lorvetra.chuxing.R.id.content, fragment)
                ?.commitAllowingStateLoss()
    }

    override
    fun getLayoutId(): Int {
        return R.layout.fragment_fission
    }

    fun hasSubscribedPackage(): Boolean {
        return Cache.get(activity).getAsObject("subscribed_package") != null
    }

    override
    fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setNeedTitle(false)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * The cast to a non-null type throws when nothing is cached, so callers check
     * hasSubscribedPackage first or rely on isMine being true.
     */
    private fun getSubscribedPackage(): SubscribedPackage.Package {
        return Cache.get(activity)
                .getAsObject("subscribed_package") as SubscribedPackage.Package
    }
}
