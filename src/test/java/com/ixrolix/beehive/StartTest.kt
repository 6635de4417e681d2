package com.ixrolix.beehive

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import com.ixrolix.beehive.common.view.slide.SlidingUpPanelLayout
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf

/** The program's start: the splash asks for the phone state, then opens home with the server's cars on the map and its promotions. */
@RunWith(PhoneRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // pictures keep their pixels when Glide scales them
class StartTest {
    private fun splash(): SplashActivity = Phone.open(Intent(Phone.app, SplashActivity::class.java), 2500)

    @Test
    fun splashOpensHomeWithTheServersCarsOnTheMapAndItsPromotions() {
        shadowOf(Phone.app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        val splash = splash()
        // the server's promotion holds the splash past its two seconds; 跳过 goes on at once
        assertNull(shadowOf(Phone.app).peekNextStartedActivity())
        assertTrue(splash.imgUrl.get()!!.endsWith("/images/promotion_1.png"))
        Phone.tap(Phone.root(splash), "跳过")
        val next = Phone.started()
        assertEquals(HomeActivity::class.java.name, next.component!!.className)
        assertTrue(splash.isFinishing)

        val home = Phone.open<HomeActivity>(next)
        val fragment = home.supportFragmentManager.findFragmentByTag(HomeFragment::class.java.name) as HomeFragment
        val carIds = fragment.mMap.mapScreenMarkers.mapNotNull { (it.`object` as? Car.CarDetail)?.carId }
        // the server's car next to the default position is on the map, its car in another city is not
        assertTrue("cars on the map: $carIds", carIds.contains("C001"))
        assertFalse(carIds.contains("C006"))

        // the user pulls up the promotion panel: each promotion's picture, served by the server (one colour each)
        home.findViewById<SlidingUpPanelLayout>(R.id.sliding_layout).panelState = SlidingUpPanelLayout.PanelState.EXPANDED
        val frame = Canvas(Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888))
        repeat(20) { Phone.root(home).draw(frame); Phone.idleFor(50) } // the screen draws the panel sliding up
        val pictures = Phone.all(home.findViewById(R.id.list)).filterIsInstance<ImageView>().filter { Phone.onScreen(it) }
            .map { (it.drawable as BitmapDrawable).bitmap.run { getPixel(width / 2, height / 2) and 0xFFFFFF } }
        assertEquals(listOf(0xE53935, 0x1E88E5, 0x43A047), pictures)
    }

    @Test
    fun deniedPhoneStateKeepsTheSplashWithItsError() {
        val splash = splash()
        assertNull(shadowOf(Phone.app).nextStartedActivity)
        assertFalse(splash.isFinishing)
        assertEquals("无法获取必要权限, 请前往设置允许读取手机状态", Phone.lastToast())
    }
}
