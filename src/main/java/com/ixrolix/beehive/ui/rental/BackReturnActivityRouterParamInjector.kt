/*
 * Reads the launching intent's extras and sets BackReturnActivity's carId and isFree through
 * reflection.
 */
package com.ixrolix.beehive.ui.rental

import android.os.Bundle
import com.chenenyu.router.ParamInjector
import java.lang.reflect.Field

class `BackReturnActivity$$Router$$ParamInjector` :ParamInjector{
	public override fun inject(`object`: Any?) {
	    val target:BackReturnActivity=`object` as BackReturnActivity
		// Without extras both fields keep their declared defaults, an empty carId and isFree true.
		val extras:Bundle=target.intent.extras ?: return
		try{
			val field_carId:Field=BackReturnActivity::class.java.getDeclaredField("carId")
			field_carId.setAccessible(true)
			// The current value is the fallback, so a missing key leaves the field unchanged.
			field_carId.set(target,extras.getString("carId",field_carId.get(target) as String)) 
			
		} catch(e:Exception){
			e.printStackTrace()
		}
		// Separate try blocks let isFree still be set when carId fails.
		try{
			val field_isFree:Field=BackReturnActivity::class.java.getDeclaredField("isFree")
			field_isFree.setAccessible(true)
			field_isFree.set(target,extras.getBoolean("isFree",field_isFree.get(target) as Boolean)) 
			
		} catch(e:Exception){
			e.printStackTrace()
		}
	}
}
