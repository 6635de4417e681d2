/*
 * Waiting-screen fragment without a title bar. Its only behaviour is forwarding a tap on the
 * person-car row to changeFragment.
 */
package com.ixrolix.beehive.ui.main.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixrolix.beehive.R
import com.ixrolix.beehive.base.fragment.DatabindingFragment
import com.ixrolix.beehive.databinding.FragmentWaitForDistributionBinding

/**
 * Shown while a subscribed package waits for its car; the person-car row goes back to the shop.
 */
class DistributionFragment : DatabindingFragment<FragmentWaitForDistributionBinding>() {

    /**
     * Set by the owner after creation; while it is null, the safe call makes the tap do nothing.
     */
    var changeFragment: ChangeFragment? = null

    override fun getLayoutId(): Int = R.layout.fragment_wait_for_distribution

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Set before super.onCreateView runs, so the view is built without a title.
        setNeedTitle(false)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun initView() {
        mViewBinding.llPersonCar.setOnClickListener { changeFragment?.onChangeFragment() }
    }
}
