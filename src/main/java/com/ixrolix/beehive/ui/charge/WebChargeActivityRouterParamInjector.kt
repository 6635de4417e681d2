/*
 * Fills WebChargeActivity's longitude and latitude fields from its launch intent extras by
 * reflection.
 */
package com.ixrolix.beehive.ui.charge

import com.chenenyu.router.ParamInjector

class `WebChargeActivity$$Router$$ParamInjector` : ParamInjector {

    override fun inject(target: Any?) {
        val activity = target as WebChargeActivity
        val bundle = activity.intent.extras
        try {
            var injectField = WebChargeActivity::class.java.getDeclaredField("longitude")
            injectField.isAccessible = true
            // The field's current value is the default, so a missing key leaves 0.0. Each field
            // has its own try, so a failure is printed and the other field is still attempted;
            // with no extras, getDouble throws and is caught the same way.
            injectField.set(activity, bundle.getDouble("longitude", injectField.get(activity) as Double))
        } catch (ingored: Exception) {
            ingored.printStackTrace()
        }
        try {
            var injectField = WebChargeActivity::class.java.getDeclaredField("latitude")
            injectField.isAccessible = true
            injectField.set(activity, bundle.getDouble("latitude", injectField.get(activity) as Double))
        } catch (ingored: Exception) {
            ingored.printStackTrace()
        }
    }
}
