package com.dravono.apps.android.jobs

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.navigation.AppIntentFactory
import com.dravono.apps.android.AppHost
import com.dravono.apps.android.gulfood.R
import org.junit.Assert.assertTrue
import org.junit.Test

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
}
