/*
 * Opens the home map with MapScreens.openHome and checks what it shows near the starting position,
 * then moves the map with SearchPositionActivity. openSearch taps the home fragment's search bar,
 * checks the searchFrom extra and opens whatever screen the tap started. results builds each row
 * of the list from its adapter and keeps the row's first text. The last test builds HomeActivity
 * directly and recreates it, to count the HomeFragments left afterwards.
 */
package com.ixrolix.beehive.map

import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import com.ixrolix.beehive.Phone
import com.ixrolix.beehive.PhoneRunner
import com.ixrolix.beehive.R
import com.ixrolix.beehive.common.dialog.PromotionDialog
import com.ixrolix.beehive.ui.main.SearchPositionActivity
import com.ixrolix.beehive.ui.main.HomeActivity
import com.ixrolix.beehive.ui.main.fragment.HomeFragment
import com.ixrolix.beehive.util.searchview.SearchView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog

/** Job 10: the home map near me, and near a place found with the search bar. */
@RunWith(PhoneRunner::class)
class HomeMapTest {

    private fun openSearch(home: HomeActivity): SearchPositionActivity {
        Phone.tap(MapScreens.homeFragment(home).requireView().findViewById<View>(R.id.ll_search), 0)
        val intent = Phone.started()
        // A missing extra would read as -1 and fail the comparison.
        assertEquals(131073, intent.getIntExtra("searchFrom", -1))
        return Phone.open(intent, 0)
    }

    /**
     * getView with a null convertView builds a fresh row for every position, so rows are read
     * without scrolling the list.
     */
    private fun results(list: ListView) = (0 until list.adapter.count).map { Phone.texts(list.adapter.getView(it, null, list)).first() }

    @Test
    fun homeShowsCarsNearMeAndMovesToTheSearchedPlaceWithItsCars() {
        val home = MapScreens.openHome()
        val map = MapScreens.homeFragment(home).mMap
        // near the default position: the single car C001 and the station with C002; weather and the promotion pop-up
        assertEquals(16f, map.cameraPosition.zoom)
        assertEquals(listOf("C001"), MapScreens.carsOnScreen(map))
        assertEquals(mapOf(1 to listOf("C002")), MapScreens.stationsOnScreen(map))
        assertEquals("20°", home.findViewById<TextView>(R.id.tv_weather).text.toString())
        // The promotion pop-up may be any of the shown dialogs, not only the latest one.
        assertTrue(ShadowDialog.getShownDialogs().any { it is PromotionDialog })
        // the slide-up list has the city's three promotions
        assertEquals(3, home.findViewById<ListView>(R.id.list).adapter.count)

        val search = openSearch(home)
        val box = search.findViewById<SearchView>(R.id.search_view)
        val input = Phone.all(box).filterIsInstance<EditText>().first()
        input.setText("站")
        // Sending IME_ACTION_SEARCH runs the search as if the keyboard's search key were pressed;
        // setText alone does not start it.
        input.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH)
        // The idle time lets the search results reach the list before they are read.
        Phone.idleFor(300)
        val list = Phone.all(box).filterIsInstance<ListView>().first()
        // List equality also checks order, so the results must come back in exactly this order.
        assertEquals(listOf("沈塘桥地铁站", "古翠路地铁站", "杭州站", "杭州东站", "杭州汽车北站", "武林广场地铁站"), results(list))
        // Picking a result closes the search screen and moves the home map to that place.
        Phone.tap(list, "武林广场地铁站", 500)
        assertTrue(search.isFinishing)

        // the map is at the chosen place, with the Wulin station and its car C003 around it
        assertEquals(30.2718, map.cameraPosition.target.latitude, 1e-6)
        assertEquals(120.1636, map.cameraPosition.target.longitude, 1e-6)
        assertEquals(mapOf(2 to listOf("C003")), MapScreens.stationsOnScreen(map))
        // No single car lies near the chosen place; only the station's car shows.
        assertEquals(emptyList<String>(), MapScreens.carsOnScreen(map))
    }

    @Test
    fun searchWithAnEmptyKeywordListsNothingAndStaysOpen() {
        val search = openSearch(MapScreens.openHome())
        val box = search.findViewById<SearchView>(R.id.search_view)
        val input = Phone.all(box).filterIsInstance<EditText>().first()
        // A keyword of only spaces counts as empty: the list stays empty and the search screen
        // stays open.
        input.setText("  ")
        input.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH)
        Phone.idleFor(300)
        assertEquals(0, Phone.all(box).filterIsInstance<ListView>().first().adapter.count)
        assertFalse(search.isFinishing)
    }

    @Test
    fun turningThePhoneKeepsOneHomeMap() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        Phone.idleFor(1500)
        // recreate tears the activity down and builds it again, as turning the phone does; the
        // count then shows whether the restored HomeFragment was added again.
        home.recreate()
        Phone.idleFor(1500)
        assertEquals(1, home.get().supportFragmentManager.fragments.count { it is HomeFragment })
    }
}
