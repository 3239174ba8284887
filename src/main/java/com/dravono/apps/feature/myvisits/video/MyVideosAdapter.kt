/*
 * Fills a RecyclerView with programs, loading shimmers and section headers, choosing a holder for
 * each item class. getItemViewType maps the item class to a view type, onCreateViewHolder builds
 * the matching holder, and onBindViewHolder casts back to that holder, so the three when blocks
 * must stay in step. Session taps arrive through SessionCallbacks and are passed on to the
 * Callbacks owner. The exhibitor callbacks are left empty.
 */
package com.dravono.apps.feature.myvisits.video

import app.ui.diff.BaseListAdapter
import app.ui.list.ListItemViewHolder
import app.agenda.ui.ClassNameKey
import app.agenda.ui.Header as HeaderItem
import app.agenda.ui.Program
import app.agenda.ui.ProgramItem
import app.agenda.ui.SessionViewHolder
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dravono.apps.feature.myvisits.R
import bravano.Exhibitor
import app.imagepicker.inflate as inflateView
import app.ui.diff.ShimmerViewHolder

class MyVideosAdapter(private val callbacks: Callbacks) : BaseListAdapter<ProgramItem, RecyclerView.ViewHolder>(),
    SessionViewHolder.SessionCallbacks {

    override fun onProgramClick(program: Program) {
        // The position passed on counts only Program entries, not adapter rows: for items [Header,
        // P1, Header, P2], tapping P2 gives index 1 in the two-program list.
        val programs = items.filterIsInstance<Program>()
        val position = programs.indexOf(program)
        // indexOf compares by equals, so a program that is no longer in the list yields -1 and the
        // tap is dropped.
        if (position < 0) {
            return
        }

        callbacks.onProgramOpen(program, programs, position)
    }

    override fun onAttendClick(program: Program) {
        // The attend button is reported as onProgramClick, while row taps above go to
        // onProgramOpen.
        callbacks.onProgramClick(program)
    }

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when (item) {
            is Program -> VIEW_TYPE_PROGRAM
            is ClassNameKey -> VIEW_TYPE_PROGRESS
            is HeaderItem -> VIEW_TYPE_HEADER
            else -> throw IllegalArgumentException("Unknown My videos viewType at position $position")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (item) {
            is Program -> {
                val uiHolder = holder as SessionViewHolder
                uiHolder.bind(item, coloring)

                // Hide the separator when the previous element is a header
                val separator = uiHolder.separator
                // The separator stays visible only if bind left it visible and the row above is
                // not a header; in every other case it is set to GONE.
                separator.visibility =
                    if (separator.visibility == View.VISIBLE && !isHeader(position - 1)) View.VISIBLE else View.GONE
            }
            is ClassNameKey -> {
                val uiHolder = holder as ShimmerViewHolder
                uiHolder.bind(coloring)
            }
            is HeaderItem -> {
                val uiHolder = holder as ListItemViewHolder
                uiHolder.bind(item, coloring)
            }
            else -> throw IllegalArgumentException("Unknown My videos data type at position $position")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_PROGRAM -> SessionViewHolder.create(parent, this, showBanner = true)
            VIEW_TYPE_PROGRESS -> ShimmerViewHolder(parent.inflateView(R.layout.myvisits_all_progress_shimmer))
            VIEW_TYPE_HEADER -> ListItemViewHolder.create(parent)
            else -> throw IllegalArgumentException("Unknown viewType: $viewType")
        }
    }

    /**
     * Required by SessionCallbacks; this list holds no bravano.
     */
    override fun onExhibitorClicked(exhibitor: Exhibitor, allBravano: List<Exhibitor>, position: Int) {
        // not required
    }

    override fun onBookmarkChanged(exhibitor: Exhibitor, isBookmarked: Boolean) {
        // not required
    }

    private companion object {

        const val VIEW_TYPE_PROGRAM = 0
        const val VIEW_TYPE_PROGRESS = 1
        /**
         * The header type uses Int.MAX_VALUE, which keeps it apart from the small program and
         * shimmer type values.
         */
        const val VIEW_TYPE_HEADER = Int.MAX_VALUE
    }

    interface Callbacks {
        fun onProgramClick(program: Program)

        fun onProgramOpen(program: Program, allPrograms: List<Program>, position: Int)
    }
}
