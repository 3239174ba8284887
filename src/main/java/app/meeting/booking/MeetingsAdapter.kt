/*
 * List adapter for past meetings: each holder is created with the adapter's callbacks and bound to
 * the item at its position with the current coloring.
 */
package app.meeting.booking

import android.view.ViewGroup
import app.ui.diff.BaseListAdapter

class MeetingsAdapter(
    private val callbacks: Callbacks
) : BaseListAdapter<PastMeeting, MeetingViewHolder2>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MeetingViewHolder2 {
        return MeetingViewHolder2.create(parent, callbacks)
    }

    override fun onBindViewHolder(holder: MeetingViewHolder2, position: Int) {
        holder.bind(items[position], coloring)
    }

    interface Callbacks : MeetingViewHolder2.Callbacks
}
