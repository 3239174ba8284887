/*
 * Drives the exhibitor screens: it opens BravanoActivity directly with exhibitor-view arguments
 * for event-1, then an exhibitor's page from the list. From there it follows the page's sections,
 * bookmarking, meeting booking and the filter search, plus offline and malformed-answer paths.
 * Operation names sent during a test are read from server.received after the size recorded when
 * the test instance is created. Tests that change server answers restore them in finally.
 */
package com.dravono.apps.android.jobs

import android.app.Activity
import android.database.sqlite.SQLiteDatabase
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.widget.TextView
import androidx.core.view.allViews
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.dravono.apps.android.AppHost
import com.dravono.apps.android.gulfood.R
import com.dravono.apps.core.ui.base.filter.FilterCommunicator
import com.dravono.apps.core.ui.base.filter.FilterFragment
import com.dravono.apps.core.ui.web.web.WebViewActivity
import com.dravono.apps.feature.bravano.BravanoActivity
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast

/** The exhibitor list of an event's view and an exhibitor's page, as the app's navigator opens them. */
@Config(qualifiers = "w400dp-h4000dp")
class ExhibitorsJobsTest : AppHost() {
    /**
     * JUnit creates a new instance for each test method, so this is the count before the current
     * test. sent() then holds only what this test sent.
     */
    private val sentBefore = server.received.size
    private fun sent() = server.received.drop(sentBefore)

    private fun Activity.texts() = window.decorView.allViews.filterIsInstance<TextView>().map { it.text.toString() }.toList()
    /**
     * The first TextView whose whole text equals text. Throws NoSuchElementException when none
     * does.
     */
    private fun Activity.find(text: String): View = window.decorView.allViews.filterIsInstance<TextView>().first { it.text.toString() == text }

    /** The list row that shows [text]. */
    private fun Activity.row(text: String): View {
        var view = find(text)
        // Climbs to the direct child of a RecyclerView, which is the list's item view. With no
        // RecyclerView above, the walk reaches a parent that is not a View and the cast fails.
        while (view.parent !is RecyclerView) view = view.parent as View
        return view
    }

    /** Clicks the button [id] of the section that shows [text]. */
    private fun Activity.clickIn(text: String, id: Int) {
        var view = find(text)
        // findViewById searches a view and its descendants. So the first ancestor that contains
        // the button is the smallest section holding both the text and that button.
        while (view.findViewById<View>(id) == null) view = view.parent as View
        view.findViewById<View>(id).performClick()
        idle()
    }

    /** The device's network reaches the internet (the app checks before a bookmark). */
    private fun online() {
        // The shadowed ConnectivityManager reports the INTERNET capability for its active network.
        val manager = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    }

    private fun openList(): Activity {
        logIn()
        online()
        val main = launch()
        // Starts the exhibitor list over the launched main activity instead of navigating there
        // from the UI.
        return start<Activity>(BravanoActivity.createIntent(main, BravanoActivity.newArgs("view-exhibitors", "event-1", "Food Fair", "Exhibitors", 0)))
    }

    private fun openExhibitor(): Activity = openList().also { it.row("Alpine Dairy").performClick(); idle() }

    @Test
    fun exhibitorListShowsTheViewsExhibitors() {
        val list = openList()
        assertTrue(list.texts().containsAll(listOf("Alpine Dairy", "Baltic Fish")))
        assertTrue("BravanoListQuery" in sent())
    }

    @Test
    fun exhibitorPageShowsItsSections() {
        val page = openExhibitor()
        assertTrue("ExhibitorQuery" in sent())
        // members, products, program, linked exhibitors, documents
        assertTrue(page.texts().toString(), page.texts().containsAll(listOf("Mila Keller", "Mountain Gruyere", "Cheese tasting", "Baltic Fish", "Price list")))
    }

