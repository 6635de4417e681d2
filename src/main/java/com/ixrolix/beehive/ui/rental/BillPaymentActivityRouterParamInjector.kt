/*
 * Copies BillPaymentActivity's intent extras into its fields by reflection, one key per field of
 * the same name. Each field's current value serves as the getter's default, so a missing key
 * leaves the declared initial value in place. Every field has its own try block, so a failure is
 * printed and the remaining fields are still filled.
 */
package com.ixrolix.beehive.ui.rental

import com.chenenyu.router.ParamInjector

class `BillPaymentActivity$$Router$$ParamInjector` : ParamInjector{
        override fun inject(`object`: Any) {
            val billPaymentActivity = `object` as BillPaymentActivity
            // When the intent has no extras this is null; each getter call below then throws
            // inside its own try, and every field keeps its default.
            val extras = billPaymentActivity.intent.extras

    try {
        // The string must match the Kotlin property name exactly; if orderId is renamed in the
        // activity and not here, the lookup throws and the field stays -1.
        val field = BillPaymentActivity::class.java.getDeclaredField("orderId")
        field.isAccessible = true
        // Example: with no orderId key, getInt returns the current value -1, which initView then
        // reports as a failed order.
        field.set(billPaymentActivity, extras.getInt("orderId", field.get(billPaymentActivity) as Int))

    } catch (e: Exception) {
        e.printStackTrace()
    }
    try {
        val field = BillPaymentActivity::class.java.getDeclaredField("type")
        field.isAccessible = true
        field.set(billPaymentActivity, extras.getInt("type", field.get(billPaymentActivity) as Int))

    } catch (e: Exception) {
        e.printStackTrace()
    }
    try {
        val field = BillPaymentActivity::class.java.getDeclaredField("carName")
        field.isAccessible = true
        field.set(billPaymentActivity, extras.getString("carName", field.get(billPaymentActivity) as String))

    } catch (e: Exception) {
        e.printStackTrace()
    }
    try {
        val field = BillPaymentActivity::class.java.getDeclaredField("pkgName")
        field.isAccessible = true
        field.set(billPaymentActivity, extras.getString("pkgName", field.get(billPaymentActivity) as String))

    } catch (e: Exception) {
        e.printStackTrace()
    }
    try {
        val field = BillPaymentActivity::class.java.getDeclaredField("detail")
        field.isAccessible = true
        field.set(billPaymentActivity, extras.getString("detail", field.get(billPaymentActivity) as String))

    } catch (e: Exception) {
        e.printStackTrace()
    }
    try {
        val field = BillPaymentActivity::class.java.getDeclaredField("totalFee")
        field.isAccessible = true
        // getDouble returns the default for a value stored under this key as another type, so a
        // fee put into the extras as an Int leaves totalFee at 0.0.
        field.set(billPaymentActivity, extras.getDouble("totalFee", field.get(billPaymentActivity) as Double))

    } catch (e: Exception) {
        e.printStackTrace()
    }
    try {
        val field = BillPaymentActivity::class.java.getDeclaredField("needFee")
        field.isAccessible = true
        field.set(billPaymentActivity, extras.getDouble("needFee", field.get(billPaymentActivity) as Double))

    } catch (e: Exception) {
        e.printStackTrace()
    }
    try {
        val field = BillPaymentActivity::class.java.getDeclaredField("packageId")
        field.isAccessible = true
        field.set(billPaymentActivity, extras.getInt("packageId", field.get(billPaymentActivity) as Int))

    } catch (e: Exception) {
        e.printStackTrace()
    }
    try {
        val field = BillPaymentActivity::class.java.getDeclaredField("suggest")
        field.isAccessible = true
        field.set(billPaymentActivity, extras.getBoolean("suggest", field.get(billPaymentActivity) as Boolean))

    } catch (e: Exception) {
        e.printStackTrace()
    }

        }
}
