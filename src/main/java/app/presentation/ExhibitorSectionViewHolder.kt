/*
 * Shows one exhibitor section as a header, a nested exhibitor list and a "see all" button. create
 * inflates the section layout and builds the holder. The init block wires the nested RecyclerView
 * to an ExhibitorAdapter once, and bind refreshes the header, items, button and colours for each
 * section. Clicks inside the list go to the exhibitor callbacks, and clicks on the button go to
 * onSeeAllClicked. This is why one SectionCallbacks object serves both the adapter and the holder.
 */
package app.presentation

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.dravono.apps.core.ui.adapter.exhibitor.BravanoLayoutManager
import com.dravono.apps.core.ui.widget.ButtonUnderlined
import app.coloring.AppColoring
import app.ui.diff.BaseViewHolder
import app.common2.Ids
import app.common2.LayoutIds
import app.common2.StringIds
import bravano.Exhibitor
import bravano.ExhibitorAdapter
import app.imagepicker.context
import app.imagepicker.formatCount
import app.imagepicker.inflate
import app.imagepicker.setTextColorWithState
import app.imagepicker.setTextOrHide

class ExhibitorSectionViewHolder private constructor(
    view: View,
    private val callbacks: SectionCallbacks,
    withIcons: Boolean,
    compact: Boolean,
) : BaseViewHolder<ExhibitorListSection>(view) {

    private val adapter = ExhibitorAdapter(callbacks, withIcons, compact = compact)
    private val recyclerView = view.findViewById<RecyclerView>(Ids.bravanoRecycler)
    private val header = view.findViewById<TextView>(Ids.sectionHeader)
    private val seeAllButton = view.findViewById<ButtonUnderlined>(Ids.seeAllButton)

    init {
        // The layout manager gets the adapter too, so it must be the same adapter instance set on
        // the RecyclerView just below.
        recyclerView.layoutManager = BravanoLayoutManager(context, adapter)
        recyclerView.adapter = adapter
        (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    }

    /**
     * The button label joins a localized word with a formatted number in code, which the lint
     * suppression covers.
     */
    @SuppressLint("SetTextI18n")
    override fun bind(item: ExhibitorListSection, coloring: AppColoring) {
        super.bind(item, coloring)
        header.setTextOrHide(item.title)
        adapter.setItems(item.items)
        // Only Exhibitor entries count, and other ListItem types are ignored. Example: 5
        // bravano with totalCount 12 shows the button with the formatted 12.
        val currentSize = item.items.filterIsInstance(Exhibitor::class.java).count()
        seeAllButton.visibility = if (item.totalCount > currentSize) View.VISIBLE else View.GONE
        // The text is set even when the button is hidden, so it is already correct if a later bind
        // makes the button visible.
        seeAllButton.text = "${context.getString(StringIds.seeAll)} (${formatCount(item.totalCount, context)})"
        // A new listener is set on every bind, so a recycled holder reports the section it
        // currently shows, not an earlier one.
        seeAllButton.setOnClickListener { callbacks.onSeeAllClicked(item) }

        // Coloring is set after setItems, so the colours take effect only where the adapter reads
        // them at bind time.
        adapter.coloring = coloring
        seeAllButton.setTextColorWithState(coloring.secondaryColor)
    }

    interface SectionCallbacks : ExhibitorAdapter.ExhibitorCallbacks {
        fun onSeeAllClicked(section: ExhibitorListSection)
    }

    companion object {

        fun create(
            parent: ViewGroup,
            callbacks: SectionCallbacks,
            withIcons: Boolean = false,
            compact: Boolean = false,
        ): ExhibitorSectionViewHolder {
            // withIcons and compact default to false and are passed straight to the
            // ExhibitorAdapter.
            return parent.inflate(LayoutIds.exhibitorSection)
                .let { view -> ExhibitorSectionViewHolder(view, callbacks, withIcons, compact) }
        }
    }
}
