/*
 * Personal-centre fragment without a title bar. It binds a MainMenuViewModel built on the host
 * activity and asks that model to refresh each time the fragment is shown again.
 */
package com.ixrolix.beehive.ui.main.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixrolix.beehive.R
import com.ixrolix.beehive.base.activity.BaseCustomActivity
import com.ixrolix.beehive.base.fragment.DatabindingFragment
import com.ixrolix.beehive.databinding.MainMenuBinding
import com.ixrolix.beehive.viewModel.main.MainMenuViewModel

/**
 * Tab 1 of the home screen: the personal centre, shown only to a logged-in user.
 */
class MeFragment : DatabindingFragment<MainMenuBinding>() {
    override fun getLayoutId() = R.layout.main_menu

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setNeedTitle(false)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun initView() {
        // The cast means the host must be a BaseCustomActivity; any other host throws
        // ClassCastException here.
        mViewBinding.viewModel = MainMenuViewModel(activity as BaseCustomActivity)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Runs on hide and show toggles, not on first attach; the safe call skips the refresh
        // while no view model is bound.
        if (!hidden) mViewBinding.viewModel?.refresh()
    }
}
