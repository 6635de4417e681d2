package com.ixrolix.beehive.records

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ixrolix.beehive.Phone
import com.ixrolix.beehive.R
import com.ixrolix.beehive.databinding.MainMenuBinding
import com.ixrolix.beehive.ui.main.HomeActivity
import com.ixrolix.beehive.ui.main.fragment.MeFragment
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Ways through the program for the records tests: home, its personal centre, the screens it opens. */
internal object Screens {
    private val app get() = RuntimeEnvironment.getApplication()

    fun home(): HomeActivity {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        Phone.idleFor(1000)
        return home
    }

    /** Home's second tab, the personal centre, as the logged-in user sees it. */
    fun me(): MainMenuBinding {
        val home = home()
        home.findViewById<ViewGroup>(R.id.ctl_table).getChildAt(1).performClick()
        Phone.idleFor(1000)
        shadowOf(app).clearNextStartedActivities()
        return (home.supportFragmentManager.findFragmentByTag(MeFragment::class.java.name) as MeFragment).binding
    }

    /** Taps the view showing [text] (or the clickable row holding it). */
    fun click(root: View, text: String) {
        var v: View = find(root, text) ?: throw AssertionError("no \"$text\" in ${Phone.texts(root)}")
        while (!v.hasOnClickListeners() && v.parent is View) v = v.parent as View
        v.performClick()
        Phone.idleFor(300)
    }

    fun find(root: View, text: String): TextView? = when {
        root is TextView && root.text?.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).asSequence().mapNotNull { find(root.getChildAt(it), text) }.firstOrNull()
        else -> null
    }

    fun edits(root: View): List<android.widget.EditText> = when (root) {
        is android.widget.EditText -> listOf(root)
        is ViewGroup -> (0 until root.childCount).flatMap { edits(root.getChildAt(it)) }
        else -> emptyList()
    }

    /** The screen the app started last, built from the app's own intent. */
    fun <T : Activity> opened(cls: Class<T>): T {
        val intent: Intent = shadowOf(app).nextStartedActivity ?: throw AssertionError("nothing started")
        assertEquals(cls.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(cls, intent).setup().get()
        Phone.idleFor(1500)
        return activity
    }
}
