/*
 * Drives the program list, a session's page and the playlist carousel through Robolectric, and
 * reads what the user would see by collecting shown TextViews from the view tree. Row and list
 * helpers find views by visible text or by adapter type, then climb or descend the hierarchy to
 * reach a clickable row or a card's "see all" button. Tests that change server records take deep
 * copies or removed fields first and restore them in a finally block, so later tests see the
 * original data. Error-path tests remove one field from a server answer, open the screen, and
 * check for the error toast, message or retry button.
 */
package com.dravono.apps.android.jobs

import android.app.Activity
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.core.view.allViews
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.agenda.ui.ProgramAdapter
import com.dravono.apps.android.AppHost
import com.dravono.apps.android.gulfood.R
import com.dravono.apps.core.ui.utils.SparkButton
import com.dravono.apps.feature.bravano.BravanoActivity
import com.dravono.apps.feature.people.PeopleCarouselActivity
import com.dravono.apps.feature.sessions.details.ProgramCarouselActivity
import com.dravono.apps.feature.videos.base.PlayerView
import com.dravono.apps.feature.sessions.list.ProgramListActivity
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import jsbridge.PlayerJsBridge
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast

/** The program of an event, a session's page and its rating, from where the app opens them. */
class SessionsJobsTest : AppHost() {

    /**
     * Opens the program for view-1 of event-1 titled "Program" at index 0; callers log in first,
     * except the guest test, which enters as a guest.
     */
    private fun programList() = start<Activity>(ProgramListActivity.createIntent(app, "view-1", "event-1", "Program", 0))

