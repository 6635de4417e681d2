package com.ixrolix.beehive

import android.Manifest
import android.content.Intent
import com.ixrolix.beehive.ui.SplashActivity
import com.ixrolix.beehive.ui.main.HomeActivity
import com.ixrolix.beehive.ui.main.fragment.HomeFragment
import com.ixrolix.beehive.entity.Car
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The program's start: the splash asks for the phone state, then opens home with the server's cars on the map. */
@RunWith(PhoneRunner::class)
class StartTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun splashOpensHomeWithTheServersCarsOnTheMap() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        Phone.idleFor(2500)
        val next: Intent = shadowOf(app).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, next.component!!.className)
        assertTrue(splash.isFinishing)

        val home = Robolectric.buildActivity(HomeActivity::class.java, next).setup().get()
        Phone.idleFor(1500)
        val fragment = home.supportFragmentManager.findFragmentByTag(HomeFragment::class.java.name) as HomeFragment
        val carIds = fragment.mMap.mapScreenMarkers.mapNotNull { (it.`object` as? Car.CarDetail)?.carId }
        // the server's car next to the default position is on the map, its car in another city is not
        assertTrue("cars on the map: $carIds", carIds.contains("C001"))
        assertFalse(carIds.contains("C006"))
    }

    @Test
    fun deniedPhoneStateKeepsTheSplashWithItsError() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        Phone.idleFor(2500)
        assertNull(shadowOf(app).nextStartedActivity)
        assertFalse(splash.isFinishing)
        assertEquals("无法获取必要权限, 请前往设置允许读取手机状态", Phone.lastToast())
    }
}
