package com.ixrolix.beehive

import com.ixrolix.beehive.server.StandInServer
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.bytecode.InstrumentationConfiguration
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ixrolix.beehive.base.view.ToastDialog

/**
 * Robolectric (the phone) with the server stand-in running on loopback before the application starts;
 * the app's clients are pointed at it through `beehive.api.url`. The server's classes are shared with
 * the tests, so a test can read what the server now holds.
 */
class PhoneRunner(klass: Class<*>) : RobolectricTestRunner(klass) {
    init {
        StandInServer.start()
        System.setProperty("beehive.api.url", StandInServer.url())
        System.setProperty("beehive.parkcharge.url", StandInServer.parkChargeUrl())
    }

    override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration =
        InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
            .doNotAcquirePackage("com.ixrolix.beehive.server")
            .build()
}

object Phone {
    /** The message of the last toast the app showed (its ToastDialog). */
    fun lastToast(): String? {
        val dialog = ShadowDialog.getLatestDialog() as? ToastDialog ?: return null
        return texts(dialog.window!!.decorView).lastOrNull()
    }

    /** Every non-empty text shown under [view], in order. */
    fun texts(view: View): List<String> = when (view) {
        is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotEmpty() })
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Lets [ms] pass on the wall clock and on the main looper, as on the phone: timers fire and HTTP answers arrive. */
    fun idleFor(ms: Long) {
        var left = ms
        while (left > 0) {
            Thread.sleep(100)
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS)
            left -= 100
        }
        ShadowLooper.idleMainLooper()
    }
}
