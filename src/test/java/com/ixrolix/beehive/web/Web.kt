package com.ixrolix.beehive.web

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.chenenyu.router.Router
import com.ixrolix.beehive.Phone
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Opening screens as the program does, for the web, hub and main-screen tests. */
internal object Web {
    val app get() = RuntimeEnvironment.getApplication()

    /** The intent of the screen the app started last. */
    fun started(): Intent = shadowOf(app).nextStartedActivity ?: throw AssertionError("no screen was opened")

    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> open(intent: Intent): T {
        val a = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup().get()
        Phone.idleFor(1000)
        return a
    }

    /** Opens a route's screen as `Router.build(path)...go(context)` asks for it. */
    fun <T : Activity> route(request: Router.Request): T {
        request.go(app)
        return open(started())
    }

    /** The view under [root] that shows [text]. */
    fun find(root: View, text: String): View = findOrNull(root, text) ?: throw AssertionError("no \"$text\" in ${Phone.texts(root)}")

    private fun findOrNull(v: View, text: String): View? = when {
        v is TextView && v.text?.toString() == text -> v
        v is ViewGroup -> (0 until v.childCount).asSequence().mapNotNull { findOrNull(v.getChildAt(it), text) }.firstOrNull()
        else -> null
    }

    fun texts(a: Activity) = Phone.texts(a.window.decorView)
}
