/*
 * Exercises the community tab of the main screen under Robolectric. Each test logs in, launches
 * the main activity, switches to the community tab and clicks through community lists, event
 * pages, dialogs and the activities they start. It then asserts which fragment or activity is in
 * front and which operation names appear in server.received. Several tests reshape the answers
 * from server.data(...) before navigating and put the old values back in a finally block, so each
 * edit stays inside its own test. Rows are found by their visible label through a recursive walk
 * of the view tree.
 */
package com.dravono.apps.android.jobs

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dravono.apps.android.AppHost
import com.dravono.apps.android.gulfood.R
import com.dravono.apps.android.ui.main.MainActivity
import com.dravono.apps.core.ui.web.web.WebViewActivity
import app.fragments.ActionDialogFragment
import app.fragments.ImageOverlayFragment
import com.dravono.apps.feature.community.badge.BadgeDialogFragment
import com.dravono.apps.feature.community.details.CommunityFragment
import com.dravono.apps.feature.community.event.details.AdvertisementDialogFragment
import com.dravono.apps.feature.community.event.details.EventAccessDeniedActivity
import com.dravono.apps.feature.community.event.details.EventFragment
import com.dravono.apps.feature.bravano.BravanoActivity
import com.dravono.apps.feature.items.list.ProductsActivity
import com.google.gson.JsonObject
import com.dravono.apps.feature.community.event.list.EventListFragment
import com.dravono.apps.feature.community.list.CommunityListFragment
import com.google.gson.JsonPrimitive
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.TestScheduler
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config