    // The device has a network with internet access (Robolectric's has no capabilities by default).
    private fun online() {
        // Gives the active network only the internet capability and tells no callbacks; this is
        // enough for code that checks connectivity when it acts.
        val manager = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) }
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    }

    /**
     * Depth-first walk that keeps the text of each TextView whose isShown is true; hidden views
     * and any parent that is not shown contribute nothing.
     */
    private fun texts(view: View): List<String> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else listOfNotNull((view as? TextView)?.takeIf { it.isShown }?.text?.toString())

    /**
     * Takes the first program list that has at least one child laid out and returns its first row;
     * first throws NoSuchElementException if no such list exists.
     */
    private fun firstRow(list: Activity): View {
        return lists(list.findViewById(R.id.content)).first { it.childCount > 0 }.getChildAt(0)
    }

    /**
     * Collects every RecyclerView backed by a ProgramAdapter anywhere under view, including lists
     * nested inside other lists.
     */
    private fun lists(view: View): List<RecyclerView> =
        listOfNotNull((view as? RecyclerView)?.takeIf { it.adapter is ProgramAdapter }) +
            ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { lists(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun programListShowsTheSessionsOfEachDay() {
        logIn()
        val list = programList()
        // Two tabs means the program spans two days.
        assertEquals(2, list.findViewById<TabLayout>(R.id.tabLayout).tabCount)
        val shown = texts(list.window.decorView)
        assertTrue(shown.toString(), "The Date Harvest" in shown && "Spices of the Gulf" in shown)
    }

    @Test
    fun programFiltersCountTheResults() {
        logIn()
        val list = programList()
        // The filter sheet's button reports the number of sessions the current filters match, "3"
        // here.
        assertEquals(app.getString(R.string.show_results_with_count, "3"), list.findViewById<TextView>(R.id.showButton).text.toString())
    }

    @Test
    fun bookmarkingASessionSendsIt() {
        // The bookmark lands on the session in each record that holds it and adds it to My visits' schedule; they are put back after.
        val records = listOf("ProgramListQuery", "ProgramPlaylistQuery", "ProgramQuery", "RateSessionMutation", "MyScheduleQuery").map { server.data(it)!! } +
            listOf("planning-2", "planning-6").flatMap { id -> listOf("ProgramQuery", "ListPlanningsLinkedToPlanningQuery").map { server.data(it, "programId", id)!! } }
        val saved = records.map { it.deepCopy() }
        try {
            logIn()
            online()
            // The bookmark is a SparkButton on the first row of the list.
            val button = firstRow(programList()).findViewById<SparkButton>(R.id.attendButton)
            button.performClick()
            idle()
            assertTrue(server.received.contains("ToggleBookmarkProgramMutation"))
            // isChecked confirms the button reflects the bookmark once the mutation has gone out.
            assertTrue(button.isChecked)
        } finally {
            // Restores each record in place from its copy, as ScanJobsTest does, so later tests
            // see the unbookmarked session.
            records.zip(saved).forEach { (record, copy) -> record.keySet().toList().forEach(record::remove); copy.entrySet().forEach { record.add(it.key, it.value) } }
        }
    }

    @Test
    fun aSessionOpensInTheCarouselWithItsDetails() {
        logIn()
        val list = programList()
        firstRow(list).performClick()
        val carousel = next(list)
        assertTrue(carousel is ProgramCarouselActivity)
        idle()
        val shown = texts(carousel.window.decorView)
        // trim() allows surrounding whitespace in the description's TextView.
        assertTrue(shown.toString(), shown.any { it.trim() == "Growers and buyers talk about the date harvest." })
    }

    private fun openSession(): Activity {
        logIn()
        val list = programList()
        firstRow(list).performClick()
        return next(list)
    }

    /** The row of a list on [this] screen that shows [text]. */
    private fun Activity.row(text: String): View {
        // Finds the first shown TextView with exactly this text and climbs to the child of its
        // RecyclerView, which is the clickable row; if there is no RecyclerView ancestor, the cast
        // fails once the climb reaches the root.
        var view: View = window.decorView.allViews.filterIsInstance<TextView>().first { it.isShown && it.text.toString() == text }
        while (view.parent !is RecyclerView) view = view.parent as View
        return view
    }

    /**
     * Reading nextStartedActivity removes that intent from the shadow's queue, so each call
     * reports the next activity started after it.
     */
    private fun Activity.opened(): String? = shadowOf(this).nextStartedActivity?.component?.className

    @Test
    fun aSessionPageShowsItsSpeakersExhibitorsAndLinkedSessions() {
        val shown = texts(openSession().window.decorView)
        // The session page shows its speaker, the linked exhibitor and the linked session
        // together.
        assertTrue(shown.toString(), shown.containsAll(listOf("Omar Haddad", "Alpine Dairy", "Spices of the Gulf")))
    }

    @Test
    fun aSpeakerOpensTheirProfile() {
        val page = openSession()
        page.row("Omar Haddad").performClick()
        assertEquals(PeopleCarouselActivity::class.java.name, page.opened())
    }

    @Test
    fun aLinkedExhibitorOpensItsPage() {
        val page = openSession()
        page.row("Alpine Dairy").performClick()
        assertEquals(BravanoActivity::class.java.name, page.opened())
    }

    @Test
    fun aLinkedSessionOpensInTheCarousel() {
        val page = openSession()
        page.row("Spices of the Gulf").performClick()
        assertEquals(ProgramCarouselActivity::class.java.name, page.opened())
    }

    @Test
    fun theSessionStreamPlaysInThePlayer() {
        val page = openSession()
        val player = page.window.decorView.allViews.filterIsInstance<PlayerView>().first { it.isShown }
        val web = player.findViewById<WebView>(R.id.webView)
        // The player's WebView loads an HTML page that names the session's stream id.
        assertTrue(shadowOf(web).lastLoadDataWithBaseURL.data.contains("'harvest-live'"))
        // The player page reports the stream ready; the user taps play, then full screen.
        (shadowOf(web).getJavascriptInterface("PlayerProxy") as PlayerJsBridge).onDurationReady(600, false)
        player.findViewById<View>(R.id.playButton).performClick()
        // Play starts at position 0 by calling into the page's script.
        assertEquals("playVideo(0);", shadowOf(web).lastEvaluatedJavascript)
        // A custom view from the chrome client is the full-screen request; the page shows it in a
        // dialog.
        web.webChromeClient!!.onShowCustomView(FrameLayout(page), null)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun aSessionsLiveDiscussionOpensItsChannel() {
        val page = openSession() as androidx.fragment.app.FragmentActivity
        page.window.decorView.allViews.first { it.id == R.id.discussionButton && it.isShown }.performClick()
        idle()
        assertTrue(texts(page.window.decorView).contains("Which saffron grade suits rice?"))
        // The activity holds one fragment; among its children is the LiveDiscussionFragment, whose
        // own single child receives the channel id as its chatRoomId argument.
        val host = page.supportFragmentManager.fragments.single().childFragmentManager.fragments
            .filterIsInstance<com.dravono.apps.feature.sessions.details.LiveDiscussionFragment>().single()
        // The session's discussion is the first channel linked to it.
        assertEquals("room-2", host.childFragmentManager.fragments.single().requireArguments().getString("chatRoomId"))
    }

    @Test
    fun seeAllListsAllTheSessionsExhibitors() {
        val exhibitors = server.data("ProgramQuery")!!.getAsJsonObject("program").getAsJsonArray("exhibitorList")
        val first = exhibitors[0].asJsonObject
        // Adds 10 copies of the first exhibitor with ids exh-x2 to exh-x11, giving 11 in all, more
        // than the card lists, so the page should not show "Dairy 11".
        for (i in 2..11) exhibitors.add(first.deepCopy().apply { addProperty("id", "exh-x$i"); addProperty("_id", "exh-x$i"); addProperty("name", "Dairy $i") })
        try {
            val page = openSession()
            assertTrue(texts(page.window.decorView).none { it == "Dairy 11" })
            var row = page.row("Alpine Dairy")
            // Climbs from the exhibitor row until a parent holds the seeAllButton, which is the
            // exhibitors card.
            while (row.findViewById<View>(R.id.seeAllButton) == null) row = row.parent as View
            row.findViewById<View>(R.id.seeAllButton).performClick()
            idle()
            // Scrolls the full list to index 10, the eleventh and last item, so its row is bound
            // and its text is shown.
            page.window.decorView.allViews.filterIsInstance<RecyclerView>().first { it.isShown }.scrollToPosition(10)
            idle()
            assertTrue(texts(page.window.decorView).contains("Dairy 11"))
        } finally {
            // Removes every exhibitor after the first, which restores the record only if it held
            // one exhibitor to begin with.
            while (exhibitors.size() > 1) exhibitors.remove(1)
        }
    }

    @Test
    fun playlistShowsTheSessionOnNow() {
        logIn()
        val playlist = start<Activity>(ProgramCarouselActivity.createForPlaylist(app, "view-1", "event-1", "Live", 0))
        // The playlist opens on the session that is on now and shows its title.
        assertEquals("The Date Harvest", playlist.findViewById<TextView>(R.id.titleView).text.toString())
    }

    // Rules and error paths the jobs rest on

    @Test
    fun aGuestCantBookmark() {
        // Enters as a guest instead of logging in; next is called only so the screen the guest
        // button opens is consumed before the list starts.
        val guest = launch()
        guest.findViewById<View>(R.id.guestButton).performClick()
        next(guest)
        online()
        val sent = server.received.count { it == "ToggleBookmarkProgramMutation" }
        firstRow(programList()).findViewById<SparkButton>(R.id.attendButton).performClick()
        idle()
        // An unchanged count means the guest's tap sent no ToggleBookmarkProgramMutation.
        assertEquals(sent, server.received.count { it == "ToggleBookmarkProgramMutation" })
    }

    @Test
    fun aViewWithoutFiltersHidesTheFilterSheet() {
        logIn()
        val view = server.data("ProgramListInfoQuery")!!.getAsJsonObject("data")
        // Replaces the view's filters with an empty array; the original value is put back in
        // finally.
        val filters = view.remove("filters")
        try {
            view.add("filters", com.google.gson.JsonArray())
            val list = programList()
            idle()
            val sheet = com.google.android.material.bottomsheet.BottomSheetBehavior.from(list.findViewById<View>(R.id.bottom_sheet))
            // With no filters, the bottom sheet starts in STATE_HIDDEN.
            assertEquals(com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HIDDEN, sheet.state)
        } finally {
            view.add("filters", filters)
        }
    }

    @Test
    fun aSessionWithoutAStreamShowsNoPlayer() {
        val program = server.data("ProgramQuery")!!.getAsJsonObject("program")
        // Without embeddedVideo the page still loads, as the speaker's name shows, but no
        // PlayerView is shown.
        val video = program.remove("embeddedVideo")
        try {
            val page = openSession()
            assertTrue(texts(page.window.decorView).contains("Omar Haddad"))
            assertTrue(page.window.decorView.allViews.none { it is PlayerView && it.isShown })
        } finally {
            program.add("embeddedVideo", video)
        }
    }

    @Test
    fun aSessionThatFailsToLoadTellsTheUser() {
        val data = server.data("ProgramQuery")!!
        // Removing the whole program answer makes the load fail: a toast appears and no speaker is
        // listed.
        val program = data.remove("program")
        try {
            val page = openSession()
            assertTrue(ShadowToast.getTextOfLatestToast() != null)
            assertTrue(texts(page.window.decorView).none { it == "Omar Haddad" })
        } finally {
            data.add("program", program)
        }
    }

    @Test
    fun aPlaylistThatFailsToLoadOffersRetry() {
        logIn()
        val data = server.data("ProgramPlaylistQuery")!!
        // Without root the playlist cannot load and shows its retry button.
        val root = data.remove("root")
        try {
            val playlist = start<Activity>(ProgramCarouselActivity.createForPlaylist(app, "view-1", "event-1", "Live", 0))
            assertEquals(View.VISIBLE, playlist.findViewById<View>(R.id.retryButton).visibility)
        } finally {
            data.add("root", root)
        }
    }

    /** Clicks the [button] ("see all") of the session page's card that lists [text]. */
    private fun Activity.seeAll(text: String, button: Int) {
        // Climbs from the row to the card that holds the button, then clicks and idles so the next
        // list loads.
        var card = row(text)
        while (card.findViewById<View>(button) == null) card = card.parent as View
        card.findViewById<View>(button).performClick()
        idle()
    }

    /** The session's speakers (more than its card shows) from the card's "see all". */
    private fun allSpeakers(): Activity {
        // A totalCount of 3 is more than the card shows, so it offers "see all"; finally sets it
        // back to 1 only after the page has opened and the click has run.
        val speakers = server.data("ProgramQuery")!!.getAsJsonObject("speakers")
        speakers.addProperty("totalCount", 3)
        try {
            return openSession().also { it.seeAll("Omar Haddad", R.id.seeAllButton) }
        } finally {
            speakers.addProperty("totalCount", 1)
        }
    }

    @Test
    fun seeAllListsTheSessionsSpeakers() {
        val page = allSpeakers()
        assertTrue(server.received.contains("ProgramSpeakersQuery"))
        assertTrue(texts(page.window.decorView).toString(), texts(page.window.decorView).contains("Layla Nasser"))
    }

    /** What [open] shows while the stand-in's answer to [operation] lacks its [field]. */
    private fun shownWithout(operation: String, field: String, open: () -> Activity): List<String> {
        // Removes the field, opens the screen and collects its shown texts, then restores the
        // field even if opening throws.
        val data = server.data(operation)!!
        val saved = data.remove(field)
        try {
            return texts(open().window.decorView)
        } finally {
            data.add(field, saved)
        }
    }

    @Test
    fun speakersThatFailToLoadShowTheError() {
        // With the speakers field missing from ProgramSpeakersQuery, the full speakers list shows
        // the generic error message.
        assertTrue(shownWithout("ProgramSpeakersQuery", "speakers", ::allSpeakers).contains(app.getString(R.string.error_message)))
    }

    /** The sessions linked to the session (more than the ten its card shows) from the card's "see all". */
    private fun allLinkedSessions(): Activity {
        // Adds 10 copies of the first linked session titled "Spice talk 2" to "Spice talk 11",
        // giving 11, one more than the ten the card shows, so the card offers its seeMoreButton.
        val linked = server.data("ProgramQuery")!!.getAsJsonObject("program").getAsJsonArray("linkedPlannings")
        val first = linked[0].asJsonObject
        for (i in 2..11) linked.add(first.deepCopy().apply { addProperty("id", "planning-x$i"); addProperty("title", "Spice talk $i") })
        try {
            return openSession().also { it.seeAll("Spices of the Gulf", R.id.seeMoreButton) }
        } finally {
            while (linked.size() > 1) linked.remove(1)
        }
    }

    @Test
    fun seeAllListsTheLinkedSessions() {
        val page = allLinkedSessions()
        assertTrue(server.received.contains("ListPlanningsLinkedToPlanningQuery"))
        // The full list comes from ListPlanningsLinkedToPlanningQuery, so a session found only in
        // that answer proves it was loaded.
        assertTrue(texts(page.window.decorView).toString(), texts(page.window.decorView).contains("Coffee Roasting Basics"))
    }

    @Test
    fun linkedSessionsThatFailToLoadShowTheError() {
        // With linkedPlannings missing from that query, the full list of linked sessions shows the
        // generic error message.
        assertTrue(shownWithout("ListPlanningsLinkedToPlanningQuery", "linkedPlannings", ::allLinkedSessions).contains(app.getString(R.string.error_message)))
    }
}
