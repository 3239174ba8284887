/*
 * Adapter for carousel cards: it creates ProgramCardViewHolders with itself as their callbacks and
 * relays card events to a ProgramGroupCallbacks. Card clicks are passed on together with the full
 * list and the item's position.
 */
package app.agenda.ui

import android.view.ViewGroup
import app.agenda.ui.ProgramCardViewHolder.ProgramCardCallbacks
import app.ui.diff.BaseListAdapter

class ProgramGroupAdapter(
        private val callbacks: ProgramGroupCallbacks,
        private val aiEnabled: Boolean,
) : BaseListAdapter<Program, ProgramCardViewHolder>(),
        ProgramCardCallbacks {

    override fun onBindViewHolder(holder: ProgramCardViewHolder, position: Int) {
        holder.bind(items[position], coloring)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ProgramCardViewHolder.create(
                    parent = parent,
                    callbacks = this,
                    showBanner = aiEnabled)

    override fun onProgramClick(program: Program) {
        // indexOf relies on Program equality and returns the first match, or -1 if the program is
        // no longer in items.
        val index = items.indexOf(program)
        callbacks.onProgramSelected(program, items, index)
    }

    override fun onAttendClick(program: Program) {
        callbacks.onAttendClick(program)
    }

    interface ProgramGroupCallbacks : ProgramCardCallbacks {
        fun onProgramSelected(
                program: Program,
                programs: List<Program>,
                index: Int,
        )
    }
}
