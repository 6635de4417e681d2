package com.ixrolix.beehive.web

import android.Manifest
import android.content.Intent
import com.amap.api.maps.CameraUpdateFactory
import com.ixrolix.beehive.PhoneRunner
import com.ixrolix.beehive.Phone
import com.ixrolix.beehive.R
import com.ixrolix.beehive.entity.ParkChargeInfo
import com.ixrolix.beehive.ui.main.HomeActivity
import com.ixrolix.beehive.ui.main.fragment.ParkingFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/**
 * Job 49: parking lots and their charges. Nothing in the code shows ParkingFragment (the main screen creates
 * it but adds it nowhere); its view model takes the home screen as host, so it is shown there.
 */
@RunWith(PhoneRunner::class)
class ParkingTest {
    @Test
    fun mapShowsTheServedLotsAndATappedLotItsChargeAndDistance() {
        shadowOf(Phone.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val home = Phone.open<HomeActivity>(Intent(Phone.app, HomeActivity::class.java), 1000)
        val parking = ParkingFragment()
        home.supportFragmentManager.beginTransaction().add(R.id.fl_main, parking).commitNow()
        Phone.idleFor(1000)
        val binding = parking.binding
        binding.map.map.moveCamera(CameraUpdateFactory.zoomTo(13f)) // the user zooms out
        val markers = binding.map.map.mapScreenMarkers.filter { it.`object` is ParkChargeInfo.Park }
        assertEquals(listOf("西湖文化广场停车场", "武林银泰停车场"), markers.map { it.title })
        binding.map.map.performMarkerClick(markers[1])
        assertEquals("武林银泰停车场", binding.plate.text.toString())
        assertEquals("8元/小时", binding.free.text.toString())
        assertTrue(binding.distance.text.toString(), binding.distance.text.matches(Regex("距您\\d+米")))
    }
}
