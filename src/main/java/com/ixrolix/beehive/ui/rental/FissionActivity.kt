/*
 * Hosts FissionFragment in fl_content under a green title bar with a fixed title; the activity
 * itself holds no other state.
 */
package com.ixrolix.beehive.ui.rental

import android.util.Log
import com.chenenyu.router.annotation.Route
import com.ixrolix.beehive.R
import com.ixrolix.beehive.base.activity.BaseNoBindTitleActivity
import com.ixrolix.beehive.ui.main.fragment.FissionFragment

@Route("fission")
class FissionActivity : BaseNoBindTitleActivity() {
    override fun initView() {

        clearBgTitle(R.color.lorvetra_green)

        // commitAllowingStateLoss lets the swap go through even after state was saved, at the cost
        // of losing it on restore.
        supportFragmentManager.beginTransaction()
                .replace(R.id.fl_content, FissionFragment())
                .commitAllowingStateLoss()
    }

    override fun onDestroy() {
        super.onDestroy()

        Log.i("rxxiaobai", "xiaobai onDestroy")
    }

    override fun getLayoutId(): Int = R.layout.activity_fission

    override fun getTitleName() = "长租车辆"

}
