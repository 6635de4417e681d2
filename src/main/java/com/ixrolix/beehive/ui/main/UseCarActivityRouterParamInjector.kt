/*
 * Copies the carId intent extra into the activity's carId field by reflection, using the field's
 * current value as the fallback when the extra is missing. Any failure, such as an intent with no
 * extras, is printed and ignored, and carId stays unchanged.
 */
package com.ixrolix.beehive.ui.main

import com.chenenyu.router.ParamInjector

import java.lang.reflect.Field

class `UseCarActivity$$Router$$ParamInjector` : ParamInjector {

    override fun inject(`object`: Any) {
        val activity = `object` as UseCarActivity
        val intent = activity.intent
        val extras = intent.extras
        try {
            var field: Field
            field = UseCarActivity::class.java.getDeclaredField("carId")
            field.isAccessible = true
            field.set(activity, extras.getString("carId", field.get(activity) as String))
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
