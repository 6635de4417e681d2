/*
 * Shows one tab per car type returned by the card list request, each tab hosting a CpGoodsFragment
 * that receives its car type through its arguments. initView starts the request, and on success
 * the pages are built, attached to the view pager through the child fragment manager and bound to
 * the tab strip. When the hosting VipActivity holds a selected car type, the matching tab is
 * preselected. The host must be a VipActivity, since the request helper and the preselection both
 * cast the activity to it.
 */
package com.ixrolix.beehive.ui.main.personal.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixrolix.beehive.R
import com.ixrolix.beehive.base.fragment.BaseFragment
import com.ixrolix.beehive.base.net.Api
import com.ixrolix.beehive.base.net.base.XApi
import com.ixrolix.beehive.requestEntity.BaseRequest
import com.ixrolix.beehive.ui.main.personal.VipActivity
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems
import kotlinx.android.synthetic.main.fragment_card.*

class CardFragment : BaseFragment() {
    companion object {
        @JvmStatic
        fun newInstance(): CardFragment = CardFragment()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Clears the base fragment's needTitle flag before the base onCreateView runs.
        needTitle = false
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initView() {
        // The pager has no adapter and no tabs until this request succeeds.
        getCpCarList()
    }
    fun getCpCarList(){
        XApi(activity as VipActivity)
                .setRequest(Api.instance.service.getCpCarList(BaseRequest()))
                .showLoading(true)
                .onSuccess { list ->
                    val pages = FragmentPagerItems(activity)
                    for (carBean in list){
                        // Each tab is titled with typeDes, and the "car_type" key is what each
                        // CpGoodsFragment receives, so the key must match what that fragment
                        // reads.
                        pages.add(FragmentPagerItem.of(carBean.typeDes, CpGoodsFragment::class.java, Bundle().apply {
                            putString("car_type",carBean.carType)
                        }))
                    }
                    // Uses childFragmentManager because the pages are nested inside this fragment.
                    val adapter = FragmentPagerItemAdapter(
                            childFragmentManager, pages
                    )
                    viewpage.adapter = adapter
                    // The strip is bound only after the adapter is assigned, because it builds its
                    // tabs from the pager's adapter.
                    stl_main.setViewPager(viewpage)
                    // Preselect the tab of the car type chosen in the activity
                    if (!TextUtils.isEmpty((activity as VipActivity).selectCarType)){
                        // Tab positions equal list positions because pages were added in list
                        // order. For types A, B and C with B selected, the index is 1. If no type
                        // matches, the index is -1.
                        val index = list.indexOfFirst {
                            it.carType == (activity as VipActivity).selectCarType
                        }
                        viewpage.currentItem = index
                    }
                }
                .execute()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_card
    }
}
