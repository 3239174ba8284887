/*
 * Robolectric tests that log in, open the my-visits screen on a single tab and check what it shows
 * or what it sends to the stub server. Each tab test builds the screen through visits. It then
 * joins the text of every TextView in the window into one string, separated by "|", and looks for
 * an expected name in it. That string also serves as the failure message. Some tests edit the JSON
 * record that server.data returns for a query, open the screen, and put the removed field back in
 * a finally block so the change does not carry into later tests. The export tests open the export
 * sheet from the menu, press one of its buttons, then check the operation names in server.received
 * and the latest toast.
 */
package com.dravono.apps.android.jobs

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.navigation.AppIntentFactory
import com.dravono.apps.android.AppHost
import com.dravono.apps.core.data.db.room.model.event.MyVisitTabType
import com.dravono.apps.core.data.db.room.model.event.MyVisitsConfig
import androidx.fragment.app.FragmentActivity
import com.dravono.apps.android.gulfood.R
import com.dravono.apps.feature.myvisits.export.MyVisitsExportFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class MyVisitsJobsTest : AppHost() {
    /** My visits as the program and people lists open it, on one tab. */
    private fun visits(tab: MyVisitTabType): Activity {
        logIn()
        launch()
        // The config holds only this one tab, and the same tab is passed again as the one to open,
        // so the screen has a single tab to show.
        return start<Activity>(AppIntentFactory().newVisitsIntent(app, "event-1", "Food Fair", MyVisitsConfig(listOf(tab)), tab, 0))
    }

    private fun shown(tab: MyVisitTabType) = texts(visits(tab).window.decorView).joinToString("|")

    /**
     * Walks the tree depth first: a ViewGroup contributes its children's texts in child order, a
     * TextView its own text, and any other view nothing. Visibility is not checked, so hidden
     * texts count too.
     */
    private fun texts(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else listOfNotNull((v as? TextView)?.text?.toString())

    @Test
    fun scheduleListsMySessions() {
        val shown = shown(MyVisitTabType.SCHEDULE)
        assertTrue(shown, "Olive oil tasting" in shown)
    }

    @Test
    fun meetingsListShowsMyBookedSlots() {
        val shown = shown(MyVisitTabType.MEETINGS)
        assertTrue(shown, "Sam Miller" in shown)
    }

    @Test
    fun visitedExhibitorsAreListed() {
        val shown = shown(MyVisitTabType.BRAVANO)
        assertTrue(shown, "Saffron House" in shown)
    }

    @Test
    fun visitedExhibitorsWithoutPageInfoAreStillListed() {
        val bravano = server.data("BookmarkedBravanoQuery").getAsJsonObject("bravano")
        // remove returns the old value, so the finally block can put the original pageInfo back.
        val pageInfo = bravano.remove("pageInfo")
        try {
            // JsonNull rather than a missing key makes the answer carry pageInfo as an explicit
            // null.
            bravano.add("pageInfo", com.google.gson.JsonNull.INSTANCE)
            val shown = shown(MyVisitTabType.BRAVANO)
            assertTrue(shown, "Saffron House" in shown)
        } finally {
            bravano.add("pageInfo", pageInfo)
        }
    }

    @Test
    fun myVideosAreListed() {
        val shown = shown(MyVisitTabType.MY_VIDEOS)
        assertTrue(shown, "Olive oil tasting" in shown)
    }

    /** The export sheet of my visits' menu, and its [button] pressed. */
    private fun export(button: Int) {
        val page = visits(MyVisitTabType.SCHEDULE)
        shadowOf(page).clickMenuItem(R.id.export)
        idle()
        // single() fails the test if the menu click opened no export fragment, or more than one.
        val export = (page as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<MyVisitsExportFragment>().single()
        export.requireView().findViewById<View>(button).performClick()
        idle()
    }

    @Test
    fun exportingMyVisitsDownloadsThePdf() {
        export(R.id.shareButton)
        // server.received holds the names of the operations sent; its text is the failure message.
        assertTrue(server.received.toString(), "ExportMyVisitPdfQuery" in server.received)
        assertEquals(app.getString(R.string.my_visits_export_download_started), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun savingTheMeetingsCalendarDownloadsIt() {
        export(R.id.saveButton)
        assertTrue(server.received.toString(), "ExportMeetingCalendarQuery" in server.received)
        assertEquals(app.getString(R.string.my_visits_export_download_started), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun bookmarkedProductsAreListed() {
        val shown = shown(MyVisitTabType.PRODUCTS)
        assertTrue(shown, "Saffron Threads" in shown)
        assertTrue(server.received.contains("BookmarkedProductsQuery"))
    }

    @Test
    fun productsThatFailToLoadShowTheError() {
        val data = server.data("BookmarkedProductsQuery")
        // Removing eventConfig from the stored products answer is the failure this test expects
        // the products tab to show as its error text.
        val event = data.remove("eventConfig")
        try {
            val shown = shown(MyVisitTabType.PRODUCTS)
            assertTrue(shown, app.getString(R.string.my_visits_products_error_message) in shown)
        } finally {
            data.add("eventConfig", event)
        }
    }
}
