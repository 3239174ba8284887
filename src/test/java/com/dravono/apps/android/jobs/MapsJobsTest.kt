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
import com.dravono.apps.feature.bravano.BravanoActivity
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
        return start<Activity>(AppIntentFactory().mapIntent(app, "map-key", "venue-1", exhibitorId, "event-1", "Venue", 0))
    }

    private fun details(map: Activity) = map.findViewById<TextView>(R.id.map_place_details).text.toString()

    private fun pick(list: RecyclerView, name: String) {
        list.measure(0, 0); list.layout(0, 0, 480, 800)
        (0 until list.childCount).map(list::getChildAt)
            .first { row -> (row as ViewGroup).let { g -> (0 until g.childCount).any { (g.getChildAt(it) as? TextView)?.text == name } } }
            .performClick()
        idle()
    }

    @Test
    fun theMapShowsTheExhibitorsPlaceAndOpensItsPage() {
        val map = map()
        assertTrue(details(map).startsWith("Spice Route Trading\nA1"))
        map.findViewById<View>(R.id.map_place_details).performClick()
        idle()
        assertEquals(BravanoActivity::class.java.name, shadowOf(map).nextStartedActivity.component!!.className)
    }

    @Test
    fun searchFindsAPlaceByItsAlias() {
        val map = map(null)
        map.findViewById<EditText>(R.id.map_search).setText("gate")
        idle()
        pick(map.findViewById(R.id.map_search_results), "North Entrance")
        assertTrue(details(map).startsWith("North Entrance"))
    }

    @Test
    fun directionsToThePlaceShowTheRoute() {
        val map = map()
        map.findViewById<View>(R.id.map_directions).performClick()
        idle()
        val from = map.findViewById<EditText>(R.id.fromEditText)
        from.requestFocus()
        from.setText("Hall 1")
        idle()
        pick(map.findViewById(R.id.recyclerView), "Hall 1")
        idle()
        val route = map.findViewById<View>(R.id.map_route)
        assertEquals(View.VISIBLE, route.visibility)
        assertTrue(route.findViewById<TextView>(R.id.carouselTitle).text.contains("Booth A1"))
        assertTrue(route.findViewById<TextView>(R.id.bodyText).text.contains("Hall 1"))
    }

    @Test
    fun anExhibitorThatCannotBeLoadedOffersARetry() {
        val op = server.data("BasicExhibitorQuery")!!
        val given = op.get("exhibitor")
        op.add("exhibitor", JsonNull.INSTANCE)
        try {
            assertEquals(app.getString(R.string.maps_place_error), details(map()))
        } finally { op.add("exhibitor", given) }
    }
}
