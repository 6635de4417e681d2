package com.ixrolix.beehive.packages

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.TextView
import android.widget.TimePicker
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.ixrolix.beehive.Phone
import com.ixrolix.beehive.server.StandInServer
import com.ixrolix.beehive.databinding.FragmentVehicelBinding
import com.ixrolix.beehive.ui.main.fragment.VehicleFragment
import com.ixrolix.beehive.ui.rental.FissionActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar

/** Steps the long-term package tests share: open a screen as the app does, tap a text, pick a time. */
object Screens {
    fun next(): Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    fun <T : Activity> open(type: Class<T>, intent: Intent, waitMs: Long = 1500): T {
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        Phone.idleFor(waitMs)
        return activity
    }

    /** My long-term rental screen, as home's "long rent" button opens it. */
    fun fission(): FissionActivity =
        open(FissionActivity::class.java, Intent(RuntimeEnvironment.getApplication(), FissionActivity::class.java))

    /** What the server holds for [mobileNo]'s subscription. */
    fun subscription(mobileNo: String): JsonObject =
        JsonParser().parse(StandInServer.userJson(mobileNo)).asJsonObject.getAsJsonObject("subscription")

    /** The subscription and renewal orders the server holds. */
    fun fissionOrders(): List<JsonObject> = JsonParser().parse(StandInServer.fissionOrdersJson()).asJsonArray.map { it.asJsonObject }

    /** The binding of the "my car" page that [activity] shows. */
    fun myCar(activity: FissionActivity): FragmentVehicelBinding =
        activity.supportFragmentManager.fragments.filterIsInstance<VehicleFragment>().single().mViewBinding

    /** Taps the view that shows [text] (or its nearest clickable parent). */
    fun tap(root: View, text: String) {
        var v: View? = find(root, text) ?: throw AssertionError("no '$text' in ${Phone.texts(root)}")
        while (v != null && !v.isClickable) v = v.parent as? View
        v!!.performClick()
        Phone.idleFor(1100) // the app takes one click a second per view
    }

    private fun find(v: View, text: String): View? = when {
        v is TextView && v.text?.toString() == text && v.isShown -> v
        v is ViewGroup -> (0 until v.childCount).asSequence().mapNotNull { find(v.getChildAt(it), text) }.firstOrNull()
        else -> null
    }

    /** Chooses [time] in the open time picker and confirms it. */
    fun pick(time: Calendar) {
        val root = ShadowDialog.getLatestDialog().window!!.decorView
        val date = all(root).filterIsInstance<DatePicker>().first()
        val clock = all(root).filterIsInstance<TimePicker>().first()
        date.updateDate(time.get(Calendar.YEAR), time.get(Calendar.MONTH), time.get(Calendar.DAY_OF_MONTH))
        clock.currentHour = time.get(Calendar.HOUR_OF_DAY)
        clock.currentMinute = time.get(Calendar.MINUTE)
        tap(root, root.context.getString(android.R.string.ok))
    }

    /** [days] from today at [hour]:00. */
    fun day(days: Int, hour: Int): Calendar = Calendar.getInstance().apply {
        add(Calendar.DAY_OF_MONTH, days)
        set(Calendar.HOUR_OF_DAY, hour); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }

    /** A data-binding view that has no id (mboundViewN). */
    fun bound(binding: Any, n: Int): View =
        binding.javaClass.getDeclaredField("mboundView$n").apply { isAccessible = true }.get(binding) as View

    fun all(v: View): List<View> =
        if (v is ViewGroup) listOf(v) + (0 until v.childCount).flatMap { all(v.getChildAt(it)) } else listOf(v)
}
