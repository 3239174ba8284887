/*
 * Robolectric tests of the notifications tab, its request pages, push handling, the conversation
 * list and the generic edit screen, each started through the AppHost helpers. The stored answers
 * listed in records are deep-copied before each test and refilled in place afterwards, so a test's
 * edits to those answers do not reach the next test. View checks walk the window's tree in two
 * ways: texts flattens TextView texts, and find returns the first view of a type that passes a
 * test. Pushes are handed straight to the messaging service, and system notifications are read
 * from the NotificationManager shadow.
 */
package com.dravono.apps.android.jobs

import android.app.NotificationManager
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model2.TextEdit
import app.navigation.AppIntentFactory
import com.dravono.apps.android.AppHost
import com.dravono.apps.android.gulfood.R
import com.dravono.apps.android.notification.FirebaseService
import com.dravono.apps.android.ui.conversation.list.ConversationsActivity
import com.dravono.apps.feature.chat.chatroom.ChatRoomActivity
import com.dravono.apps.android.ui.notification.NotificationsFragment
import com.dravono.apps.android.ui.notification.request.connection.ConnectionRequestsFragment
import com.dravono.apps.android.ui.notification.request.meeting.MeetingRequestsFragment
import com.dravono.apps.feature.sessions.rate.SessionRateFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.messaging.RemoteMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class NotificationsJobsTest : AppHost() {

    /**
     * Snapshot of each record in records, keyed by the record's list, filled before each test and
     * read after it.
     */
    private val saved = mutableMapOf<List<String>, com.google.gson.JsonObject>()

    /** What the tests change: an operation's record, by the operation's name and the variables that read it. */
    private val records = listOf(listOf("NotificationsQuery"), listOf("NotificationCounterQuery"), listOf("ProgramQuery", "programId", "session-1"),
        listOf("MeetingRequestsQuery"), listOf("ConnectionRequestsQuery"), listOf("UserQuery", "userId", "user-4"), listOf("MyConnectionsQuery"))

    /**
     * Splits a record into the operation name and the variable pairs after it. For example,
     * [ProgramQuery, programId, session-1] calls server.data("ProgramQuery", "programId",
     * "session-1"), while [NotificationsQuery] passes no variables.
     */
    private fun data(record: List<String>) = server.data(record[0], *record.drop(1).toTypedArray())

    /**
     * deepCopy keeps the snapshot apart from the live object, which the tests then edit.
     */
    @Before fun keepData() {
        records.forEach { saved[it] = data(it).deepCopy() }
    }

    /**
     * Refills the live object in place rather than swapping it, so anything that reads it through
     * data(record) sees the saved content.
     */
    @After fun restoreData() {
        saved.forEach { (record, copy) ->
            val data = data(record)
            // Keys are copied to a list first, so removing them does not change the set being
            // iterated.
            data.keySet().toList().forEach(data::remove)
            copy.entrySet().forEach { data.add(it.key, it.value) }
        }
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Depth-first search for the first view of type that passes test, checking a view before its
     * children, so an outer match wins over any match inside it.
     */
    private fun <T : View> find(view: View, type: Class<T>, test: (T) -> Boolean): T? = when {
        // test runs only on a view that is already of type, so the cast cannot fail.
        type.isInstance(view) && test(type.cast(view)!!) -> type.cast(view)
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), type, test) }
        else -> null
    }

    /**
     * Logs in, launches, and returns the fragment of the notifications bottom tab. The cast fails
     * the test if that tab holds anything else.
     */
    private fun notifications(): NotificationsFragment {
        logIn()
        return tab(launch(), R.id.actionNotifications) as NotificationsFragment
    }

    /**
     * Calls onMessageReceived as a delivered push would, with title and message in the data
     * bundle. idle then lets the app's reactions run before any assertion.
     */
    private fun pushMessage(title: String) {
        val service = Robolectric.setupService(FirebaseService::class.java)
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("title", title)
            putString("message", "Hall 3 opens now")
        }))
        idle()
    }

    /** The page "See all" of a request group of the notifications tab opens. */
    private fun seeAll(group: String): androidx.fragment.app.Fragment {
        val fragment = notifications()
        // Matches the group header by prefix, then clicks the actionButton found in the same
        // parent as the title.
        val title = find(fragment.requireView(), TextView::class.java) { it.text.startsWith(group) }!!
        (title.parent as View).findViewById<View>(R.id.actionButton).performClick()
        idle()
        // The page opened by See all becomes the primary navigation fragment of the manager that
        // holds the notifications fragment.
        return fragment.parentFragmentManager.primaryNavigationFragment!!
    }

    /** What the list shows from its top, then from its end (the activities come after the requests). */
    private fun scrolledTexts(view: View): List<String> {
        val list = view.findViewById<RecyclerView>(R.id.recyclerView)
        val top = texts(list)
        // A RecyclerView binds only rows near its position, so rows further down enter the tree
        // only after scrolling to the last item. Rows bound in both passes appear twice in the
        // result.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        idle()
        return top + texts(list)
    }

    @Test fun notificationsTabListsActivitiesAndRequests() {
        val shown = scrolledTexts(notifications().requireView())
        assertTrue(shown.toString(), shown.contains("Welcome"))
        assertTrue(shown.toString(), shown.contains("Let's connect"))
        assertTrue(shown.toString(), shown.contains("Coffee at stand B4?"))
        assertTrue(shown.toString(), shown.any { "Opening keynote" in it })
    }

    @Test fun markingAllActivitiesReadClearsTheNewCount() {
        val view = notifications().requireView()
        // The header joins "Activities " with the plural text for one new item, so it matches only
        // while exactly one activity counts as new.
        val header = "Activities " + app.resources.getQuantityString(R.plurals.notification_new_items, 1, 1)
        assertTrue(scrolledTexts(view).contains(header))
        // After mark-all-read the header must read plain "Activities", without the count.
        find(view, TextView::class.java) { it.text == app.getString(R.string.notification_mark_all_read) }!!.performClick()
        idle()
        assertTrue(server.received.contains("MarkAsSeenMutation"))
        assertTrue(texts(view).toString(), texts(view).contains("Activities") && !texts(view).contains(header))
    }

    @Test fun acceptingAConnectionRequestSendsItAndShowsItAccepted() {
        val view = notifications().requireView()
        // The card is the first ViewGroup holding both the request text and an accept button.
        // Because parents are checked first, this may be an outer container, and findViewById then
        // returns the first accept button within it.
        val card = find(view, ViewGroup::class.java) { group -> texts(group).contains("Let's connect") && group.findViewById<View>(R.id.acceptButton) != null }!!
        card.findViewById<View>(R.id.acceptButton).performClick()
        idle()
        assertTrue(server.received.contains("AcceptRequestMutation"))
        assertTrue(texts(view).contains(app.getString(R.string.request_accepted)))
    }

    @Test fun ratingASessionFromItsNotificationSendsTheRatingAndClosesThePage() {
        val fragment = notifications()
        scrolledTexts(fragment.requireView())
        // The first RatingBar in the tree; it is bound only after the scroll above.
        val bar = find(fragment.requireView(), android.widget.RatingBar::class.java) { true }!!
        bar.rating = 4f
        // After setting the rating, a touch-up at (1, 1) is dispatched to the bar, as a finger
        // lifting off it would send.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1f, 1f, 0))
        idle()
        val page = fragment.parentFragmentManager.primaryNavigationFragment as SessionRateFragment
        page.requireView().findViewById<android.widget.RatingBar>(R.id.ratingBar).rating = 5f
        idle()
        shadowOf(page.requireActivity()).clickMenuItem(R.id.submitItem)
        idle()
        assertTrue(server.received.toString(), server.received.contains("RateSessionMutation"))
        // The stored session answer must hold 5, the grade chosen on the rate page, not the 4 set
        // on the notification's bar. A delta of 0.0 demands an exact match.
        assertEquals(5.0, server.data("ProgramQuery", "programId", "session-1").getAsJsonObject("program")["evaluation"].asJsonObject["grade"].asDouble, 0.0)
        assertTrue(fragment.parentFragmentManager.primaryNavigationFragment is NotificationsFragment)
    }

    @Test fun unreadCountShowsOnTheNotificationsBadge() {
        logIn()
        val main = launch()
        // Set before the push, so a badge number of 3 can only come from the stored counter.
        server.data("NotificationCounterQuery").addProperty("counter", 3)
        pushMessage("Doors open")
        val badge = main.findViewById<BottomNavigationView>(R.id.bottomNavigationView).getBadge(R.id.actionNotifications)!!
        assertTrue(badge.isVisible)
        assertEquals(3, badge.number)
    }

    @Test fun pushTokenIsSentAfterLogin() {
        logIn()
        launch()
        assertTrue(server.received.toString(), server.received.contains("RegisterDeviceIdMutation"))
    }

    @Test fun pushInTheBackgroundIsASystemNotification() {
        logIn()
        pushMessage("Doors open")
        // With no activity launched, the system NotificationManager's shadow lists what was
        // posted, and single() requires exactly one notification.
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
        // android.title is the extras key that holds a notification's title.
        assertEquals("Doors open", posted.single().extras.getCharSequence("android.title").toString())
    }

    @Test fun pushInTheForegroundShowsInTheApp() {
        logIn()
        val main = launch()
        pushMessage("Doors open")
        // With the main activity running, the same push appears in the window and no system
        // notification is posted.
        assertTrue(texts(main.window.decorView).contains("Doors open"))
        assertTrue(shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.isEmpty())
    }

    @Test fun genericEditShowsItsFieldsAndReturnsThem() {
        val edit = TextEdit("Notes", "Add a note", "Met at stand B4", isFocused = false)
        val screen = start<android.app.Activity>(AppIntentFactory().createEditIntent(app, "Edit contact", listOf(edit)))
        assertTrue(texts(screen.window.decorView).containsAll(listOf("Edit contact", "Notes")))
        // Going back ends the edit screen with its result. The data extra holds the fields as a
        // serializable list of TextEdit.
        screen.onBackPressed()
        @Suppress("UNCHECKED_CAST")
        val result = shadowOf(screen).resultIntent.getSerializableExtra("data") as List<TextEdit>
        assertEquals("Met at stand B4", result.single().text)
    }

    @Test fun guestSeesTheLoginPromptInsteadOfNotifications() {
        val welcome = launch()
        welcome.findViewById<View>(R.id.guestButton).performClick()
        // Clearing received after choosing guest lets the last check see only what opening the tab
        // sent.
        server.received.clear()
        val view = tab(next(welcome), R.id.actionNotifications)!!.requireView()
        assertTrue(texts(view).contains(app.getString(R.string.notifications_empty_view_explanation_guest)))
        assertTrue(server.received.none { it == "NotificationsQuery" })
    }

    @Test fun notificationsTheServerCantGiveShowTheEmptyState() {
        server.data("NotificationsQuery").remove("activities")
        val view = notifications().requireView()
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.errorView).visibility)
    }

    @Test fun conversationsListJoinedRoomsFirstAndOpenOne() {
        logIn()
        val screen = start<android.app.Activity>(ConversationsActivity.createIntent(app, "Food Fair", "Chat rooms", android.graphics.Color.BLACK, "view-1"))
        val shown = texts(screen.window.decorView)
        // Olive oil buyers must appear before Spice market. If either is missing, indexOf gives -1
        // and the range check fails: -1 is not in any range starting at 0, and 0 until -1 is
        // empty.
        assertTrue(shown.toString(), shown.indexOf("Olive oil buyers") in 0 until shown.indexOf("Spice market"))
        // The title's parent is the row, and clicking it must start ChatRoomActivity.
        find(screen.window.decorView, TextView::class.java) { it.text == "Spice market" }!!.let { it.parent as View }.performClick()
        assertEquals(ChatRoomActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test fun seeingAllMeetingRequestsListsThem() {
        val page = seeAll("Meeting requests") as MeetingRequestsFragment
        assertTrue(server.received.toString(), server.received.contains("MeetingRequestsQuery"))
        assertTrue(texts(page.requireView()).containsAll(listOf("Coffee at stand B4?", "Tasting at 3 pm?")))
    }

    @Test fun seeingAllConnectionRequestsListsThem() {
        val page = seeAll("Connection requests") as ConnectionRequestsFragment
        assertTrue(server.received.toString(), server.received.contains("ConnectionRequestsQuery"))
        assertTrue(texts(page.requireView()).containsAll(listOf("Let's connect", "Saw your olive oil stand")))
    }

    @Test fun requestsTheServerCantListOfferARetry() {
        // Without meetingRequests in the stored answer, the page is expected to show its retry
        // group.
        server.data("MeetingRequestsQuery").remove("meetingRequests")
        val page = seeAll("Meeting requests")
        assertEquals(View.VISIBLE, page.requireView().findViewById<View>(R.id.retryGroup).visibility)
    }
}
