/*
 * Rents a car from the map as Renter.MOBILE. The first test takes the nearest-car button, picks
 * the plate from the list, accepts the preselected time plan and the agreement dialog. It then
 * checks the server's new order, the app's curOrderId, and that the map switched to the renting
 * view. The second taps a marker far from the user and checks that no activity starts and that the
 * server's order count is unchanged.
 */
package com.ixrolix.beehive.rental

import android.view.View
import android.widget.TextView
import com.ixrolix.beehive.Phone
import com.ixrolix.beehive.PhoneRunner
import com.ixrolix.beehive.R
import com.ixrolix.beehive.common.extension.curOrderId
import com.ixrolix.beehive.common.extension.goMapMarkers
import com.ixrolix.beehive.server.StandInServer
import com.ixrolix.beehive.ui.main.UseCarActivity
import com.ixrolix.beehive.util.view.MyGridView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Job 11: renting a car from the map, from home's share button to the started trip. */
@RunWith(PhoneRunner::class)
class RentTest {

    @Test
    fun nearestCarAndItsTimePlanStartATrip() {
        val go = Renter.openCarMap()
        Phone.find(go.requireView(), "返回首页")
        Phone.tap(go.requireView(), "就近用车", 1500) // the big button: the nearest car that can be rented
        // The plate is tapped inside the drag list grid, where the nearby cars are listed.
        Phone.tap(go.requireView().findViewById<MyGridView>(R.id.drag_list), "浙A·D1001")

        val car = Phone.opened(UseCarActivity::class.java)
        val screen = Phone.texts(car.window.decorView)
        assertTrue(screen.toString(), screen.contains("分时计费") && screen.contains("0.5元"))
        Phone.tap(car.findViewById<View>(R.id.btnUse), 0) // the first plan is preselected
        val agreement = ShadowDialog.getLatestDialog()
        assertTrue(Phone.texts(agreement.window!!.decorView).contains("用车协议"))
        Phone.tap(agreement.window!!.decorView, "同意", 3000)

        val order = Renter.lastOrder()
        assertEquals(1, order["state"].asInt) // started
        assertEquals("C001", order["carId"].asString)
        assertEquals("EV1-M", order["priceCode"].asString)
        assertTrue(car.isFinishing)
        // The app keeps the started order's id in curOrderId, which must match the server's order.
        assertEquals(order["orderId"].asInt, curOrderId)
        val renting = Phone.texts(go.requireView())
        assertTrue(renting.toString(), renting.any { it.startsWith("免费还车") } && renting.contains("浙A·D1001"))
        // The nearest-car button may still be in the view tree, so only a visible one with that
        // text counts as a failure.
        assertFalse(Phone.all(go.requireView()).any { it is TextView && it.text == "就近用车" && Phone.onScreen(it) })
    }

    @Test
    fun aCarBeyondTheRentDistanceIsNotOpened() {
        val go = Renter.openCarMap()
        // Counted before the tap so that a refused rent can be shown to create no order.
        val orders = StandInServer.orders(Renter.MOBILE).size
        go.mMap.performMarkerClick(goMapMarkers["C005"]!!) // about 5.8 km away, the limit is 1000 m
        Phone.idleFor(500)
        Phone.tap(go.requireView().findViewById<MyGridView>(R.id.drag_list), "浙A·D1005", 300)
        assertEquals("距离车辆过远", Phone.lastToast())
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        assertEquals(orders, StandInServer.orders(Renter.MOBILE).size)
    }
}
