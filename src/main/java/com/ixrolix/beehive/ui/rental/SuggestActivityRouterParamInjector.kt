/*
 * Reads the "orderId" int extra from a SuggestActivity's intent and writes it into that field by
 * reflection.
 */
package com.ixrolix.beehive.ui.rental

import com.chenenyu.router.ParamInjector

class `SuggestActivity$$Router$$ParamInjector` : ParamInjector {
    override fun inject(target: Any) {
        val activity = target as SuggestActivity
        val extras = activity.intent.extras
        try {
            val field = SuggestActivity::class.java.getDeclaredField("orderId")
            field.isAccessible = true
            // The field's current value, -1 by default, is kept when the key is absent; any
            // exception is printed and leaves the field unchanged.
            field.set(activity, extras.getInt("orderId", field.get(activity) as Int))
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

}
