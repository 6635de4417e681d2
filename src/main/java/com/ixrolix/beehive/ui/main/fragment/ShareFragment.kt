package com.ixrolix.beehive.ui.main.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixrolix.beehive.R
import com.ixrolix.beehive.base.activity.BaseCustomActivity
import com.ixrolix.beehive.base.fragment.DatabindingFragment
import com.ixrolix.beehive.databinding.FragmentShareBinding
import com.ixrolix.beehive.viewModel.main.ShareViewModel

/**
 * The package shop page of the long-term rental screen: banner and packages on offer.
 */
class ShareFragment : DatabindingFragment<FragmentShareBinding>() {

    var changeFragment: ChangeFragment? = null
    private var mViewModel: ShareViewModel? = null

    override fun getLayoutId(): Int = R.layout.fragment_share

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setNeedTitle(false)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun initView() {
        // The view model loads banner and packages as it is made.
        mViewModel = ShareViewModel(activity as BaseCustomActivity, this)
        mViewBinding.viewModel = mViewModel
    }

    /** Reloads banner and packages; before the page has a view there is nothing to reload. */
    fun refresh() {
        mViewModel?.refresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mViewModel = null
    }
}
