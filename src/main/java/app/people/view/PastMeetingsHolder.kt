/*
 * Shows a PastMeetingsSection as a titled vertical list of meetings. The factory inflates the
 * section layout and binds it. init attaches a MeetingsAdapter, a linear layout and item spacing,
 * and turns off change animations on the item animator. Each bind picks a singular or plural title
 * from the meeting count, then hands the meetings and the coloring to the adapter. Callbacks only
 * extends MeetingsAdapter.Callbacks, so item events go from the adapter straight to the caller.
 */
package app.people.view

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.coloring.AppColoring
import app.common2.StringIds
import app.imagepicker.context
import app.imagepicker.inflate
import app.meeting.booking.MeetingsAdapter
import app.ui.diff.BaseViewHolder
import app.ui.diff.SpacingItemDecoration
import com.dravono.apps.feature.people.PeopleTagConfig
import com.dravono.apps.feature.people.person.PastMeetingsSection
import databinding.PastMeetingsBinding

class PastMeetingsHolder(
    binding: PastMeetingsBinding,
    private val callbacks: Callbacks,
) : BaseViewHolder<PastMeetingsSection>(binding.root) {
    private val recyclerview = binding.recyclerView
    private val title = binding.titleText
    /**
     * The holder's callbacks are handed to the adapter, which raises the meeting events itself.
     */
    private val meetingsAdapter = MeetingsAdapter(callbacks)

    internal companion object Factory {
        fun create(
            parent: ViewGroup,
            callbacks: Callbacks,
        ): PastMeetingsHolder = PastMeetingsHolder(
            PastMeetingsBinding.bind(
                parent.inflate(
                    PeopleTagConfig.section_past_meetings,
                ),
            ),
            callbacks,
        )
    }

    init {
        recyclerview.adapter = meetingsAdapter
        recyclerview.layoutManager = LinearLayoutManager(context)
        (recyclerview.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // Each meeting row gets 2F of spacing above and below.
        recyclerview.addItemDecoration(
            SpacingItemDecoration(
                context,
                top = 2F,
                bottom = 2F,
            ),
        )
    }

    // Singular title for at most one meeting, plural otherwise
    private fun titleResource(size: Int): Int = if (size <= 1) {
        StringIds.past_meeting_title_single
    } else {
        StringIds.past_meeting_title_plural
    }

    override fun bind(
        item: PastMeetingsSection,
        coloring: AppColoring,
    ) {
        super.bind(item, coloring)
        val meetings = item.meetings
        // A count of 0 or 1 gives the single title, and 3 gives the plural one.
        title.setText(titleResource(meetings.size))
        meetingsAdapter.setItems(meetings)
        meetingsAdapter.coloring = coloring
    }

    interface Callbacks :
        MeetingsAdapter.Callbacks
}