    @Test
    fun bookmarkingAnExhibitorSendsTheMutation() {
        val page = openExhibitor()
        shadowOf(page).clickMenuItem(R.id.action_bookmark)
        idle()
        // Exactly one toggle must be sent for one click.
        assertEquals(1, sent().count { it == "ToggleBookmarkExhibitorMutation" })
        // Off again: the bookmark also put it among My visits' exhibitors.
        shadowOf(page).clickMenuItem(R.id.action_bookmark)
        idle()
    }

    @Test
    fun membersOpenFromTheExhibitorPage() {
        val page = openExhibitor()
        page.clickIn("Mila Keller", R.id.seeAllButton)
        assertTrue("ExhibitorMembersQuery" in sent())
        assertTrue(page.texts().contains("Jonas Brunner"))
    }

    @Test
    fun productsOpenFromTheExhibitorPage() {
        val page = openExhibitor()
        page.clickIn("Mountain Gruyere", R.id.seeAllButton)
        assertTrue("ExhibitorProductsWithCategoryQuery" in sent())
        assertTrue(page.texts().contains("Raclette"))
    }

    @Test
    fun programOpensFromTheExhibitorPage() {
        val page = openExhibitor()
        page.clickIn("Cheese tasting", R.id.seeMoreButton)
        assertTrue("ExhibitorProgramQuery" in sent())
        assertTrue(page.texts().contains("Fondue workshop"))
    }

    @Test
    fun linkedExhibitorsOpenFromTheExhibitorPage() {
        val page = openExhibitor()
        page.clickIn("Baltic Fish", R.id.seeMoreButton)
        assertTrue("ListBravanoLinkedToExhibitorQuery" in sent())
        assertTrue(page.texts().contains("Gulf Dates"))
    }

