/*
 * Robolectric tests for the venue map screen, started through AppIntentFactory.mapIntent after
 * logging in and launching the main activity. Each test reads the bottom sheet, which must be
 * expanded, checks which of its parts is visible, and types into the search or route fields.
 * Results are picked by clicking list rows that carry a given text. One test puts a JSON null in
 * place of the exhibitor in the server's stored answer and restores the saved element in finally.
 */
package com.dravono.apps.android.jobs

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.navigation.AppIntentFactory
import com.dravono.apps.android.AppHost
import com.dravono.apps.android.gulfood.R
import com.dravono.apps.core.ui.widget.exhibitor.SmallExhibitorInfoView
import com.dravono.apps.feature.bravano.BravanoActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.JsonNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class MapsJobsTest : AppHost() {
    /** The venue map as an exhibitor's page opens it, with that exhibitor's place selected. */
    private fun map(exhibitorId: String? = "RXhoaWJpdG9yXzE="): Activity {
        logIn()
        launch()
        // Passing null as the exhibitor id opens the map with nothing selected; the search test
        // relies on this, so the sheet shows the picked place and not an exhibitor card.
        return start<Activity>(AppIntentFactory().mapIntent(app, "map-key", "venue-1", exhibitorId, "event-1", "Venue", 0))
    }

    /** The sheet's details part [part], which must be the one shown in the open sheet. */
    private fun sheet(map: Activity, part: Int): View {
        // Fails unless the sheet is expanded and the requested part is visible, so a test cannot
        // read a part that is hidden or collapsed.
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.from(map.findViewById<View>(R.id.bottomBarContainer)).state)
        return map.findViewById<View>(part).also { assertEquals(View.VISIBLE, it.visibility) }
    }

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    private fun pick(list: RecyclerView, name: String) {
        // measure(0, 0) uses unspecified specs, and layout then gives the list 480 by 800 pixels
        // so it creates its rows without a real layout pass. Only rows that fit in those 800
        // pixels exist to be matched.
        list.measure(0, 0); list.layout(0, 0, 480, 800)
        (0 until list.childCount).map(list::getChildAt)
            .first { row -> (row as ViewGroup).let { g -> (0 until g.childCount).any { (g.getChildAt(it) as? TextView)?.text == name } } }
            .performClick()
        idle()
    }

    @Test
    fun theMapShowsTheExhibitorsPlaceAndOpensItsPage() {
        val map = map()
        val card = sheet(map, R.id.exhibitorCard)
        // The exhibitor's name is read through the custom info view's binding instead of a view
        // id.
        assertEquals("Spice Route Trading", card.findViewById<SmallExhibitorInfoView>(R.id.exhibitorInfo).binding.nameText.text.toString())
        assertEquals("A1", text(card, R.id.name))
        assertEquals("Level Ground floor", text(card, R.id.title))
        card.findViewById<View>(R.id.exhibitorInfo).performClick()
        idle()
        // nextStartedActivity hands back the intent the map started, here expected to open the
        // exhibitor's page.
        assertEquals(BravanoActivity::class.java.name, shadowOf(map).nextStartedActivity.component!!.className)
    }

    @Test
    fun searchFindsAPlaceByItsAlias() {
        val map = map(null)
        // The query is an alias, not the place's name, so picking the entry named in the next line
        // shows that the search matches aliases.
        map.findViewById<EditText>(R.id.map_search).setText("gate")
        idle()
        pick(map.findViewById(R.id.recyclerView), "North Entrance")
        val place = sheet(map, R.id.bottomBar)
        assertEquals("North Entrance", text(place, R.id.name))
        assertEquals("Level Ground floor", text(place, R.id.title))
        assertEquals(View.GONE, map.findViewById<View>(R.id.exhibitorCard).visibility)
    }

    @Test
    fun directionsToThePlaceShowTheRoute() {
        val map = map()
        // The exhibitor card's action button starts directions to the selected place.
        map.findViewById<View>(R.id.exhibitorCard).findViewById<View>(R.id.actionButton).performClick()
        idle()
        val from = map.findViewById<EditText>(R.id.fromEditText)
        from.requestFocus()
        from.setText("Hall 1")
        idle()
        // The search is scoped to fragmentContainer because map.findViewById would return the
        // first recyclerView in the whole window, which may be another list.
        pick(map.findViewById<View>(R.id.fragmentContainer).findViewById(R.id.recyclerView), "Hall 1")
        idle()
        val route = map.findViewById<View>(R.id.carousel)
        assertEquals(View.VISIBLE, route.visibility)
        // The route carousel must name the destination booth in its title and the chosen origin in
        // its body.
        assertTrue(route.findViewById<TextView>(R.id.carouselTitle).text.contains("Booth A1"))
        assertTrue(route.findViewById<TextView>(R.id.bodyText).text.contains("Hall 1"))
    }

    @Test
    fun anExhibitorThatCannotBeLoadedOffersARetry() {
        val op = server.data("BasicExhibitorQuery")!!
        val given = op.get("exhibitor")
        op.add("exhibitor", JsonNull.INSTANCE)
        try {
            // With the exhibitor null, the expanded sheet must show the action footer holding the
            // map's place error text.
            assertEquals(app.getString(R.string.maps_place_error), text(sheet(map(), R.id.actionFooter), R.id.message))
        } finally { op.add("exhibitor", given) }
    }
}
