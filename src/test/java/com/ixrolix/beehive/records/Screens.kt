package com.ixrolix.beehive.records

import android.view.ViewGroup
import com.ixrolix.beehive.Phone
import com.ixrolix.beehive.R
import com.ixrolix.beehive.databinding.MainMenuBinding
import com.ixrolix.beehive.ui.main.HomeActivity
import com.ixrolix.beehive.ui.main.fragment.MeFragment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Ways through the program for the records tests: home and its personal centre. */
internal object Screens {
    fun home(): HomeActivity {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        Phone.idleFor(1000)
        return home
    }

    /** Home's second tab, the personal centre, as the logged-in user sees it. */
    fun me(): MainMenuBinding {
        val home = home()
        Phone.tap(home.findViewById<ViewGroup>(R.id.ctl_table).getChildAt(1))
        shadowOf(Phone.app).clearNextStartedActivities()
        return (home.supportFragmentManager.findFragmentByTag(MeFragment::class.java.name) as MeFragment).binding
    }
}
