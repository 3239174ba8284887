/*
 * Hosts one MeetingFragment built from the event and meeting ids in the launching intent.
 * createIntent writes both extras under the same keys that showMeetingFragment reads back, so
 * these keys must stay in step.
 */
package com.dravono.apps.feature.meetings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.commit
import com.dravono.apps.core.ui.base.SimpleBaseActivity
import intents.requireStringExtra
import resources.R

class MeetingActivity: SimpleBaseActivity() {

    private fun showMeetingFragment() {
        val eventId = intent.requireStringExtra("eventId")
        val meetingId = intent.requireStringExtra("meetingId")
        supportFragmentManager.commit {
            add(
                R.id.fragment_container,
                MeetingFragment.newInstance(eventId, meetingId),
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_meeting)

        // After recreation, the fragment manager restores the fragment itself, so adding it only
        // on a fresh start avoids stacking a second copy.
        if (savedInstanceState == null) {
            showMeetingFragment()
        }
    }

    companion object {
        fun createIntent(context: Context, eventId: String, meetingId: String): Intent {
            return Intent(context, MeetingActivity::class.java)
                .apply {
                    putExtra("eventId", eventId)
                    putExtra("meetingId", meetingId)
                }
        }
    }

}
