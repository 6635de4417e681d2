/*
 * Fills WebActivity's url, titleMsg and needLargerSize from the launching intent's extras by
 * reflection. Each field has its own try block, so one failure does not stop the rest, and each
 * missing key keeps the field's current value.
 */
package com.ixrolix.beehive.ui.main

import com.chenenyu.router.ParamInjector

class `WebActivity$$Router$$ParamInjector`: ParamInjector {
    override fun inject(target: Any) {
        val activity = target as WebActivity
        val bundle = activity.intent.extras
        try {
            val field = WebActivity::class.java.getDeclaredField("url")
            field.isAccessible = true
            // If extras is null, the !! throws, the exception is printed and the field keeps its
            // initializer value.
            field.set(activity, bundle!!.getString("url", field.get(activity) as String))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val field = WebActivity::class.java.getDeclaredField("titleMsg")
            field.isAccessible = true
            // The extra key is "title" while the field is titleMsg, matching the key in
            // WebActivity's annotation.
            field.set(activity, bundle!!.getString("title", field.get(activity) as String))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val field = WebActivity::class.java.getDeclaredField("needLargerSize")
            field.isAccessible = true
            field.set(activity, bundle!!.getBoolean("needLargerSize", field.get(activity) as Boolean))
        } catch (e: Exception) {
            e.printStackTrace()
        }     }
}
