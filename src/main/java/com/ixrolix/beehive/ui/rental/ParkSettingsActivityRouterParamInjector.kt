/*
 * Reflectively sets ParkSettingsActivity.stationId from the intent extra of the same name; with no
 * such key or no extras at all, the field stays at its declared -1 and the error is only printed.
 */
package com.ixrolix.beehive.ui.rental

import com.chenenyu.router.ParamInjector

class `ParkSettingsActivity$$Router$$ParamInjector` : ParamInjector{
        override fun inject(`object`: Any) {
            val parkSettingsActivity = `object` as ParkSettingsActivity
            val extras = parkSettingsActivity.intent.extras

    try {
        val field = ParkSettingsActivity::class.java.getDeclaredField("stationId")
        field.isAccessible = true
        field.set(parkSettingsActivity, extras.getInt("stationId", field.get(parkSettingsActivity) as Int))

    } catch (e: Exception) {
        e.printStackTrace()
    }

        }
}
