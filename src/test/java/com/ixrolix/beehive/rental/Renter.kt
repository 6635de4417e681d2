package com.ixrolix.beehive.rental

import android.Manifest
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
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
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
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
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CHANGE_WIFI_STATE, Manifest.permission.CAMERA)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        Phone.idleFor(1500)
        home.findViewById<View>(R.id.bt_share).performClick()
        Phone.idleFor(2500)
        return home.supportFragmentManager.findFragmentByTag(GoFragment::class.java.name) as GoFragment
    }

    /** Builds the screen the app just started, from the Intent it started it with. */
    fun <T : Activity> next(type: Class<T>): T {
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** Taps the view showing [text] under [root] (the clickable one, or its clickable parent). */
    fun tap(root: View, text: String) {
        var view: View? = find(root, text) ?: throw AssertionError("no \"$text\" in ${Phone.texts(root)}")
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        view!!.performClick()
    }

    private fun find(view: View, text: String): View? {
        if (view is TextView && view.text?.toString() == text && view.hasOnClickListeners()) return view
        if (view is ViewGroup) for (i in view.childCount - 1 downTo 0) find(view.getChildAt(i), text)?.let { return it }
        if (view is TextView && view.text?.toString() == text) return view
        return null
    }
}
