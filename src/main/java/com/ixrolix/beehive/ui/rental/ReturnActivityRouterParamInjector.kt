/*
 * Copies the "carId" and "park" string extras of a ReturnActivity's intent into its fields by
 * reflection, each in its own try block so a failure on one leaves the other alone.
 */
package com.ixrolix.beehive.ui.rental

import com.chenenyu.router.ParamInjector

import java.lang.reflect.Field

class `ReturnActivity$$Router$$ParamInjector` : ParamInjector {
    override fun inject(target: Any) {
        val activity = target as ReturnActivity
        val extras = activity.intent.extras
        var field: Field
        try {
            field = ReturnActivity::class.java.getDeclaredField("carId")
            field.isAccessible = true
            // The field's current value is the default, so a missing key keeps ""; with no extras
            // at all the call throws, the trace is printed and the field stays unchanged.
            field.set(activity, extras.getString("carId", field.get(activity) as String))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            field = ReturnActivity::class.java.getDeclaredField("park")
            field.isAccessible = true
            field.set(activity, extras.getString("park", field.get(activity) as String))
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
