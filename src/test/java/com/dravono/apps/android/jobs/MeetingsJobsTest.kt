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
import com.dravono.apps.feature.myvisits.meet.MeetingActionsDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities

@Config(qualifiers = "w400dp-h4000dp")
class MeetingsJobsTest : AppHost() {
    /** The meeting page as the app's intent factory opens it (from my schedule, a person, an exhibitor). */
    private fun meeting(): Activity {
        logIn()
        launch()
        return start<Activity>(AppIntentFactory().createMyVisitsIntent(app, "event-1", "meeting-1"))
    }

    private fun texts(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else listOfNotNull((v as? TextView)?.text?.toString())

    /** The list row that shows [text]. */
    private fun row(v: View, text: String): View? {
        if (v is TextView && v.text.toString().contains(text)) {
            var row = v as View
            while (row.parent !is RecyclerView) row = row.parent as View
            return row
        }
        return if (v is ViewGroup) (0 until v.childCount).firstNotNullOfOrNull { row(v.getChildAt(it), text) } else null
    }

    /** The device's network reaches the internet (the app checks before answering a meeting). */
    private fun online() {
        val manager = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    }

    @Test
    fun meetingShowsItsPlaceAndParticipants() {
        val shown = texts(meeting().window.decorView).joinToString("|")
        assertTrue(shown, "Table 7" in shown && "Olive Grove Ltd" in shown && "Dana Visitor" in shown)
    }

    @Test
    fun acceptingSendsTheAnswer() {
        val page = meeting()
        page.findViewById<View>(R.id.acceptButton).performClick()
        idle()
        assertTrue(server.received.toString(), "UpdateMeetingParticipationStatusMutation" in server.received)
    }

    @Test
    fun meetingTheServerCannotGiveShowsTheError() {
        val saved = server.data("MeetingDetails").remove("response")
        try {
            val page = meeting()
            assertTrue(page.findViewById<View>(R.id.errorView).isShown)
            assertTrue(!page.findViewById<View>(R.id.swipeRefresh).isShown)
        } finally {
            server.data("MeetingDetails").add("response", saved)
        }
    }

    @Test
    fun aParticipantOpensTheirSheet() {
        val page = meeting() as FragmentActivity
        row(page.window.decorView, "Sam Miller")!!.performClick()
        idle()
        val sheet = page.supportFragmentManager.findFragmentByTag("participantDialog") as ParticipantDetailsBottomSheet
        assertTrue(texts(sheet.requireView()).toString(), texts(sheet.requireView()).containsAll(listOf("Confirmed", "View profile", "Send message")))
    }

    @Test
    fun joiningTheLiveMeetingOpensTheVideoCall() {
        val meeting = server.data("MeetingDetails").getAsJsonObject("response")
        val begins = meeting.remove("beginsAt")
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

    @Test
    fun cancellingABookedMeetingFreesItsSlot() {
        logIn()
        online()
        launch()
        val tab = MyVisitTabType.MEETINGS
        val page = start<Activity>(AppIntentFactory().newVisitsIntent(app, "event-1", "Food Fair", MyVisitsConfig(listOf(tab)), tab, 0)) as FragmentActivity
        val booked = row(page.window.decorView, "Lee Chen")!!
        listOf(R.id.firstIconButton, R.id.secondIconButton, R.id.thirdIconButton)
            .map { booked.findViewById<View>(it) }.first { it.isShown }.performClick()
        idle()
        val actions = page.supportFragmentManager.fragments.filterIsInstance<MeetingActionsDialogFragment>().single()
        actions.requireView().findViewById<View>(R.id.cancelMeetingButton).performClick()
        idle()
        assertTrue(server.received.toString(), "CancelMeetingMutation" in server.received)
        assertFalse(texts(page.window.decorView).any { "Lee Chen" in it })
    }
}
