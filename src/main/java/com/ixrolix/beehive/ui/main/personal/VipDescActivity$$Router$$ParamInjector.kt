/*
 * Copies the activity's intent extras into four of its fields by reflection, one try block per
 * field. Each lookup passes the field's current value as the default, so a missing key leaves the
 * declared initial value in place. Any exception, including the one bundle!! throws when the
 * intent has no extras, is printed, that field is skipped, and the remaining blocks still run.
 */
package com.ixrolix.beehive.ui.main.personal

import com.chenenyu.router.ParamInjector

class `VipDescActivity$$Router$$ParamInjector` : ParamInjector {
    override fun inject(obj: Any) {
        val target = obj as com.ixrolix.beehive.ui.main.personal.VipDescActivity
        val bundle = target.intent.extras
        try {
            val field0 = VipDescActivity::class.java.getDeclaredField("url")
            field0.isAccessible = true
            val value0 = bundle!!.getString("url", field0[target] as String)
            field0.set(target, value0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val field1 = VipDescActivity::class.java.getDeclaredField("titleMsg")
            field1.isAccessible = true
            // The bundle key "title" differs from the field name titleMsg; it must match the key
            // given in the activity's @InjectParam.
            val value1 = bundle!!.getString("title", field1[target] as String)
            field1.set(target, value1)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            val field2 = VipDescActivity::class.java.getDeclaredField("balance")
            field2.isAccessible = true
            val value2 = bundle!!.getDouble("balance", field2[target]as Double)
            field2.set(target, value2)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            val field3 = VipDescActivity::class.java.getDeclaredField("vipId")
            field3.isAccessible = true
            val value3 = bundle!!.getInt("vipId", field3[target]as Int)
            field3.set(target, value3)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
