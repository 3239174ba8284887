/*
 * Tells DiffUtil how to match and compare meeting rows. Two rows count as the same item whenever
 * they are of the same kind, so participants are never told apart by identity. Contents are then
 * compared with equals, and header updates carry a payload.
 */
package com.dravono.apps.feature.meetings.adapter

import androidx.recyclerview.widget.DiffUtil
import com.dravono.apps.feature.meetings.EmptyMeetingItem
import com.dravono.apps.feature.meetings.ExhibitorParticipant
import com.dravono.apps.feature.meetings.Header
import com.dravono.apps.feature.meetings.MeetingItem
import com.dravono.apps.feature.meetings.Spacer
import com.dravono.apps.feature.meetings.UserParticipant

object MeetingDiffCallback : DiffUtil.ItemCallback<MeetingItem>() {

    /**
     * Equals decides for headers, empty items and both participant kinds. Any other pair,
     * including two Spacers, is reported as changed and rebound.
     */
    override fun areContentsTheSame(oldItem: MeetingItem, newItem: MeetingItem): Boolean =
        when {
            oldItem is Header && newItem is Header -> oldItem == newItem
            oldItem is EmptyMeetingItem && newItem is EmptyMeetingItem -> oldItem == newItem
            oldItem is UserParticipant && newItem is UserParticipant -> oldItem == newItem
            oldItem is ExhibitorParticipant && newItem is ExhibitorParticipant -> oldItem == newItem
            else -> false
        }

    /**
     * Identity is by kind only. For example, old [Header, UserParticipant A] against new [Header,
     * UserParticipant B] matches both rows, so A to B shows as a content change at that row, not
     * as a removal and an insert.
     */
    override fun areItemsTheSame(oldItem: MeetingItem, newItem: MeetingItem): Boolean =
        when {
            oldItem is Spacer && newItem is Spacer -> true
            oldItem is Header && newItem is Header -> true
            oldItem is EmptyMeetingItem && newItem is EmptyMeetingItem -> true
            oldItem is UserParticipant && newItem is UserParticipant -> true
            oldItem is ExhibitorParticipant && newItem is ExhibitorParticipant -> true
            else -> false
        }

    /**
     * The non-null payload (true) for headers lets the adapter rebind a header in place. Every
     * other pair takes the default, which is null.
     */
    override fun getChangePayload(oldItem: MeetingItem, newItem: MeetingItem): Any? =
        when {
            oldItem is Header && newItem is Header -> true
            else -> super.getChangePayload(oldItem, newItem)
        }

}
