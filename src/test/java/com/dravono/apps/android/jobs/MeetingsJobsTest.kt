/*
 * Robolectric tests for meetings on three screens: the meeting page opened through
 * AppIntentFactory.createMyVisitsIntent, the meetings tab of My visits, and a person's event
 * profile reached from the people list. Tests press accept, decline, cancel, join, rating, and
 * slot or day toggle buttons. They then check recorded operation names, toasts and the texts
 * shown, often on a freshly opened list as well. Answering a meeting changes the server's stored
 * records, so keepingMeetings snapshots each affected record and writes its saved keys back after
 * the job. Tests that remove a field to force an error put it back in their own finally block.
 */
package com.dravono.apps.android.jobs

import android.app.Activity
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.navigation.AppIntentFactory
import com.dravono.apps.android.AppHost
import com.dravono.apps.android.gulfood.R
import com.dravono.apps.core.data.db.room.model.event.MyVisitTabType
import com.dravono.apps.core.data.db.room.model.event.MyVisitsConfig
import com.dravono.apps.feature.chat.video.VonageVideoActivity
import com.dravono.apps.feature.meetings.ParticipantDetailsBottomSheet
import com.dravono.apps.feature.people.list.PeopleListActivity
import com.dravono.apps.feature.myvisits.meet.MeetingActionsDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast

@Config(qualifiers = "w400dp-h4000dp")
class MeetingsJobsTest : AppHost() {
    /** The meeting page as the app's intent factory opens it (from my schedule, a person, an exhibitor). */
    private fun meeting(): Activity {
        logIn()
        launch()
        return start<Activity>(AppIntentFactory().createMyVisitsIntent(app, "event-1", "meeting-1"))
    }

