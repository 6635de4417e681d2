package com.ixrolix.beehive.map

import android.widget.TextView
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.MapView
import com.amap.api.maps.model.LatLng
import com.chenenyu.router.Router
import com.ixrolix.beehive.Phone
import com.ixrolix.beehive.PhoneRunner
import com.ixrolix.beehive.R
import com.ixrolix.beehive.common.extension.GlobalData
import com.ixrolix.beehive.ui.NavigationActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/** Job 15: in-app walking navigation from my position to a car, opened by its route as the car screens open it. */
@RunWith(PhoneRunner::class)
class NavigationTest {
    @Test
    fun navigationShowsTheWalkingRouteToTheCar() {
        val home = MapScreens.openHome()
        val car = GlobalData.instance.getCarDetailById("C001")!!
        val start = GlobalData.instance.myLatLng!!
        val end = LatLng(car.latitude, car.longitude)
        Router.build("navigation").with("startLatLng", start).with("endLatLng", end).go(home)
        val nav = Phone.opened(NavigationActivity::class.java, 500)

        // two straight legs: along my parallel, then along the car's meridian
        val corner = LatLng(start.latitude, end.longitude)
        val metres = AMapUtils.calculateLineDistance(start, corner) + AMapUtils.calculateLineDistance(corner, end)
        val minutes = (Math.round(metres / 1.2) + 59) / 60
        assertEquals("步行${metres.toInt()}米，约${minutes}分钟", nav.findViewById<TextView>(R.id.tv_route).text.toString())
        // the map shows the whole route
        val camera = nav.findViewById<MapView>(R.id.map).map.cameraPosition.target
        assertEquals((start.latitude + end.latitude) / 2, camera.latitude, 1e-4)
        assertEquals((start.longitude + end.longitude) / 2, camera.longitude, 1e-4)
    }
}
