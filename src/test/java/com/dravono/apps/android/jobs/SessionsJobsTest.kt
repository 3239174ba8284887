package com.dravono.apps.android.jobs

import android.app.Activity
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.agenda.ui.ProgramAdapter
import com.dravono.apps.android.AppHost
import com.dravono.apps.android.gulfood.R
import com.dravono.apps.core.ui.utils.SparkButton
import com.dravono.apps.feature.sessions.details.ProgramCarouselActivity
import com.dravono.apps.feature.sessions.list.ProgramListActivity
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The program of an event, a session's page and its rating, from where the app opens them. */
class SessionsJobsTest : AppHost() {

    private fun programList() = start<Activity>(ProgramListActivity.createIntent(app, "view-1", "event-1", "Program", 0))

    // The device has a network with internet access (Robolectric's has no capabilities by default).
    private fun online() {
        val manager = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) }
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    }

    private fun texts(view: View): List<String> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else listOfNotNull((view as? TextView)?.takeIf { it.isShown }?.text?.toString())

    private fun firstRow(list: Activity): View {
        return lists(list.findViewById(R.id.content)).first { it.childCount > 0 }.getChildAt(0)
    }

    private fun lists(view: View): List<RecyclerView> =
        listOfNotNull((view as? RecyclerView)?.takeIf { it.adapter is ProgramAdapter }) +
            ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { lists(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun programListShowsTheSessionsOfEachDay() {
        logIn()
        val list = programList()
        assertEquals(2, list.findViewById<TabLayout>(R.id.tabLayout).tabCount)
        val shown = texts(list.window.decorView)
        assertTrue(shown.toString(), "The Date Harvest" in shown && "Spices of the Gulf" in shown)
    }

    @Test
    fun programFiltersCountTheResults() {
        logIn()
        val list = programList()
        assertEquals(app.getString(R.string.show_results_with_count, "3"), list.findViewById<TextView>(R.id.showButton).text.toString())
    }

    @Test
    fun bookmarkingASessionSendsIt() {
        logIn()
        online()
        val button = firstRow(programList()).findViewById<SparkButton>(R.id.attendButton)
        button.performClick()
        idle()
        assertTrue(server.received.contains("ToggleBookmarkProgramMutation"))
        assertTrue(button.isChecked)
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
        assertTrue(shown.toString(), shown.any { it.trim() == "Growers and buyers talk about the date harvest." })
    }

    @Test
    fun playlistShowsTheSessionOnNow() {
        logIn()
        val playlist = start<Activity>(ProgramCarouselActivity.createForPlaylist(app, "view-1", "event-1", "Live", 0))
        assertEquals("The Date Harvest", playlist.findViewById<TextView>(R.id.titleView).text.toString())
    }

    // Rules and error paths the jobs rest on

    @Test
    fun aGuestCantBookmark() {
        val guest = launch()
        guest.findViewById<View>(R.id.guestButton).performClick()
        next(guest)
        online()
        val sent = server.received.count { it == "ToggleBookmarkProgramMutation" }
        firstRow(programList()).findViewById<SparkButton>(R.id.attendButton).performClick()
        idle()
        assertEquals(sent, server.received.count { it == "ToggleBookmarkProgramMutation" })
    }

    @Test
    fun aViewWithoutFiltersHidesTheFilterSheet() {
        logIn()
        val view = server.data("ProgramListInfoQuery")!!.getAsJsonObject("data")
        val filters = view.remove("filters")
        try {
            view.add("filters", com.google.gson.JsonArray())
            val list = programList()
            idle()
            val sheet = com.google.android.material.bottomsheet.BottomSheetBehavior.from(list.findViewById<View>(R.id.bottom_sheet))
            assertEquals(com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HIDDEN, sheet.state)
        } finally {
            view.add("filters", filters)
        }
    }

    @Test
    fun aPlaylistThatFailsToLoadOffersRetry() {
        logIn()
        val data = server.data("ProgramPlaylistQuery")!!
        val root = data.remove("root")
        try {
            val playlist = start<Activity>(ProgramCarouselActivity.createForPlaylist(app, "view-1", "event-1", "Live", 0))
            assertEquals(View.VISIBLE, playlist.findViewById<View>(R.id.retryButton).visibility)
        } finally {
            data.add("root", root)
        }
    }
}
