/*
 * Copies the launching intent's "type" int extra into CouponsActivity.type by reflection, using
 * the field's current value as the default when the key is absent.
 */
package com.ixrolix.beehive.ui.main.personal

import com.chenenyu.router.ParamInjector

class `CouponsActivity$$Router$$ParamInjector` : ParamInjector {
    override fun inject(target: Any) {

        var activity = target as CouponsActivity
        var bundle=activity.intent.extras

        try {

            var typeField = CouponsActivity::class.java.getDeclaredField("type")

            typeField.isAccessible = true

            // With no extras, bundle!! throws; the catch only prints the trace, so type keeps its
            // default.
            typeField[activity] = bundle!!.getInt("type", typeField[activity] as Int)
        }
        catch (e:Exception){
            e.printStackTrace()
        }
    }
}