// A tall screen: the community page lays out all its sections.
@Config(qualifiers = "h2000dp")
class CommunityJobsTest : AppHost() {
    /**
     * Depth-first, pre-order list of root and every descendant. A view that is not a ViewGroup
     * yields only itself, so the parent always comes before its children.
     */
    private fun views(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /**
     * Buttons are TextViews too, so their labels are included. Only text that exactly equals a
     * label matches in the `in` checks that use this.
     */
    private fun texts(root: View) = views(root).filterIsInstance<TextView>().map { it.text.toString() }

    /**
     * Takes the first clickable view, in pre-order, whose subtree holds the exact text. An outer
     * clickable container therefore wins over a clickable child inside it. Throws
     * NoSuchElementException when nothing matches.
     */
    private fun row(root: View, text: String) = views(root).first { v -> v.hasOnClickListeners() && text in texts(v) }

    /** The app's config names [count] communities (the data file: one, which opens at once). */
    private fun <T> withCommunities(count: Int, block: () -> T): T {
        // With a count of one, the tab opens that community's page directly; with two, it shows
        // CommunityListFragment, as the tests below assert.
        val communities = server.data("ApplicationConfigQuery").getAsJsonObject("communities")
        communities.add("totalCount", JsonPrimitive(count))
        // Resets to 1 (the data file's count) even when the block throws, instead of keeping the
        // value the block ran with.
        return try { block() } finally { communities.add("totalCount", JsonPrimitive(1)) }
    }

    /**
     * Returns the main activity with whatever tab() yields for the community menu item. The tests
     * check its type (list or page) rather than assume it, so the result stays nullable.
     */
    private fun communityTab(): Pair<Activity, androidx.fragment.app.Fragment?> {
        logIn()
        val main = launch()
        return main to tab(main, R.id.actionCommunity)
    }

    /**
     * A count of two makes the tab show the list instead of jumping to the single community.
     */
    @Test
    fun communityTabListsCommunitiesAndOpensOne() = withCommunities(2) {
        val (_, list) = communityTab()
        assertTrue(list is CommunityListFragment)
        assertTrue("CommunityListQuery" in server.received)
        row(list!!.requireView(), "Food Trade Week").performClick()
        idle()
        // After a click, the destination is read as the parent manager's primary navigation
        // fragment.
        val page = list.parentFragmentManager.primaryNavigationFragment
        assertTrue(page is CommunityFragment)
    }

    @Test
    fun communityShowsItsSectionsAndSeeMoreListsTheEvents() {
        // The single community of the app's config opens at once.
        val (_, page) = communityTab()
        assertTrue(page is CommunityFragment)
        val shown = texts(page!!.requireView())
        // The message argument prints every shown text when the assertion fails.
        assertTrue(shown.toString(), "Food Fair 2027" in shown && "Food Fair 2026" in shown)
        // Picks the first visible "see more". The rule test below shows that only the upcoming
        // group's button is visible.
        views(page.requireView()).first { it.id == R.id.seeMoreButton && it.visibility == View.VISIBLE }.performClick()
        idle()
        val list = page.parentFragmentManager.primaryNavigationFragment
        assertTrue(list is EventListFragment)
        assertTrue("EventListQuery" in server.received)
        assertTrue("Food Fair Manufacturing" in texts(list!!.requireView()))
    }

    @Test
    fun anEventTheUserIsNoMemberOfShowsAccessDeniedThenLeadsBackToMain() {
        // The stand-in answers EventQuery for event-0 ("Food Fair 2026") with NOT_ALLOWED.
        val (main, page) = communityTab()
        row(page!!.requireView(), "Food Fair 2026").performClick()
        idle()
        // The access-denied screen's button must start MainActivity again.
        val denied = next(main)
        assertTrue(denied is EventAccessDeniedActivity)
        denied.findViewById<View>(R.id.button).performClick()
        assertTrue(next(denied) is MainActivity)
    }

    @Test
    fun theHintOverlaysTheFirstOngoingEventAndOpensIt() {
        // The first community node of CommunityQuery. Its ongoing group is edited in place for
        // this test only.
        val connection = server.data("CommunityQuery").getAsJsonObject("Core_communities")
            .getAsJsonArray("nodes")[0].asJsonObject
        val ongoing = connection.getAsJsonObject("ongoing")
        // A deep copy is taken before editing so the finally block can restore nodes and
        // totalCount.
        val saved = ongoing.deepCopy()
        // The ongoing group gets one node, the first upcoming event, so there is exactly one
        // ongoing event for the hint to show.
        ongoing.add("nodes", com.google.gson.JsonArray().apply { add(connection.getAsJsonObject("upcoming").getAsJsonArray("nodes")[0]) })
        ongoing.add("totalCount", JsonPrimitive(1))
        val scheduler = TestScheduler()
        // Timers on the computation scheduler now move only when the test advances this
        // TestScheduler.
        RxJavaPlugins.setComputationSchedulerHandler { scheduler }
        try {
            val (_, page) = communityTab()
            // Three steps of 2 seconds (6 seconds of virtual time). The main looper is idled after
            // each step so work posted by the timers runs before the next step.
            repeat(3) { scheduler.advanceTimeBy(2, TimeUnit.SECONDS); idle() }
            // single() fails unless exactly one overlay was added to the page's child fragments.
            val hint = page!!.childFragmentManager.fragments.filterIsInstance<ImageOverlayFragment>().single()
            hint.requireView().findViewById<View>(R.id.overlayImage).performClick()
            idle()
            assertTrue(page.parentFragmentManager.primaryNavigationFragment is EventFragment)
        } finally {
            // Restores the default schedulers so later tests use real timing.
            RxJavaPlugins.reset()
            ongoing.add("nodes", saved.get("nodes"))
            ongoing.add("totalCount", saved.get("totalCount"))
        }
    }

    /**
     * The dialog is built directly: newInstance gets only an image URL and a title. The
     * organization line therefore does not come from these arguments.
     */
    @Test
    fun badgeDialogShowsTheBadgeTitleAndTheUser() {
        logIn()
        val main = launch() as MainActivity
        val dialog = BadgeDialogFragment.newInstance("https://example.com/badge.png", "Food Fair 2027")
        dialog.show(main.supportFragmentManager, null)
        idle()
        val view = dialog.requireView()
        assertEquals("Food Fair 2027", view.findViewById<TextView>(R.id.title).text.toString())
        assertEquals("Example Foods", view.findViewById<TextView>(R.id.organization).text.toString())
    }

    /** The community tab, then the event [title] of its page. */
    private fun eventPage(title: String = "Food Fair 2027"): Pair<Activity, EventFragment> {
        val (main, page) = communityTab()
        row(page!!.requireView(), title).performClick()
        idle()
        // The cast fails at once if the clicked row did not open an EventFragment.
        return main to page.parentFragmentManager.primaryNavigationFragment as EventFragment
    }

    @Test
    fun eventPageShowsTheEventsDetails() {
        val (_, event) = eventPage()
        assertTrue("EventQuery" in server.received)
        val shown = texts(event.requireView())
        assertTrue(shown.toString(), listOf("Exhibitors", "Products", "My badge", "Gold sponsors").all { it in shown })
        // A substring match, because the address line can hold more than the street.
        assertTrue(shown.toString(), shown.any { "Sheikh Zayed Road" in it })
    }

    @Test
    fun eventPageOpensTheExhibitorsAndTheProductsLists() {
        val (main, event) = eventPage()
        // Both rows are clicked on the same event view. The event fragment stays in place while
        // each list opens as its own activity.
        row(event.requireView(), "Exhibitors").performClick()
        val exhibitors = next(main)
        assertTrue(exhibitors is BravanoActivity)
        assertTrue(texts(exhibitors.window.decorView).toString(), "Alpine Dairy" in texts(exhibitors.window.decorView))
        row(event.requireView(), "Products").performClick()
        val products = next(main)
        assertTrue(products is ProductsActivity)
        assertTrue(texts(products.window.decorView).toString(), "Mountain Gruyere" in texts(products.window.decorView))
    }

    @Test
    fun eventPageBadgeOpensTheBadgeDialog() {
        val (_, event) = eventPage()
        row(event.requireView(), "My badge").performClick()
        idle()
        // The badge dialog is added to the event's parent fragment manager, not to the event's own
        // child manager.
        val dialog = event.parentFragmentManager.fragments.filterIsInstance<BadgeDialogFragment>().single()
        assertEquals("Food Fair 2027", dialog.requireView().findViewById<TextView>(R.id.title).text.toString())
    }

    /** The user's status of the event [id] in each record that holds it: its page, its basic info, the community's lists. */
    private fun statusesOf(id: String): List<JsonObject> {
        // Walks any JSON tree. From each object whose string "id" equals the id and that has
        // "userStatus", it collects that status. It then descends into every other entry but never
        // into userStatus itself. Arrays are flattened, and primitives and nulls yield nothing.
        // Example: {"id":"event-2","userStatus":{…},"community":{…}} yields that status plus any
        // found under community.
        fun held(e: com.google.gson.JsonElement): List<JsonObject> = when {
            e.isJsonArray -> e.asJsonArray.flatMap(::held)
            !e.isJsonObject -> emptyList()
            else -> e.asJsonObject.let { o ->
                (if ((o["id"] as? JsonPrimitive)?.asString == id && o.has("userStatus")) listOf(o.getAsJsonObject("userStatus")) else emptyList()) +
                    o.entrySet().filter { it.key != "userStatus" }.flatMap { held(it.value) }
            }
        }
        // Each of these five answers is looked up for eventId = id, so the event's status is
        // gathered wherever any of them repeats it.
        return listOf("EventQuery", "EventBasicInfoQuery", "CommunityQuery", "EventListQuery", "SuggestedEventsListQuery")
            .flatMap { held(server.data(it, "eventId", id)) }
    }

    @Test
    fun joiningTheEventRegistersAndTheJoinCardGoes() {
        // "Food Fair Manufacturing": the user does not attend it yet; joining marks it attended wherever the server holds it.
        val statuses = statusesOf("event-2")
        try {
            val (main, event) = eventPage("Food Fair Manufacturing")
            // firstButton opens an ActionDialogFragment on the activity's fragment manager, whose
            // "Register" row sends the join.
            event.requireView().findViewById<View>(R.id.firstButton).performClick()
            idle()
            val alert = (main as MainActivity).supportFragmentManager.fragments.filterIsInstance<ActionDialogFragment>().single()
            row(alert.requireView(), "Register").performClick()
            idle()
            assertTrue("JoinPublicEventMutation" in server.received)
            assertEquals(View.GONE, event.requireView().findViewById<View>(R.id.joinEventCard).visibility)
            // Checks the objects gathered before the join. It passes only if handling the join
            // changed every one of them in place.
            assertTrue(statuses.all { it["isAttending"].asBoolean })
        } finally {
            // Every collected status goes back to not attending, which holds for this event before
            // the test.
            statuses.forEach { it.addProperty("isAttending", false) }
        }
    }

    @Test
    fun eventPageShowsItsAdvertisementSheetWhoseLinkOpensInTheApp() {
        // The advertisement is attached to EventQuery's event, so the sheet appears as soon as the
        // event page opens.
        val event1 = server.data("EventQuery").getAsJsonObject("Core_event")
        event1.add("advertisements", com.google.gson.JsonParser.parseString(
            """[{"__typename": "Core_RedirectUrlAdvertisement", "id": "ad-1", "imageUrl": null, "redirectUrl": "https://example.com/fair"}]"""))
        try {
            val (main, event) = eventPage()
            val sheet = event.parentFragmentManager.fragments.filterIsInstance<AdvertisementDialogFragment>().single()
            sheet.requireView().findViewById<View>(R.id.learnMore).performClick()
            assertTrue(next(main) is WebViewActivity)
        } finally {
            // Resets to an empty list, not to a saved copy.
            event1.add("advertisements", com.google.gson.JsonArray())
        }
    }

    // Rules the jobs rest on.

    @Test
    fun seeMoreIsOfferedOnlyForGroupsWithMoreEventsThanShown() {
        val (_, page) = communityTab()
        // Upcoming: 2 shown of 6; past: 1 of 1.
        val buttons = views(page!!.requireView()).filter { it.id == R.id.seeMoreButton }
        // View order is upcoming, then past. Only a group with more events than it shows gets a
        // visible button.
        assertEquals(listOf(View.VISIBLE, View.GONE), buttons.map { it.visibility })
    }

    /**
     * The config claims two communities, so the list fragment shows, while the list query returns
     * none. The empty state must still offer "learn more".
     */
    @Test
    fun noCommunityOffersLearnMore() = withCommunities(2) {
        val nodes = server.data("CommunityListQuery").getAsJsonObject("Core_communities")
        val saved = nodes.deepCopy()
        nodes.add("totalCount", JsonPrimitive(0))
        nodes.add("nodes", com.google.gson.JsonArray())
        try {
            val (_, list) = communityTab()
            assertTrue(list is CommunityListFragment)
            assertTrue(views(list!!.requireView()).any { it.id == R.id.learnMoreButton })
        } finally {
            nodes.add("totalCount", saved.get("totalCount"))
            nodes.add("nodes", saved.get("nodes"))
        }
    }

    @Test
    fun anEventTheServerCantGiveShowsTheError() {
        // remove returns the removed element, which the finally block puts back.
        val saved = server.data("EventQuery").remove("Core_event")
        try {
            val (_, event) = eventPage()
            assertTrue(org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null)
            // No "Exhibitors" row means the event's details were never laid out.
            assertTrue(texts(event.requireView()).none { it == "Exhibitors" })
        } finally {
            server.data("EventQuery").add("Core_event", saved)
        }
    }

    @Test
    fun anAdminNotYetAttendingManagesTheEventAndIsAskedNoMore() {
        // The server tells the same status in the event page's query and in the event's basic info.
        val statuses = listOf("EventQuery", "EventBasicInfoQuery").map { server.data(it).getAsJsonObject("Core_event").getAsJsonObject("userStatus") }
        statuses.forEach { it.addProperty("isAttending", false); it.addProperty("isAdmin", true) }
        try {
            val (main, event) = eventPage()
            val fragments = (main as MainActivity).supportFragmentManager
            event.requireView().findViewById<View>(R.id.firstButton).performClick()
            idle()
            val alert = fragments.fragments.filterIsInstance<ActionDialogFragment>().single()
            // The admin action is found by its string resource, not by a literal.
            row(alert.requireView(), app.getString(R.string.registration_alert_admin_action)).performClick()
            idle()
            assertTrue("JoinOrganizationEventMutation" in server.received)
            // Now attending: the join button asks nothing more.
            event.requireView().findViewById<View>(R.id.firstButton).performClick()
            idle()
            // A second click on the join button must not open any ActionDialogFragment once the
            // user attends.
            assertTrue(fragments.fragments.none { it is ActionDialogFragment })
        } finally {
            // Restores the data file's values: attending, not admin.
            statuses.forEach { it.addProperty("isAttending", true); it.addProperty("isAdmin", false) }
        }
    }

    /** The community page offers one suggested event of seven; its group's "see more" opens their list. */
    private fun suggestedList(): androidx.fragment.app.Fragment? {
        // The community's suggested group gets one node, taken from SuggestedEventsListQuery, with
        // totalCount 7. Showing 1 of 7 makes its "see more" visible.
        val suggested = server.data("CommunityQuery").getAsJsonObject("Core_communities")
            .getAsJsonArray("nodes")[0].asJsonObject.getAsJsonObject("suggestedEvents")
        val saved = suggested.deepCopy()
        val offered = server.data("SuggestedEventsListQuery").getAsJsonObject("Core_communities")
            .getAsJsonArray("nodes")[0].asJsonObject.getAsJsonObject("suggestedEvents").getAsJsonArray("nodes")[0]
        suggested.add("nodes", com.google.gson.JsonArray().apply { add(offered) })
        suggested.add("totalCount", JsonPrimitive(7))
        try {
            val (_, page) = communityTab()
            val title = app.getString(R.string.event_group_suggested)
            // last, in pre-order, picks the innermost group holding both the title and a button.
            // An outer container that wraps every group would come first, and its findViewById
            // could reach another group's button.
            views(page!!.requireView()).last { it is ViewGroup && title in texts(it) && it.findViewById<View>(R.id.seeMoreButton) != null }
                .findViewById<View>(R.id.seeMoreButton).performClick()
            idle()
            // The result is taken before the finally block restores the community's suggested
            // group.
            return page.parentFragmentManager.primaryNavigationFragment
        } finally {
            suggested.add("nodes", saved.get("nodes"))
            suggested.add("totalCount", saved.get("totalCount"))
        }
    }

    @Test
    fun suggestedEventsSeeMoreListsTheSuggestions() {
        val list = suggestedList()
        assertTrue(list is EventListFragment)
        assertTrue("SuggestedEventsListQuery" in server.received)
        assertTrue(texts(list!!.requireView()).toString(), "Tea Expo" in texts(list.requireView()))
    }

    @Test
    fun suggestionsThatFailToLoadShowTheError() {
        val events = server.data("SuggestedEventsListQuery").getAsJsonObject("Core_communities")
            .getAsJsonArray("nodes")[0].asJsonObject.getAsJsonObject("suggestedEvents")
        // Removing pageInfo from the suggestions answer is what this test expects to surface as a
        // load error.
        val saved = events.remove("pageInfo")
        try {
            val list = suggestedList()!!
            // The error text is looked up from its string resource.
            assertTrue(texts(list.requireView()).toString(), app.getString(R.string.error_message) in texts(list.requireView()))
        } finally {
            events.add("pageInfo", saved)
        }
    }
}