    @Test
    fun documentOpensInTheWebView() {
        val page = openExhibitor()
        page.row("Price list").performClick()
        // The web view is not run. Only the intent's target class is compared.
        val document = shadowOf(page).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, document.component!!.className)
    }

    /** The records that booking a meeting changes (the exhibitor's slots, my meetings), put back after [job]. */
    private fun keepingBookings(job: () -> Unit) {
        // Deep copies of the three answers. In finally, each top-level key of a copy is put back
        // on its record.
        val records = listOf(server.data("ExhibitorQuery"), server.data("MyScheduleQuery"), server.data("MyMeetingsQuery"))
        val saved = records.map { it.deepCopy() }
        try {
            job()
        } finally {
            records.zip(saved).forEach { (record, copy) -> copy.keySet().forEach { record.add(it, copy[it]) } }
        }
    }

    @Test
    fun bookingAMeetingFromTheExhibitorsSlotSendsIt() = keepingBookings {
        val page = openExhibitor()
        // A slot, then a place, then the send action: the order the booking screen needs.
        page.find("9:00 AM").performClick()
        idle()
        page.find("Table 3").performClick()
        idle()
        shadowOf(page).clickMenuItem(R.id.actionSendRequest)
        idle()
        assertTrue(sent().toString(), "CreateMeetingMutation" in sent())
        // The booked slot is no longer open: the page shows the request instead.
        val again = openExhibitor()
        assertTrue(again.texts().toString(), "Sent request" in again.texts() && "9:00 AM" !in again.texts())
    }

    @Test
    fun bookingFromTheMeetingButtonChoosesASlotInThePicker() = keepingBookings {
        val page = openExhibitor()
        page.findViewById<View>(R.id.meetingFabButton).performClick()
        idle()
        // A non-empty picker shows that slots were loaded before one is chosen.
        assertTrue(page.findViewById<RecyclerView>(R.id.slotsRecyclerView).childCount > 0)
        page.find("9:00 AM").performClick()
        idle()
        page.find("Table 3").performClick()
        idle()
        shadowOf(page).clickMenuItem(R.id.actionSendRequest)
        idle()
        assertTrue(sent().toString(), "CreateMeetingMutation" in sent())
    }

    /** A meeting the exhibitor asked the user for, as ExhibitorQuery's pendingMeetings lists it. */
    private val receivedMeeting = """[{"__typename": "Core_ExhibitorMeeting", "id": "exh-booked-1", "starts": "2030-06-02T10:00:00Z",
        "ends": "2030-06-02T10:30:00Z", "places": [], "meeting": {"__typename": "Core_Meeting", "id": "meeting-exh-1", "event": {"__typename": "Core_Event", "id": "event-1"}},
        "booking": {"__typename": "Core_ExhibitorTelraRix", "status": "PENDING_RECEIVED", "withUser": null, "withPerson": null,
          "place": {"__typename": "Core_MeetingPlace", "id": "place-3", "name": "Table 3", "group": "Hall B", "capacity": 2, "isVirtual": false},
          "exhibitor": {"__typename": "Core_Exhibitor", "id": "exh-1", "name": "Alpine Dairy", "description": "Fine foods from Alpine Dairy", "logoUrl": null,
            "booth": "B12", "type": "EXHIBITOR", "isBookmarked": false, "groupBy": {"__typename": "Core_GroupBy", "name": "Dairy"}, "banner": null}}}]"""

    @Test
    fun acceptingAReceivedMeetingConfirmsIt() {
        // A pending meeting takes the place of the open slots, so only this test has one.
        val data = server.data("ExhibitorQuery")
        data.add("pendingMeetings", JsonParser.parseString(receivedMeeting))
        try {
            val page = openExhibitor()
            // The primary button of the section showing "Received request" accepts the meeting.
            page.clickIn("Received request", R.id.primaryButton)
            assertTrue(sent().toString(), "AcceptMeetingMutation" in sent())
            assertTrue(page.texts().contains("Confirmed meeting"))
            // A fresh page must still show it, so the accepted state came back from the server's
            // answer.
            assertTrue(openExhibitor().texts().contains("Confirmed meeting"))
        } finally {
            // Resets to an empty list, not to a saved copy.
            data.add("pendingMeetings", JsonArray())
        }
    }

    // rules and error paths

    @Test
    fun filterSheetListsTheFiltersOfTheView() {
        val list = openList()
        assertTrue(list.texts().contains("filter-country"))
    }

    /**
     * Every fragment with all its nested child fragments, depth-first.
     */
    private fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

    @Test
    fun aSearchSubmittedAfterTypingIsTracked() {
        val list = openList() as FragmentActivity
        // The search is fed straight into the filter's relay instead of through typing.
        val search = list.supportFragmentManager.all().filterIsInstance<FilterFragment>().single().communicator.searchRelay
        // As the filter sheet sends it: each typed text unsubmitted, then the same text submitted.
        search.accept(FilterCommunicator.Search("Alpine", false))
        idle()
        search.accept(FilterCommunicator.Search("Alpine", true))
        idle()
        // Reads the app's "tracking" database read-only. generateSequence stops when the cursor
        // has no next row.
        val tracked = SQLiteDatabase.openDatabase(app.getDatabasePath("tracking").path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
            db.rawQuery("SELECT eventBody FROM Event", null).use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() }
        }
        assertTrue(tracked.toString(), tracked.any { "Alpine" in it })
    }

    @Test
    fun bookmarkingOfflineSendsNothingAndTellsTheUser() {
        val page = openExhibitor()
        // The network is switched off after the page has loaded, so only the bookmark meets it.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setDefaultNetworkActive(false)
        shadowOf(page).clickMenuItem(R.id.action_bookmark)
        idle()
        assertFalse("ToggleBookmarkExhibitorMutation" in sent())
        assertNotNull(ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun anUnreadableAnswerShowsTheErrorInsteadOfTheSections() {
        val data = server.data("ExhibitorQuery")
        // The answer loses its "event" entry, and the page must show the error instead of its
        // members.
        val event = data.remove("event")
        try {
            val page = openExhibitor()
            assertFalse(page.texts().contains("Mila Keller"))
            assertNotNull(ShadowToast.getTextOfLatestToast())
        } finally {
            data.add("event", event)
        }
    }
}
