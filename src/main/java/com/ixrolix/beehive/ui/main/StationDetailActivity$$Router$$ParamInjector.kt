/*
 * Fills StationDetailActivity's stationData and pickCar from its launching intent's extras by
 * reflection. Each field has its own try block, so a failure on one still lets the other be set.
 */
package com.ixrolix.beehive.ui.main

import com.chenenyu.router.ParamInjector

class `StationDetailActivity$$Router$$ParamInjector`: ParamInjector {
    override fun inject(target: Any) {
        val activity = target as StationDetailActivity
        val bundle = activity.intent.extras
        try {
            val field = StationDetailActivity::class.java.getDeclaredField("stationData")
            field.isAccessible = true
            // A missing "stationData" key sets the field to null; null extras make the !! throw,
            // which is printed, and the field is left unchanged.
            field.set(activity, bundle!!.getSerializable("stationData"))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val field = StationDetailActivity::class.java.getDeclaredField("pickCar")
            field.isAccessible = true
            // The field's current value is the default, so an absent key keeps false.
            field.set(activity, bundle!!.getBoolean("pickCar", field.get(activity) as Boolean))
        } catch (e: Exception) {
            e.printStackTrace()
        }      }
}