    /**
     * Checks ViewGroup first and flattens children depth-first; a leaf yields its text only when
     * it is a TextView.
     */
    private fun texts(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else listOfNotNull((v as? TextView)?.text?.toString())

    /** The list row that shows [text]. */
    private fun row(v: View, text: String): View? {
        // Matches a substring, so a row can be found by part of a longer label.
        if (v is TextView && v.text.toString().contains(text)) {
            var row = v as View
            // Climbs to the view sitting directly in a RecyclerView, which is the list row; a
            // match outside any RecyclerView makes the cast throw once the climb reaches the root.
            while (row.parent !is RecyclerView) row = row.parent as View
            return row
        }
        // Searches children depth-first in order and returns the first row found, or null when no
        // TextView contains the text.
        return if (v is ViewGroup) (0 until v.childCount).firstNotNullOfOrNull { row(v.getChildAt(it), text) } else null
    }

    /** The device's network reaches the internet (the app checks before answering a meeting). */
    private fun online() {
        // Attaches an internet-only capabilities object to the network the shadow
        // ConnectivityManager reports as active.
        val manager = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    }

    @Test
    fun meetingShowsItsPlaceAndParticipants() {
        // Joining with a separator allows one substring check per expected text, and the joined
        // string doubles as the failure message.
        val shown = texts(meeting().window.decorView).joinToString("|")
        assertTrue(shown, "Table 7" in shown && "Olive Grove Ltd" in shown && "Dana Visitor" in shown)
    }

    /** The records that answering a meeting changes (its slot, its page, the lists of the people in it), put back after [job]. */
    private fun <T> keepingMeetings(job: () -> T): T {
        // Eight records: my meetings, the join answer, three meeting pages and three users'
        // meeting lists.
        val records = listOf(server.data("MyMeetingsQuery"), server.data("JoinRoundtableMutation")) +
            listOf("meeting-1", "meeting-2", "meeting-3").map { server.data("MeetingDetails", "meetingId", it) } +
            listOf("user-3", "user-10", "user-11").map { server.data("MeetingsWithUserQuery", "userId", it) }
        val saved = records.map { it.deepCopy() }
        try {
            // The return sits inside try, so the restore in finally runs whether job returns or
            // throws.
            return job()
        } finally {
            // Only keys present in the copy are written back; a key the job added that the copy
            // lacks stays on the record.
            records.zip(saved).forEach { (record, copy) -> copy.keySet().forEach { record.add(it, copy[it]) } }
        }
    }

    @Test
    fun acceptingSendsTheAnswer() = keepingMeetings {
        val page = meeting()
        page.findViewById<View>(R.id.acceptButton).performClick()
        idle()
        assertTrue(server.received.toString(), "UpdateMeetingParticipationStatusMutation" in server.received)
    }

    @Test
    fun meetingTheServerCannotGiveShowsTheError() {
        // Removing the response makes the meeting page's request fail, so the error view must be
        // shown and the swipe-refresh content hidden.
        val saved = server.data("MeetingDetails", "meetingId", "meeting-1").remove("response")
        try {
            val page = meeting()
            // isShown is true only when the view and all its ancestors are visible.
            assertTrue(page.findViewById<View>(R.id.errorView).isShown)
            assertTrue(!page.findViewById<View>(R.id.swipeRefresh).isShown)
        } finally {
            server.data("MeetingDetails", "meetingId", "meeting-1").add("response", saved)
        }
    }

    @Test
    fun aParticipantOpensTheirSheet() {
        val page = meeting() as FragmentActivity
        row(page.window.decorView, "Sam Miller")!!.performClick()
        idle()
        // The participant sheet is found in the activity's fragment manager by its tag.
        val sheet = page.supportFragmentManager.findFragmentByTag("participantDialog") as ParticipantDetailsBottomSheet
        assertTrue(texts(sheet.requireView()).toString(), texts(sheet.requireView()).containsAll(listOf("Confirmed", "View profile", "Send message")))
    }

    @Test
    fun joiningTheLiveMeetingOpensTheVideoCall() {
        val meeting = server.data("MeetingDetails", "meetingId", "meeting-1").getAsJsonObject("response")
        val begins = meeting.remove("beginsAt")
        // Moves the start to now so the meeting counts as live and offers the join button; the old
        // value is restored in finally.
        meeting.addProperty("beginsAt", java.time.Instant.now().toString())
        try {
            val page = meeting()
            page.findViewById<View>(R.id.joinCallButton).performClick()
            idle()
            assertTrue(server.received.toString(), "JoinRoundtableMutation" in server.received)
            assertEquals(VonageVideoActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
        } finally {
            meeting.add("beginsAt", begins)
        }
    }

    /** My visits on its meetings tab, as the program and people lists open it. */
    private fun myMeetings(): FragmentActivity {
        val tab = MyVisitTabType.MEETINGS
        // Opens My visits configured with the meetings tab alone, starting on it.
        return start<Activity>(AppIntentFactory().newVisitsIntent(app, "event-1", "Food Fair", MyVisitsConfig(listOf(tab)), tab, 0)) as FragmentActivity
    }

    /** Logged in and online, my meetings open; the meetings that [job] answers are put back after it. */
    private fun onMyMeetings(job: (FragmentActivity) -> Unit) = keepingMeetings {
        // Runs inside keepingMeetings, so the records are restored after the job and after any
        // failure in these steps.
        logIn()
        online()
        launch()
        job(myMeetings())
    }

    /**
     * Looked up again on each call, so each check reads the row the list shows at that moment.
     */
    private fun samsMeeting(page: Activity) = row(page.window.decorView, "Sam Miller")!!

    @Test
    fun cancellingABookedMeetingFreesItsSlot() = onMyMeetings { page ->
        val booked = row(page.window.decorView, "Lee Chen")!!
        // The row's menu can sit on any of three icon buttons; the first one shown is pressed.
        listOf(R.id.firstIconButton, R.id.secondIconButton, R.id.thirdIconButton)
            .map { booked.findViewById<View>(it) }.first { it.isShown }.performClick()
        idle()
        // single() fails unless exactly one actions dialog is open.
        val actions = page.supportFragmentManager.fragments.filterIsInstance<MeetingActionsDialogFragment>().single()
        actions.requireView().findViewById<View>(R.id.cancelMeetingButton).performClick()
        idle()
        assertTrue(server.received.toString(), "CancelMeetingMutation" in server.received)
        assertFalse(texts(page.window.decorView).any { "Lee Chen" in it })
    }

    @Test
    fun aMeetingRunningPastMidnightStaysUnderTheDayItStarts() = keepingMeetings {
        val lee = server.data("MyMeetingsQuery").getAsJsonArray("meetings")[1].asJsonObject
        // The meeting starts at 23:30 and ends at 00:30 the next day (UTC), one hour that crosses
        // midnight.
        lee.addProperty("starts", "2030-06-01T23:30:00Z")
        lee.addProperty("ends", "2030-06-02T00:30:00Z")
        logIn()
        online()
        launch()
        // Counts views whose id is dayTitle in the whole tree; one header means the meeting is not
        // listed under a second day.
        fun days(v: View): Int = if (v is ViewGroup) (0 until v.childCount).sumOf { days(v.getChildAt(it)) } else if (v.id == R.id.dayTitle) 1 else 0
        assertEquals(1, days(myMeetings().window.decorView))
    }

    @Test
    fun acceptingAReceivedMeetingConfirmsIt() = onMyMeetings { page ->
        assertTrue(texts(samsMeeting(page)).contains("Received request"))
        samsMeeting(page).findViewById<View>(R.id.primaryButton).performClick()
        idle()
        assertTrue(server.received.toString(), "AcceptMeetingMutation" in server.received)
        assertTrue(texts(samsMeeting(page)).contains("Confirmed meeting"))
        // A second My visits screen is opened to check that the confirmed state also shows when
        // the list is read anew.
        assertTrue(texts(samsMeeting(myMeetings())).contains("Confirmed meeting"))
    }

    @Test
    fun aMeetingTheServerCannotAcceptStaysReceived() = onMyMeetings { page ->
        val accepted = server.data("AcceptMeetingMutation", "meetingId", "slot-1")
        // Without the meeting in the accept answer, the app must show the generic error toast and
        // keep the row as received.
        val answer = accepted.remove("meeting")
        try {
            samsMeeting(page).findViewById<View>(R.id.primaryButton).performClick()
            idle()
            assertEquals(app.getString(R.string.error_generic), ShadowToast.getTextOfLatestToast())
            assertTrue(texts(samsMeeting(page)).contains("Received request"))
        } finally {
            accepted.add("meeting", answer)
        }
    }

    @Test
    fun decliningAReceivedMeetingFreesItsSlot() = onMyMeetings { page ->
        samsMeeting(page).findViewById<View>(R.id.secondaryButton).performClick()
        idle()
        assertTrue(server.received.toString(), "DeclineMeetingMutation" in server.received)
        assertFalse(texts(page.window.decorView).any { "Sam Miller" in it })
        assertFalse(texts(myMeetings().window.decorView).any { "Sam Miller" in it })
    }

    /** [button] pressed on my meetings: [operation] is sent and the free slot shows closed, also once the list opens again. */
    private fun closingTheFreeSlot(button: Int, operation: String, toggle: String) = onMyMeetings { page ->
        page.findViewById<View>(button).performClick()
        idle()
        assertTrue(server.received.toString(), operation in server.received)
        assertTrue(texts(page.window.decorView).containsAll(listOf("Not available", toggle)))
        assertTrue(texts(myMeetings().window.decorView).contains("Not available"))
    }

    @Test
    fun closingAFreeSlotShowsItClosed() = closingTheFreeSlot(R.id.toggleButton, "UpdateHostMeetingSlotMutation", "Mark available")

    @Test
    fun closingADayClosesItsFreeSlots() = closingTheFreeSlot(R.id.dayToggleButton, "UpdateHostMeetingDayMutation", "Make all available")

    @Test
    fun aSlotTheServerCannotCloseStaysOpen() = onMyMeetings { page ->
        val answer = server.data("UpdateHostMeetingSlotMutation").remove("Core_updateHostMeeting")
        try {
            page.findViewById<View>(R.id.toggleButton).performClick()
            idle()
            assertEquals(app.getString(R.string.error_generic), ShadowToast.getTextOfLatestToast())
            assertTrue(texts(page.window.decorView).containsAll(listOf("Available", "Mark unavailable")))
        } finally {
            server.data("UpdateHostMeetingSlotMutation").add("Core_updateHostMeeting", answer)
        }
    }

    @Test
    fun teamMeetingsShowMyExhibitorsReceivedRequests() = onMyMeetings { page ->
        assertTrue(server.received.toString(), "MyExhibitorMeetingsCountQuery" in server.received)
        // The team tab's badge must show one received request.
        assertEquals("1", page.findViewById<TextView>(R.id.count).text.toString())
    }

    /** Omar's event profile, as the people list opens it. */
    private fun omarsProfile(): Activity {
        logIn()
        launch()
        // Opens the attendees list of the people view from the app context.
        val list = start<Activity>(PeopleListActivity.createIntent(app, "view-1", "event-1", "Food Fair", "Attendees", 0))
        row(list.window.decorView, "Omar Haddad")!!.performClick()
        return next(list)
    }

    /** Omar's profile, online; the meetings with him that [job] answers are put back after it. */
    private fun onOmarsProfile(job: (Activity) -> Unit) = keepingMeetings {
        // Sets the network online before omarsProfile logs in and launches, all inside
        // keepingMeetings.
        online()
        job(omarsProfile())
    }

    @Test
    fun acceptingAMeetingOnAProfileConfirmsIt() = onOmarsProfile { profile ->
        assertTrue(server.received.toString(), "MeetingsWithUserQuery" in server.received)
        // The row with the received request holds the accept and decline buttons.
        row(profile.window.decorView, "Received request")!!.findViewById<View>(R.id.primaryButton).performClick()
        idle()
        assertTrue(server.received.toString(), "AcceptMeetingMutation" in server.received)
        assertTrue(texts(profile.window.decorView).contains("Confirmed meeting"))
    }

    @Test
    fun decliningAMeetingOnAProfileRemovesIt() = onOmarsProfile { profile ->
        row(profile.window.decorView, "Received request")!!.findViewById<View>(R.id.secondaryButton).performClick()
        idle()
        assertTrue(server.received.toString(), "DeclineMeetingMutation" in server.received)
        assertTrue(texts(profile.window.decorView).contains(app.getString(R.string.meeting_declined_message)))
    }

    /** Omar's profile with a meeting of the last hours to rate, its Great button pressed. */
    private fun ratingAPastMeeting(job: (Activity) -> Unit) {
        val person = server.data("EventPersonQuery", "id", "person-3").getAsJsonObject("profile")
        // Copies the first future booked meeting with this person and turns it into a past meeting
        // below.
        val past = server.data("MeetingsWithUserQuery", "userId", "user-3")["futureBookedMeetings"].asJsonArray[0].asJsonObject["meeting"].deepCopy().asJsonObject
        past.addProperty("id", "meeting-4")
        // It began 7200 s (two hours) ago and ended 5400 s ago, so a 30-minute meeting that
        // finished 90 minutes earlier; with a null rating it is still to be rated.
        past.addProperty("beginsAt", java.time.Instant.now().minusSeconds(7200).toString())
        past.addProperty("endsAt", java.time.Instant.now().minusSeconds(5400).toString())
        past.add("userRating", com.google.gson.JsonNull.INSTANCE)
        val saved = person.remove("pastMeetings")
        // The past meetings become just this one, and the original array is restored in finally.
        person.add("pastMeetings", com.google.gson.JsonArray().apply { add(past) })
        try {
            online()
            val profile = omarsProfile()
            profile.findViewById<View>(R.id.greatButton).performClick()
            idle()
            job(profile)
        } finally {
            person.add("pastMeetings", saved)
        }
    }

    @Test
    fun ratingAPastMeetingOnAProfileSendsTheFeedback() = ratingAPastMeeting { profile ->
        assertTrue(server.received.toString(), "SendFeedbackOnMeetingMutation" in server.received)
        assertTrue(profile.findViewById<View>(R.id.feedbackText).isShown)
    }

    @Test
    fun feedbackTheServerCannotTakeShowsTheError() {
        // The feedback answer's result is removed before the rating. ratingAPastMeeting restores
        // the profile first, and this finally then restores the answer.
        val answer = server.data("SendFeedbackOnMeetingMutation").remove("result")
        try {
            ratingAPastMeeting { profile ->
                assertEquals(app.getString(R.string.error_generic), ShadowToast.getTextOfLatestToast())
                assertFalse(profile.findViewById<View>(R.id.feedbackText).isShown)
            }
        } finally {
            server.data("SendFeedbackOnMeetingMutation").add("result", answer)
        }
    }
}
