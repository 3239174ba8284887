/*
 * Binds a card made of a header, a nested vertical list of programs and a "see all" button showing
 * the total count. Each bind builds a fresh ProgramAdapter with full-year dates and this holder as
 * its callbacks, then loads the card's items, format and coloring into it. Events from the nested
 * list reach the outer callbacks by plain forwarding, and the button reports the bound card
 * through onSeeMoreClicked.
 */
package app.agenda.ui

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.coloring.AppColoring
import app.common2.R
import app.datetime.DatePattern
import app.imagepicker.formatCount
import app.imagepicker.inflate
import app.imagepicker.setTextColorWithState
import app.imagepicker.showText
import app.ui.diff.BaseViewHolder
import com.dravono.apps.core.ui.widget.ButtonUnderlined
import bravano.Exhibitor

/**
 * Shows a titled list of programs with a "see more" button.
 */
class ProgramSectionViewHolder private constructor(view: View, private val callbacks: Callbacks) : BaseViewHolder<ProgramCard>(view), ProgramAdapter.Callbacks {

    companion object {
        /**
         * The constructor is private, so holders are made only here, with the section_program_card
         * layout inflated into parent.
         */
        fun create(parent: ViewGroup, callbacks: Callbacks): ProgramSectionViewHolder {
            val view = parent.inflate(R.layout.section_program_card)
            return ProgramSectionViewHolder(view, callbacks)
        }
    }

    private val recyclerView: RecyclerView = itemView.findViewById(R.id.itemsRecyclerView)
    private val header: TextView = itemView.findViewById(R.id.headerText)
    private val seeMoreButton: ButtonUnderlined = itemView.findViewById(R.id.seeMoreButton)

    init {
        recyclerView.layoutManager = LinearLayoutManager(itemView.context)
        recyclerView.itemAnimator?.let {
            if (it is SimpleItemAnimator) {
                // Without change animations, refreshed rows are redrawn in place instead of
                // cross-fading.
                it.supportsChangeAnimations = false
            }
        }
    }

    /**
     * Extends the nested adapter's callbacks so the outer screen can also handle see-more clicks.
     */
    interface Callbacks : ProgramAdapter.Callbacks {
        fun onSeeMoreClicked(item: ProgramCard)
    }

    override fun bind(item: ProgramCard, coloring: AppColoring) {
        super.bind(item, coloring)
        header.showText(item.title)

        // A new adapter on every bind means no rows, format or separator state carry over from the
        // card bound before.
        val adapter = ProgramAdapter(this, DatePattern.DATE_FULL_YEAR)
        recyclerView.adapter = adapter
        adapter.setItems(item.items)
        // The format is set after the items. A new adapter starts at UNKNOWN, so any other format
        // triggers a full refresh.
        adapter.setFormat(item.format)
        adapter.coloring = coloring

        seeMoreButton.isVisible = item.hasMore
        seeMoreButton.setTextColorWithState(coloring.secondaryColor)
        // The label is the see_all string followed by the formatted totalCount in parentheses. The
        // listener captures this bind's item, so a later bind replaces it.
        seeMoreButton.text = "${itemView.context.getString(R.string.see_all)} (${formatCount(item.totalCount, itemView.context)})"
        seeMoreButton.setOnClickListener { callbacks.onSeeMoreClicked(item) }
    }

    override fun onScrollIdle() {
        callbacks.onScrollIdle()
    }

    override fun onExhibitorClicked(exhibitor: Exhibitor, allBravano: List<Exhibitor>, position: Int) {
        callbacks.onExhibitorClicked(exhibitor, allBravano, position)
    }

    override fun onProgramClick(program: Program) {
        callbacks.onProgramClick(program)
    }

    override fun onAttendClick(program: Program) {
        callbacks.onAttendClick(program)
    }

    override fun onProgramSelected(program: Program, allProgram: List<Program>, position: Int) {
        callbacks.onProgramSelected(program, allProgram, position)
    }

    override fun onBookmarkChanged(exhibitor: Exhibitor, bookmarked: Boolean) {
        callbacks.onBookmarkChanged(exhibitor, bookmarked)
    }

    override fun onScrollEdgeReached() {
        callbacks.onScrollEdgeReached()
    }
}
