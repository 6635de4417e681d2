/*
 * Copies intent extras into the matching properties of a CpDetailActivity by reflection, for the
 * router's parameter injection. For each of the ten properties it opens the declared field, reads
 * its current value and passes that as the Bundle default, so a missing key leaves the property's
 * initializer in place. Each field sits in its own try block, so one failure is printed and the
 * remaining fields are still filled.
 */
package com.ixrolix.beehive.ui.main.personal

import com.chenenyu.router.ParamInjector

class `CpDetailActivity$$Router$$ParamInjector` : ParamInjector {
    override fun inject(target: Any) {
        // The cast is outside every try block, so a target of another class throws instead of
        // being skipped.
        val activity = target as CpDetailActivity
        val intent = activity.intent
        val extras = intent.extras
        try {
            val field = CpDetailActivity::class.java.getDeclaredField("carType")
            field.isAccessible = true
            // Bundle.getString returns the default both when the key is absent and when its value
            // has another type; for example, no carType extra keeps the empty string set by the
            // activity.
            field.set(activity, extras.getString("carType", field.get(activity) as String))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            val field = CpDetailActivity::class.java.getDeclaredField("description")
            field.isAccessible = true
            field.set(activity, extras.getString("description", field.get(activity) as String))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            val field = CpDetailActivity::class.java.getDeclaredField("name")
            field.isAccessible = true
            field.set(activity, extras.getString("name", field.get(activity) as String))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            val field = CpDetailActivity::class.java.getDeclaredField("carTypeDesc")
            field.isAccessible = true
            field.set(activity, extras.getString("carTypeDesc", field.get(activity) as String))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            val field = CpDetailActivity::class.java.getDeclaredField("id")
            field.isAccessible = true
            // Integer fields use getInt, so id stays -1 when the caller sent none or sent it as a
            // Long or String.
            field.set(activity, extras.getInt("id", field.get(activity) as Int))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            val field = CpDetailActivity::class.java.getDeclaredField("discountsPrice")
            field.isAccessible = true
            field.set(activity, extras.getInt("discountsPrice", field.get(activity) as Int))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            val field = CpDetailActivity::class.java.getDeclaredField("effectiveDay")
            field.isAccessible = true
            field.set(activity, extras.getInt("effectiveDay", field.get(activity) as Int))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            val field = CpDetailActivity::class.java.getDeclaredField("price")
            field.isAccessible = true
            // price and serviceTime are read with getDouble; an Int put under either key does not
            // match, leaving -1.0.
            field.set(activity, extras.getDouble("price", field.get(activity) as Double))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            val field = CpDetailActivity::class.java.getDeclaredField("serviceMileage")
            field.isAccessible = true
            field.set(activity, extras.getInt("serviceMileage", field.get(activity) as Int))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            val field = CpDetailActivity::class.java.getDeclaredField("serviceTime")
            field.isAccessible = true
            field.set(activity, extras.getDouble("serviceTime", field.get(activity) as Double))
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
