/*
 * Checks the car map while a trip on C001 runs. The first test advances the server clock 15
 * minutes and reads the time and fee on the map. It then taps unlock, lock and find-car, checking
 * each toast and the car's unlocked or lastCommand field on the server. The second test taps a
 * park marker, confirms it in ParkSettingsActivity and checks the order's stopParkId.
 */
package com.ixrolix.beehive.rental

import android.widget.TextView
import com.ixrolix.beehive.Phone
import com.ixrolix.beehive.PhoneRunner
import com.ixrolix.beehive.R
import com.ixrolix.beehive.common.extension.goMapMarkersPark
import com.ixrolix.beehive.server.StandInServer
import com.ixrolix.beehive.ui.rental.ParkSettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** Jobs 12 and 13: the running trip on the car map, its controls, and the chosen return station. */
@RunWith(PhoneRunner::class)
class TripTest {

    @Test
    fun timeCostAndControlsOfTheRunningTrip() {
        Renter.tripStarted("C001", "EV1-M")
        StandInServer.advanceMinutes(15)
        val go = Renter.openCarMap()
        val root = go.requireView()
        val view = Phone.texts(root)
        // the server's fee after 15 minutes and some seconds: 16 started minutes at 0.5 yuan and the first hour's base fee of 5
        assertTrue(view.toString(), view.any { it.startsWith("已租用") } && view.contains("费用 13.0 元"))
        Phone.find(root, "浙A·D1001")
        Phone.find(root, "结束用车")
        Phone.tap(root, "开锁")
        assertEquals("开锁成功", Phone.lastToast())
        // Each control changes the car record on the server, read back through Renter.car.
        assertTrue(Renter.car("C001")["unlocked"].asBoolean)
        Phone.tap(root, "锁车")
        assertEquals("锁车成功", Phone.lastToast())
        assertFalse(Renter.car("C001")["unlocked"].asBoolean)
        Phone.tap(root, "寻车", 1500)
        assertEquals("车辆正在闪灯鸣笛", Phone.lastToast())
        assertEquals("blow", Renter.car("C001")["lastCommand"].asString)
    }

    @Test
    fun aParkTappedDuringTheTripBecomesTheReturnStation() {
        Renter.tripStarted("C001", "EV1-M")
        val go = Renter.openCarMap()
        // goMapMarkersPark is keyed by park id; tapping park2 must set stopParkId 2 on the order.
        go.mMap.performMarkerClick(goMapMarkersPark["park2"]!!)
        val settings = Phone.opened(ParkSettingsActivity::class.java, 500)
        assertEquals("杭州市下城区武林广场东侧", settings.findViewById<TextView>(R.id.park_address).text.toString())
        Phone.tap(settings.findViewById<TextView>(R.id.btnSetting), 1000)
        assertTrue(settings.isFinishing)
        assertEquals(2, Renter.lastOrder()["stopParkId"].asInt)
    }
}
