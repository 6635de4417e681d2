/*
 * Copies the searchFrom intent extra into SearchPositionActivity's field by reflection. The
 * field's current value is the default when the extra is absent.
 */
package com.ixrolix.beehive.ui.main

import com.chenenyu.router.ParamInjector

// DON'T EDIT THIS!!!
class `SearchPositionActivity$$Router$$ParamInjector` : ParamInjector {
  override fun inject(target: Any) {
    val t = target as SearchPositionActivity
    val extras = t.intent.extras
    try {
      var field: java.lang.reflect.Field
      field = SearchPositionActivity::class.java.getDeclaredField("searchFrom")
      field.isAccessible = true
      field.set(t, extras.getInt("searchFrom", field.get(t) as Int))
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }
}
