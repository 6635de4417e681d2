/*
 * Sets up a full-screen host for ParkSettingsFragment. It sets the content view, injects stationId
 * and gives the screen a transparent status bar with dark icons and keyboard handling. It then
 * empties the shared parkSettingsMapMarkers collection and adds the fragment.
 */
package com.ixrolix.beehive.ui.rental

import android.os.Bundle
import com.chenenyu.router.Router
import com.chenenyu.router.annotation.InjectParam
import com.chenenyu.router.annotation.Route
import com.ixrolix.beehive.R
import com.ixrolix.beehive.base.activity.BaseCustomActivity
import com.ixrolix.beehive.common.extension.parkSettingsMapMarkers
import com.ixrolix.beehive.ui.main.fragment.ParkSettingsFragment
import com.gyf.immersionbar.ImmersionBar

@Route(value = ["parking_settings"])
class ParkSettingsActivity : BaseCustomActivity() {

    @InjectParam
    var stationId = -1

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_park_settings)

        Router.injectParams(this)

        ImmersionBar.with(this).keyboardEnable(true).statusBarDarkFont(true, 0.2f).transparentStatusBar().init()

        // Cleared before the fragment is created so markers left by an earlier instance do not
        // appear on the new map.
        parkSettingsMapMarkers.clear()

        supportFragmentManager
            .beginTransaction()
            .replace(R.id.fl_content, ParkSettingsFragment())
            .commitAllowingStateLoss()

    }

}
