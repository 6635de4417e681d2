package com.ixrolix.beehive.packages

import android.content.Intent
import android.view.View
import android.widget.DatePicker
import android.widget.TimePicker
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.ixrolix.beehive.Phone
import com.ixrolix.beehive.server.StandInServer
import com.ixrolix.beehive.databinding.FragmentVehicelBinding
import com.ixrolix.beehive.ui.main.fragment.VehicleFragment
import com.ixrolix.beehive.ui.rental.FissionActivity
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar

/** Steps the long-term package tests share: my long-term rental screen, what the server holds, pick a time. */
object Screens {
    /** My long-term rental screen, as home's "long rent" button opens it. */
    fun fission(): FissionActivity = Phone.open(Intent(Phone.app, FissionActivity::class.java))

    /** What the server holds for [mobileNo]'s subscription. */
    fun subscription(mobileNo: String): JsonObject =
        JsonParser().parse(StandInServer.userJson(mobileNo)).asJsonObject.getAsJsonObject("subscription")

    /** The subscription and renewal orders the server holds. */
    fun fissionOrders(): List<JsonObject> = JsonParser().parse(StandInServer.fissionOrdersJson()).asJsonArray.map { it.asJsonObject }

    /** The binding of the "my car" page that [activity] shows. */
    fun myCar(activity: FissionActivity): FragmentVehicelBinding =
        activity.supportFragmentManager.fragments.filterIsInstance<VehicleFragment>().single().mViewBinding

    /** Chooses [time] in the open time picker and confirms it. */
    fun pick(time: Calendar) {
        val root = ShadowDialog.getLatestDialog().window!!.decorView
        val date = Phone.all(root).filterIsInstance<DatePicker>().first()
        val clock = Phone.all(root).filterIsInstance<TimePicker>().first()
        date.updateDate(time.get(Calendar.YEAR), time.get(Calendar.MONTH), time.get(Calendar.DAY_OF_MONTH))
        clock.currentHour = time.get(Calendar.HOUR_OF_DAY)
        clock.currentMinute = time.get(Calendar.MINUTE)
        Phone.tap(root, root.context.getString(android.R.string.ok))
    }

    /** [days] from today at [hour]:00. */
    fun day(days: Int, hour: Int): Calendar = Calendar.getInstance().apply {
        add(Calendar.DAY_OF_MONTH, days)
        set(Calendar.HOUR_OF_DAY, hour); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }

    /** A data-binding view that has no id (mboundViewN). */
    fun bound(binding: Any, n: Int): View =
        binding.javaClass.getDeclaredField("mboundView$n").apply { isAccessible = true }.get(binding) as View
}
