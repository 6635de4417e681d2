package com.ixrolix.beehive.pay

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.chenenyu.router.Router
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.ixrolix.beehive.server.StandInServer
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Opening screens as the program does and finding what the user taps. */
object Screens {
    private val app get() = RuntimeEnvironment.getApplication()

    /** The intent the app started last (its route's screen with the extras). */
    fun started(): Intent = shadowOf(app).nextStartedActivity ?: throw AssertionError("no screen was opened")

    /** Opens a route's screen as `Router.build(path)...go(context)` asks for it. */
    fun route(request: Router.Request): Activity {
        request.go(app)
        return open(started())
    }

    @Suppress("UNCHECKED_CAST")
    fun open(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()

    /** The first shown view whose text is [text]. */
    fun withText(root: View, text: String): View = find(root) { it is TextView && it.text.toString() == text && it.isShown }
        ?: throw AssertionError("no \"$text\" in ${com.ixrolix.beehive.Phone.texts(root)}")

    private fun find(v: View, match: (View) -> Boolean): View? {
        if (match(v)) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), match)?.let { return it }
        return null
    }

    fun tap(root: View, text: String) {
        var v: View? = withText(root, text)
        while (v != null && !v.isClickable) v = v.parent as? View
        v!!.performClick()
    }

    fun screen(a: Activity): View = a.window.decorView

    // The server's Gson classes come from another class loader than the test's, so its records
    // are read (and the balance set) by reflection and copied as JSON.
    private fun call(owner: Any?, method: String, vararg args: Any): Any =
        (owner?.javaClass ?: StandInServer::class.java).methods.first { it.name == method && it.parameterCount == args.size }.invoke(owner, *args)

    private fun json(o: Any): JsonObject = JsonParser().parse(o.toString()).asJsonObject

    /** The server's user record. */
    fun user(mobileNo: String): JsonObject = json(call(null, "user", mobileNo))

    /** The server's order record. */
    fun order(orderId: Int): JsonObject = json(call(StandInServer.state(), "order", orderId))

    /** Sets the user's balance on the server (as if spent or topped up elsewhere). */
    fun setBalance(mobileNo: String, balance: Double) {
        val u = call(null, "user", mobileNo)
        u.javaClass.getMethod("addProperty", String::class.java, Number::class.java).invoke(u, "balance", balance)
    }
}
