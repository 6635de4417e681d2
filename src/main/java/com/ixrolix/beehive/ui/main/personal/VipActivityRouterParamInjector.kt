/*
 * Copies launch extras into VipActivity's type and selectCarType fields by reflection. Each field
 * is set in its own try block, so a failure on one still lets the other be set. The field's
 * current value serves as the fallback when its key is absent.
 */
package com.ixrolix.beehive.ui.main.personal

import com.chenenyu.router.ParamInjector
import java.lang.reflect.Field

class `VipActivity$$Router$$ParamInjector` : ParamInjector {
    override fun inject(`object`: Any) {
        val host = `object` as VipActivity
        var lastField: Field? = null
        val bundle = host.intent.extras
        try {
            lastField = VipActivity::class.java.getDeclaredField("type")
            lastField!!.isAccessible = true
            // With no extras, bundle!! throws, the exception is printed, and type keeps its
            // initial value.
            lastField!!.set(host, bundle!!.getInt("type", lastField!!.get(host) as Int))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            lastField = VipActivity::class.java.getDeclaredField("selectCarType")
            lastField!!.isAccessible = true
            lastField!!.set(host, bundle!!.getString("selectCarType", lastField!!.get(host) as String))
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
