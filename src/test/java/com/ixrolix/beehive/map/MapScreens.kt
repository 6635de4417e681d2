package com.ixrolix.beehive.map

import android.Manifest
import android.content.Intent
import com.amap.api.maps.AMap
import com.ixrolix.beehive.Phone
import com.ixrolix.beehive.entity.Car
import com.ixrolix.beehive.entity.MarkStationData
import com.ixrolix.beehive.ui.SplashActivity
import com.ixrolix.beehive.ui.main.HomeActivity
import com.ixrolix.beehive.ui.main.fragment.HomeFragment
import org.robolectric.Shadows.shadowOf

/** The program's start: the splash opens the home screen (tab 0, the map), and what its map shows. */
object MapScreens {
    fun openHome(): HomeActivity {
        shadowOf(Phone.app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        Phone.open<SplashActivity>(Intent(Phone.app, SplashActivity::class.java), 5500)
        return Phone.opened(HomeActivity::class.java)
    }

    fun homeFragment(home: HomeActivity) =
        home.supportFragmentManager.findFragmentByTag(HomeFragment::class.java.name) as HomeFragment

    /** Ids of the single cars shown on the screen. */
    fun carsOnScreen(map: AMap) = map.mapScreenMarkers.mapNotNull { (it.`object` as? Car.CarDetail)?.carId }

    /** Station id to the ids of its cars, for the station markers shown on the screen. */
    fun stationsOnScreen(map: AMap) = map.mapScreenMarkers.mapNotNull { it.`object` as? Pair<*, *> }
        .associate { (it.first as Int) to (it.second as MarkStationData).carList.map { car -> car.carId } }
}
