package com.ixrolix.beehive.rental

import android.Manifest
import android.content.Intent
import android.view.View
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.ixrolix.beehive.Phone
import com.ixrolix.beehive.R
import com.ixrolix.beehive.base.net.Api
import com.ixrolix.beehive.requestEntity.RequestRentalRequest
import com.ixrolix.beehive.server.StandInServer
import com.ixrolix.beehive.ui.main.HomeActivity
import com.ixrolix.beehive.ui.main.fragment.GoFragment
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf

/** Steps the rental tests share: a renter whose identity and deposit the server accepts, on the car map. */
object Renter {
    const val MOBILE = "13800000001"

    /** The renter's latest order as the server holds it (copied across the host's class loaders). */
    fun lastOrder(): JsonObject = JsonParser().parse((StandInServer.orders(MOBILE) as List<*>).last().toString()).asJsonObject

    /** A car as the server holds it. */
    fun car(carId: String): JsonObject = JsonParser().parse((StandInServer.state().cars as Map<*, *>)[carId].toString()).asJsonObject

    /** A trip on [carId] with [priceCode], requested and acknowledged through the app's client (as on an earlier visit). */
    fun tripStarted(carId: String, priceCode: String) {
        Phone.loginAs(MOBILE, "123456")
        val request = RequestRentalRequest(carId, priceCode, 1)
        assertEquals("10000", Api.getInstance().service.requestRental(request).blockingFirst().result)
        assertEquals("10000", Api.getInstance().service.rentalAck(request).blockingFirst().result)
    }

    /** Logged in, home opened from the launcher's route and its share button tapped: the car map (renting view while a trip runs). */
    fun openCarMap(): GoFragment {
        Phone.loginAs(MOBILE, "123456")
        shadowOf(Phone.app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CHANGE_WIFI_STATE, Manifest.permission.CAMERA)
        val home = Phone.open<HomeActivity>(Intent(Phone.app, HomeActivity::class.java))
        Phone.tap(home.findViewById<View>(R.id.bt_share), 2500)
        return home.supportFragmentManager.findFragmentByTag(GoFragment::class.java.name) as GoFragment
    }
}
