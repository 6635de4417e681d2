/*
 * Shows the points screen: the layout is bound to an IntegralViewModel built with this activity,
 * the back button exits and the history button routes to "integralExchangeHistory".
 */
package com.ixrolix.beehive.ui.main.personal.wallet.integral

import android.os.Bundle
import com.chenenyu.router.annotation.Route
import com.ixrolix.beehive.R
import com.ixrolix.beehive.base.activity.BaseActivity
import com.ixrolix.beehive.databinding.ActivityIntegralBinding
import com.ixrolix.beehive.viewModel.main.personal.IntegralViewModel

@Route(value = ["integral"])
class IntegralActivity : BaseActivity<ActivityIntegralBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_integral

    /**
     * Both flags are set before super.onCreate so they already hold when the base onCreate runs;
     * the layout supplies its own back button.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setNeedTitle(false)
        setNeedImmerse(false)
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        mViewBinding.viewModel = IntegralViewModel(this)

        mViewBinding.back.setOnClickListener {
            exit()
        }

        mViewBinding.history.setOnClickListener {
            go("integralExchangeHistory")
        }
    }
}
