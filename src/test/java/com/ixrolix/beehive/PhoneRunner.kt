package com.ixrolix.beehive

import com.ixrolix.beehive.server.StandInServer
import org.junit.runner.notification.RunNotifier
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.bytecode.InstrumentationConfiguration
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ixrolix.beehive.base.view.ToastDialog
import com.ixrolix.beehive.base.net.Api
import com.ixrolix.beehive.entity.User
import com.ixrolix.beehive.requestEntity.LoginRequest
import com.ixrolix.beehive.util.Cache
import org.robolectric.RuntimeEnvironment

/**
 * Robolectric (the phone) with the server stand-in running on loopback before the application starts;
 * the app is pointed at it through `beehive.server`. The server's classes are shared with
 * the tests, so a test can read what the server now holds; each test starts from its seed.
 */
class PhoneRunner(klass: Class<*>) : RobolectricTestRunner(klass) {
    init {
        StandInServer.start()
        System.setProperty("beehive.server", StandInServer.url().removeSuffix("/app/api/"))
        System.setProperty("beehive.parkcharge.url", StandInServer.parkChargeUrl())
        System.setProperty("beehive.ocr.url", StandInServer.ocrUrl())
    }

    /** Each test starts from the seeded server state. */
    override fun runChild(method: FrameworkMethod, notifier: RunNotifier) {
        StandInServer.reset()
        super.runChild(method, notifier)
    }

    /**
     * Each test class gets a sandbox of its own (a class name that exists nowhere makes its configuration
     * unique): the app's singletons start afresh, as after a new process on the phone.
     */
    override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration =
        InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
            .doNotAcquirePackage("com.ixrolix.beehive.server")
            .doNotAcquireClass("sandbox.of." + method.declaringClass.name)
            .build()
}

object Phone {
    /** Logs in through the app's own client and caches the user as the login screen does. */
    fun loginAs(mobileNo: String, password: String): User {
        val user = Api.getInstance().service.login(LoginRequest(mobileNo, password)).blockingFirst().data
        Cache.get(RuntimeEnvironment.getApplication()).put("user_cache", user)
        return user
    }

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
