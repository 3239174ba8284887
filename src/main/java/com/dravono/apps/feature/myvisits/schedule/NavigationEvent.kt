/*
 * Adapter for the schedule list that shows five kinds of rows: programs, meetings, headers, past
 * toggles and shimmer placeholders. getItemViewType maps each entry's class to an id from the
 * companion object. onCreateViewHolder turns that id back into the matching holder.
 * onBindViewHolder casts the holder to that same type and binds it with the current coloring.
 * Program and meeting holders get the fragment-supplied callbacks, so clicks flow back out through
 * ScheduleCallbacks.
 */
package com.dravono.apps.feature.myvisits.schedule

import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.agenda.ui.SessionViewHolder
import com.dravono.apps.feature.myvisits.MyVisitsLayouts
import app.meeting.booking.MeetingViewHolder
import app.ui.diff.ShimmerViewHolder
import app.ui.diff.BaseListAdapter
import app.ui.list.ListItemViewHolder
import app.imagepicker.inflate

internal class NavigationEvent(private val callbacks: ScheduleCallbacks) :
    BaseListAdapter<ScheduleItem, RecyclerView.ViewHolder>() {

    override fun getItemViewType(position: Int): Int {
        // This is a when expression with no else branch, so it must cover every ScheduleItem
        // subtype or it will not compile.
        return when (items[position]) {
            is ProgramWrapper -> Companion.item
            is ShimmerItem -> Companion.shimmer
            is MeetingWrapper -> Companion.meeting
            is HeaderItem -> Companion.header
            is PastToggleItem -> Companion.pastToggle
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = items[position]) {
            is ProgramWrapper -> {
                val viewHolder = holder as SessionViewHolder
                viewHolder.bind(item.program, coloring)

                // The separator is hidden when the previous position is a header
                viewHolder.separator.isVisible =
                    viewHolder.separator.isVisible &&
                            !isHeader(position - 1)
            }
            is ShimmerItem -> {
                val viewHolder = holder as ShimmerViewHolder
                viewHolder.bind(coloring)
            }
            is PastToggleItem -> {
                (holder as? PastToggleViewHolder)?.bind(item, coloring)
            }
            is MeetingWrapper -> {
                val viewHolder = holder as MeetingViewHolder
                viewHolder.bind(item.meeting, coloring)

                // Same rule as for programs: a meeting placed directly under a header shows no
                // separator.
                viewHolder.separator.isVisible =
                    viewHolder.separator.isVisible &&
                            !isHeader(position - 1)
            }
            is HeaderItem -> {
                val viewHolder = holder as ListItemViewHolder
                viewHolder.bind(item, coloring)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is always one of the companion ids returned by getItemViewType; any other value
        // throws.
        return when (viewType) {
            Companion.item -> SessionViewHolder.create(parent, callbacks)
            Companion.meeting -> MeetingViewHolder.create(parent, callbacks, false)
            Companion.header -> ListItemViewHolder.create(parent)
            Companion.pastToggle -> PastToggleViewHolder.create(parent, callbacks)
            Companion.shimmer -> {
                // The shimmer holder is built straight from an inflated layout and gets no
                // callbacks.
                val view = parent.inflate(MyVisitsLayouts.schedule_item_shimmer)
                ShimmerViewHolder(view)
            }
            else -> throw IllegalArgumentException("Unknown viewType: $viewType")
        }
    }

    /**
     * Callbacks that are used in view holders that show events and meetings all together.
     */
    internal interface ScheduleCallbacks :
        SessionViewHolder.SessionCallbacks,
        MeetingViewHolder.Callbacks,
        PastToggleViewHolder.PastToggleListener


    /**
     * The ids must stay distinct, because both getItemViewType and onCreateViewHolder match on
     * them.
     */
    private companion object {
        const val shimmer = 1
        const val item = 0
        const val meeting = 2
        const val header = Int.MAX_VALUE
        const val pastToggle = 3
    }

}
