/*
 * Renders a TeamMeetings row: the count as text, and a button that hands the row's link, which may
 * be null, to the callback. The companion create inflates the layout against the parent without
 * attaching it.
 */
package com.dravono.apps.feature.myvisits.meet.meeting

import android.view.ViewGroup
import app.coloring.AppColoring
import databinding.TeamMeetingsBinding
import app.ui.diff.BaseViewHolder
import app.imagepicker.layoutInflater

class TeamMeetingsViewHolder(private val binding: TeamMeetingsBinding,
                             private val callbacks: Callbacks
) : BaseViewHolder<TeamMeetings>(binding.root) {

    interface Callbacks {
        fun onUrlClick(url: String?)
    }

    companion object {
        fun create(parent: ViewGroup, callbacks: Callbacks): TeamMeetingsViewHolder {
            val binding = TeamMeetingsBinding.inflate(parent.layoutInflater, parent, false)
            return TeamMeetingsViewHolder(binding, callbacks)
        }
    }

    override fun bind(item: TeamMeetings, coloring: AppColoring) {
        super.bind(item, coloring)
        binding.count.text = item.meetingsCount.toString()
        // The listener is set again on each bind, so a recycled holder reports the link of the
        // item it now shows.
        binding.urlButton.setOnClickListener { callbacks.onUrlClick(item.meetingsUrl) }
        binding.urlButton.setTextColor(coloring.textColor)
    }
}
