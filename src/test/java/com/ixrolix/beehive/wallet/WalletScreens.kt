package com.ixrolix.beehive.wallet

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.ixrolix.beehive.Phone
import com.ixrolix.beehive.R
import com.ixrolix.beehive.base.view.ToastDialog
import com.ixrolix.beehive.server.StandInServer
import com.ixrolix.beehive.ui.main.HomeActivity
import com.ixrolix.beehive.ui.main.personal.wallet.WalletActivity
import org.junit.Assert.assertNotNull
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The seeded new user: balance 50.0, 120 points, a top-up and a trip payment, one cash and one hour coupon. */
const val NEW_USER = "13800000004"

/** The view under [root] that shows [text]. */
fun viewWithText(root: View, text: String): View? = when {
    root is TextView && root.text?.toString() == text -> root
    root is ViewGroup -> (0 until root.childCount).asSequence().mapNotNull { viewWithText(root.getChildAt(it), text) }.firstOrNull()
    else -> null
}

/** Builds the screen of [cls] from the intent the app last started for it, and lets its requests answer. */
fun <T : Activity> opened(cls: Class<T>): T {
    val app = shadowOf(RuntimeEnvironment.getApplication())
    var intent = app.nextStartedActivity
    while (intent != null && intent.component?.className != cls.name) intent = app.nextStartedActivity
    assertNotNull("${cls.simpleName} was not opened", intent)
    return Robolectric.buildActivity(cls, intent).setup().get().also { Phone.idleFor(1500) }
}

/** Logs in, opens home, the personal centre tab and its wallet entry, as a user does. */
fun openWallet(mobileNo: String, password: String = "123456"): WalletActivity {
    Phone.loginAs(mobileNo, password)
    val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
    Phone.idleFor(1000)
    home.findViewById<ViewGroup>(R.id.ctl_table).getChildAt(1).performClick()
    Phone.idleFor(500)
    home.findViewById<View>(R.id.wallet_layout).performClick()
    return opened(WalletActivity::class.java)
}

/** The user record the server now holds (read as text: the server's Gson classes live outside the phone). */
fun serverUser(mobileNo: String): JsonObject = JsonParser().parse(StandInServer.userJson(mobileNo)).asJsonObject

/** The message of the last toast shown, even when a loading dialog came up after it. */
fun toastShown(): String? =
    ShadowDialog.getShownDialogs().filterIsInstance<ToastDialog>().lastOrNull()?.let { Phone.texts(it.window!!.decorView).lastOrNull() }
