/*
 * Opens a station's panel and details screen from the home map and checks what they show.
 * openStation logs in, opens the map, clicks the marker stored in homeMapMarkers under "station"
 * plus the id, and waits for the GoFragment panel. It then taps the panel's more button and
 * returns both views, so a test can check the panel and the details screen. A change to the
 * server's cars, such as StandInServer.drive, is made before openStation so that the screens
 * opened afterwards reflect it.
 */
package com.ixrolix.beehive.map

import android.support.v4.app.DialogFragment
import android.view.View
import android.widget.TextView
import com.ixrolix.beehive.Phone
import com.ixrolix.beehive.PhoneRunner
import com.ixrolix.beehive.R
import com.ixrolix.beehive.common.extension.homeMapMarkers
import com.ixrolix.beehive.server.StandInServer
import com.ixrolix.beehive.ui.main.HomeActivity
import com.ixrolix.beehive.ui.main.StationDetailActivity
import com.ixrolix.beehive.ui.main.fragment.GoFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 14: a station marker's panel, the station's details and navigation to it in a map app. */
@RunWith(PhoneRunner::class)
class StationDetailTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /** Logged in, taps the station's marker on the home map and its panel's "more"; returns the panel's view and the details screen. */
    private fun openStation(stationId: Int): Pair<View, StationDetailActivity> {
        Phone.loginAs("13800000001", "123456")
        val home: HomeActivity = MapScreens.openHome()
        // The !! fails straight away if the map holds no marker for that station id.
        MapScreens.homeFragment(home).mMap.performMarkerClick(homeMapMarkers["station$stationId"]!!)
        Phone.idleFor(1500)
        // single requires exactly one GoFragment among the home screen's fragments.
        val panel = home.supportFragmentManager.fragments.filterIsInstance<GoFragment>().single().requireView()
        Phone.tap(panel.findViewById<View>(R.id.iv_drag_station_more), 0)
        val station = Phone.opened(StationDetailActivity::class.java, 0)
        return panel to station
    }

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    @Test
    fun stationShowsItsNameAddressAndCarsAndNavigationSaysNoMapAppIsInstalled() {
        val (panel, station) = openStation(1)
        assertEquals("西湖文化广场站", text(panel, R.id.tv_drag_park_name))
        val page = station.window.decorView
        assertEquals("西湖文化广场站", text(page, R.id.tv_park_name))
        assertEquals("杭州市下城区西湖文化广场地下停车场", text(page, R.id.tv_park_address))
        assertEquals("1", text(page, R.id.tv_last_car))
        assertEquals("9", text(page, R.id.tv_last_position))
        assertEquals("免费停车场", text(page, R.id.tv_park_fee_type))

        Phone.tap(page.findViewById<View>(R.id.ll_nav), 300)
        // The navigation choices open as a DialogFragment found by its "bottom_dialog" tag.
        val dialog = station.supportFragmentManager.findFragmentByTag("bottom_dialog") as DialogFragment
        Phone.tap(dialog.view!!.findViewById<View>(R.id.tv_gaode_nav), 300)
        assertEquals("请下载高德地图", Phone.lastToast())
        // With no map app installed, choosing it only shows a toast and starts no activity.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun stationWithNoCarsSaysSoAndShowsNone() {
        // the Wulin station's only car has been driven away
        StandInServer.drive("C003", 2.0, 30.2650, 120.1750)
        val (panel, station) = openStation(2)
        // The panel's empty-station label becomes visible.
        assertEquals(View.VISIBLE, panel.findViewById<View>(R.id.tv_station_empty).visibility)
        val page = station.window.decorView
        assertEquals("武林广场站", text(page, R.id.tv_park_name))
        // The details screen's car count drops to 0.
        assertEquals("0", text(page, R.id.tv_last_car))
        assertEquals("2", text(page, R.id.tv_last_position))
        assertEquals("取车费用5.0元", text(page, R.id.tv_park_fee))
    }
}
