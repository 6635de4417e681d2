package com.ixrolix.beehive.account

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

internal val app get() = RuntimeEnvironment.getApplication()

/** The next screen the app started (oldest first). */
internal fun started(): Intent = shadowOf(app).nextStartedActivity

/** Builds and shows the screen that [intent] names, as the phone would. */
@Suppress("UNCHECKED_CAST")
internal fun <T : Activity> open(intent: Intent): T =
    Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup().get()

/** The view under [root] that shows [text]. */
internal fun find(root: View, text: String): View = findOrNull(root, text) ?: throw AssertionError("no \"$text\" in ${com.ixrolix.beehive.Phone.texts(root)}")

private fun findOrNull(v: View, text: String): View? = when {
    v is TextView && v.text?.toString() == text -> v
    v is ViewGroup -> (0 until v.childCount).asSequence().mapNotNull { findOrNull(v.getChildAt(it), text) }.firstOrNull()
    else -> null
}

internal fun Activity.root(): View = window.decorView

/** A field of the server's user record as text ("" when absent). */
internal fun serverUser(phone: String, key: String): String =
    com.google.gson.JsonParser().parse(com.ixrolix.beehive.server.StandInServer.userJson(phone)!!).asJsonObject.get(key)?.asString ?: ""
