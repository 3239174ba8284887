/*
 * Feeds a RecyclerView with a mixed agenda list of program rows, shimmer placeholders, headers and
 * horizontal program groups, each mapped to its own view type and holder. Program rows use a
 * compact form when the format is ON_DEMAND, and otherwise a standard form that honors the
 * separator flag. Both settings are read when holders are created, and their setters trigger a
 * full refresh. The adapter is its own session callback: it forwards clicks to the given callbacks
 * and adds a program-only index for selection.
 */
package app.agenda.ui

import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.datetime.DatePattern
import app.imagepicker.inflate
import app.ui.diff.ShimmerViewHolder
import app.ui.diff.BaseListAdapter
import app.ui.list.ListItemViewHolder
import com.dravono.apps.core.ui.adapter.program.ProgramFormat
import bravano.Exhibitor
import app.agenda.ui.Header

class ProgramAdapter(
    private val callbacks: Callbacks,
    private val dateFormat: DatePattern = DatePattern.TIME_ONLY,
) : BaseListAdapter<ProgramItem, RecyclerView.ViewHolder>(), SessionViewHolder.SessionCallbacks {

    companion object {
        private const val VIEW_TYPE_PROGRAM = 1
        private const val VIEW_TYPE_LOADING = 2
        private const val VIEW_TYPE_HORIZONTAL_GROUP = 3
    }

    /**
     * Merges the session and horizontal-group callbacks; onProgramClick defaults to doing nothing,
     * so implementers may leave it out.
     */
    interface Callbacks : SessionViewHolder.SessionCallbacks, HorizontalGroupViewHolder.HorizontalGroupCallbacks {
        override fun onProgramClick(program: Program) = Unit
    }

    private var separatorsVisible: Boolean = false
    private var lastPosition: Int = -1
    private var format: ProgramFormat = ProgramFormat.UNKNOWN

    override fun areItemsTheSame(oldItem: ProgramItem, newItem: ProgramItem): Boolean {
        // Reporting false makes DiffUtil treat an old group and a new group as a removal plus an
        // insertion, not as an update.
        if (oldItem is HorizontalProgramGroup && newItem is HorizontalProgramGroup) {
            // Horizontal groups are never reported as the same item
            return false
        }

        return super.areItemsTheSame(oldItem, newItem)
    }

    override fun areContentsTheSame(oldItem: ProgramItem, newItem: ProgramItem): Boolean {
        if (oldItem is HorizontalProgramGroup && newItem is HorizontalProgramGroup) {
            return true
        }
        // All other items match in content only when their searchKey values are equal.
        return oldItem.searchKey == newItem.searchKey
    }

    fun setSeparatorsVisible(visible: Boolean) {
        if (separatorsVisible != visible) {
            separatorsVisible = visible
            // Any change rebinds every row, while a repeated call with the same value does
            // nothing.
            notifyDataSetChanged()
        }
    }

    /**
     * Headers use Int.MAX_VALUE as their view type. Any item class outside these four throws, so a
     * new item kind needs a branch here and in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int = when (val item = items[position]) {
        is Program -> VIEW_TYPE_PROGRAM
        is ClassNameKey -> VIEW_TYPE_LOADING
        is Header -> Int.MAX_VALUE
        is HorizontalProgramGroup -> VIEW_TYPE_HORIZONTAL_GROUP
        else -> throw IllegalArgumentException("Unknown item: $item")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_PROGRAM -> {
                if (format == ProgramFormat.ON_DEMAND) {
                    // The compact holder is always created with true in place of the separator
                    // flag.
                    SessionViewHolder.createCompact(parent, this, dateFormat, true)
                } else {
                    SessionViewHolder.create(parent, this, dateFormat, separatorsVisible)
                }
            }
            VIEW_TYPE_LOADING -> {
                val view = parent.inflate(app.common2.R.layout.shimmer_section)
                ShimmerViewHolder(view)
            }

            // Groups get the outer callbacks directly, so their clicks bypass this adapter's
            // onProgramClick and its index calculation.
            VIEW_TYPE_HORIZONTAL_GROUP -> HorizontalGroupViewHolder.create(parent, callbacks, separatorsVisible)

            Int.MAX_VALUE -> ListItemViewHolder.create(parent)
            else -> throw IllegalArgumentException("Unknown view type: $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each cast below relies on getItemViewType having mapped the same item class to the
        // matching holder type; a mismatch would throw ClassCastException.
        val item = items[position]
        when (item) {
            is HorizontalProgramGroup -> (holder as HorizontalGroupViewHolder).bind(item, coloring)
            is Program -> {
                val sessionViewHolder = holder as SessionViewHolder
                // After binding, the separator is set. The first row never shows one, and later
                // rows show one only when isValidPosition rejects the row above.
                sessionViewHolder.bind(item, coloring)

                // Separators
                sessionViewHolder.separator.isVisible = position > 0 && !isValidPosition(position - 1)
                // Position of the most recently bound program row.
                lastPosition = position
            }
            is Header -> (holder as ListItemViewHolder).bind(item, coloring)
            is ClassNameKey -> (holder as ShimmerViewHolder).bind(coloring)
        }
    }

    override fun onBookmarkChanged(exhibitor: Exhibitor, bookmarked: Boolean) {
        callbacks.onBookmarkChanged(exhibitor, bookmarked)
    }

    override fun onExhibitorClicked(exhibitor: Exhibitor, allBravano: List<Exhibitor>, position: Int) {
        // Exhibitor clicks are passed on to the callbacks with the clicked exhibitor's arguments.
        callbacks.onExhibitorClicked(exhibitor, allBravano, position)
    }

    fun setFormat(value: ProgramFormat) {
        if (format != value) {
            format = value
            notifyDataSetChanged()
        }
    }

    override fun onProgramClick(program: Program) {
        callbacks.onProgramClick(program)
        // The position counts programs only. For example, with [Program A, Header, Program
        // B], B is at position 1.
        val allPrograms = items.filterIsInstance<Program>()
        // indexOf uses equality and returns the first match. A program missing from the current
        // list gives -1, and then only onProgramClick is reported.
        val position = allPrograms.indexOf(program)
        if (position < 0) {
            return
        }
        callbacks.onProgramSelected(program, allPrograms, position)
    }

    override fun onAttendClick(program: Program) {
        callbacks.onAttendClick(program)
    }
}
