package com.ixrolix.beehive

import com.ixrolix.beehive.server.StandInServer
import org.junit.runner.notification.RunNotifier
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.bytecode.InstrumentationConfiguration
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.TextView
import com.chenenyu.router.Router
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.ixrolix.beehive.base.view.ToastDialog
import com.ixrolix.beehive.base.net.Api
import com.ixrolix.beehive.entity.User
import com.ixrolix.beehive.requestEntity.LoginRequest
import com.ixrolix.beehive.util.Cache
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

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

    /** The message of the last toast shown, even when a loading dialog came up after it. */
    fun toastShown(): String? =
        ShadowDialog.getShownDialogs().filterIsInstance<ToastDialog>().lastOrNull()?.let { texts(it.window!!.decorView).lastOrNull() }

    val app: Application get() = RuntimeEnvironment.getApplication()

    /** The intent of the next screen the app started (oldest first). */
    fun started(): Intent = shadowOf(app).nextStartedActivity ?: throw AssertionError("no screen was opened")

    /** Builds and shows the screen that [intent] names, as the phone would, and lets its requests answer. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> open(intent: Intent, waitMs: Long = 1500): T {
        val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup().get()
        idleFor(waitMs)
        return activity
    }

    /** The screen of [cls] that the app started (screens it started before are passed over). */
    fun <T : Activity> opened(cls: Class<T>, waitMs: Long = 1500): T {
        var intent = started()
        while (intent.component?.className != cls.name) intent = shadowOf(app).nextStartedActivity ?: throw AssertionError("${cls.simpleName} was not opened")
        return open(intent, waitMs)
    }

    /** Opens a route's screen as `Router.build(path)...go(context)` asks for it. */
    fun <T : Activity> route(request: Router.Request, waitMs: Long = 1500): T {
        request.go(app)
        return open(started(), waitMs)
    }

    fun root(activity: Activity): View = activity.window.decorView

    /** Every view under [v], [v] first. */
    fun all(v: View): List<View> = if (v is ViewGroup) listOf(v) + (0 until v.childCount).flatMap { all(v.getChildAt(it)) } else listOf(v)

    /** Whether the user sees [v]: shown, and some of it inside the screen. */
    fun onScreen(v: View): Boolean = v.isShown && v.getGlobalVisibleRect(Rect())

    /** The view under [root] that shows [text] on the screen (a view of that text that is off screen is passed over). */
    fun find(root: View, text: String): TextView {
        val views = all(root).filterIsInstance<TextView>().filter { it.text?.toString() == text }
        return views.firstOrNull { onScreen(it) } ?: throw AssertionError(
            if (views.isEmpty()) "no \"$text\" in ${texts(root)}" else "\"$text\" is not on the screen")
    }

    /** Taps [view] (or the view laid under it that takes the tap, as under a label over a button, or the nearest parent that takes it, or the list row it is in), as the user does; fails when it is not on the screen. */
    fun tap(view: View, waitMs: Long = 1100) {
        val parent = view.parent as? ViewGroup
        var target: View? = if (parent == null || view.hasOnClickListeners() || view.isClickable) view else (parent.indexOfChild(view) - 1 downTo 0).map { parent.getChildAt(it) }
            .firstOrNull { it.isShown && (it.hasOnClickListeners() || it.isClickable) && Rect(it.left, it.top, it.right, it.bottom).contains((view.left + view.right) / 2, (view.top + view.bottom) / 2) } ?: view
        while (target != null && !target.hasOnClickListeners() && !target.isClickable && target.parent !is AdapterView<*>) target = target.parent as? View
        if (target == null) throw AssertionError("$view takes no tap")
        if (!onScreen(view) || !onScreen(target)) throw AssertionError("$view is not on the screen")
        val list = target.parent as? AdapterView<*>
        if (list != null && !target.hasOnClickListeners() && !target.isClickable) list.getPositionForView(target).let { list.performItemClick(target, it, list.getItemIdAtPosition(it)) }
        else target.performClick()
        idleFor(waitMs) // the app takes one click a second per view
    }

    /** [view] brought onto the screen, as the user's swipe on its page does. */
    fun scrolledTo(view: View): View {
        view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
        idleFor(100)
        return view
    }

    /** The view under [root] that shows [text], brought onto the screen. */
    fun scrolledTo(root: View, text: String): View =
        scrolledTo(all(root).firstOrNull { it is TextView && it.text?.toString() == text } ?: throw AssertionError("no \"$text\" in ${texts(root)}"))

    /** Taps the view under [root] that shows [text]. */
    fun tap(root: View, text: String, waitMs: Long = 1100) = tap(find(root, text), waitMs)

    /** The user record the server now holds (read as text: the server's Gson classes live outside the phone). */
    fun serverUser(mobileNo: String): JsonObject = JsonParser().parse(StandInServer.userJson(mobileNo)).asJsonObject

    /** Every non-empty text shown under [view], in order. */
    fun texts(view: View): List<String> = when (view) {
        is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotEmpty() })
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Runs [steps] while the location stand-in has no fix (it answers 0, 0), as before the phone finds itself. */
    fun withoutLocationFix(steps: () -> Unit) {
        System.setProperty("beehive.location.lat", "0")
        System.setProperty("beehive.location.lng", "0")
        try {
            steps()
        } finally {
            System.clearProperty("beehive.location.lat")
            System.clearProperty("beehive.location.lng")
        }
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
