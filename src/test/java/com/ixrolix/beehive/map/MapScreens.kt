package com.ixrolix.beehive.map

import android.Manifest
import android.view.View
import android.view.ViewGroup
import com.amap.api.maps.AMap
import com.ixrolix.beehive.Phone
import com.ixrolix.beehive.entity.Car
import com.ixrolix.beehive.entity.MarkStationData
import com.ixrolix.beehive.ui.SplashActivity
import com.ixrolix.beehive.ui.main.HomeActivity
import com.ixrolix.beehive.ui.main.fragment.HomeFragment
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The program's start: the splash opens the home screen (tab 0, the map), and what its map shows. */
object MapScreens {
    fun openHome(): HomeActivity {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        app.grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        Phone.idleFor(2500)
        val home = Robolectric.buildActivity(HomeActivity::class.java, app.nextStartedActivity).setup().get()
        Phone.idleFor(1500)
        return home
    }

    fun homeFragment(home: HomeActivity) =
        home.supportFragmentManager.findFragmentByTag(HomeFragment::class.java.name) as HomeFragment

    /** Ids of the single cars shown on the screen. */
    fun carsOnScreen(map: AMap) = map.mapScreenMarkers.mapNotNull { (it.`object` as? Car.CarDetail)?.carId }

    /** Station id to the ids of its cars, for the station markers shown on the screen. */
    fun stationsOnScreen(map: AMap) = map.mapScreenMarkers.mapNotNull { it.`object` as? Pair<*, *> }
        .associate { (it.first as Int) to (it.second as MarkStationData).carList.map { car -> car.carId } }

    /** The first view of [type] under this one. */
    fun <T : View> View.find(type: Class<T>): T? = when {
        type.isInstance(this) -> type.cast(this)
        this is ViewGroup -> (0 until childCount).asSequence().mapNotNull { getChildAt(it).find(type) }.firstOrNull()
        else -> null
    }
}
