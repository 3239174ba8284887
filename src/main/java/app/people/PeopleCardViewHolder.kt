/*
 * Binds a PeopleCard into a card view. A nested vertical list, driven by a PeopleSectionAdapter,
 * shows the members. An underlined see-all button reports clicks back through the callbacks. The
 * same callbacks object receives both the nested adapter's person events and the card's own click,
 * so one listener handles everything. Each bind refreshes the header, the list items, the coloring
 * and the button state.
 */
package app.people

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.coloring.AppColoring
import app.common2.Ids
import app.common2.LayoutIds
import app.common2.StringIds
import app.imagepicker.context
import app.imagepicker.inflate
import app.imagepicker.showText
import app.imagepicker.setTextColorWithState
import app.ui.diff.BaseViewHolder
import com.dravono.apps.core.ui.widget.ButtonUnderlined

class PeopleCardViewHolder(view: View, private val callbacks: PeopleCardCallbacks) : BaseViewHolder<PeopleCard>(view) {

    /**
     * Callbacks Interface to listen to events from PeopleCard
     */
    interface PeopleCardCallbacks : PeopleSectionAdapter.PeopleSectionCallbacks {
        fun onPeopleCardClick(person: PeopleCard)
    }

    companion object {
        fun create(parent: ViewGroup, callbacks: PeopleCardCallbacks): PeopleCardViewHolder {
            return PeopleCardViewHolder(parent.inflate(LayoutIds.peopleCard), callbacks)
        }
    }

    /**
     * The adapter is created once per holder and reused across binds, and each bind only replaces
     * its items and coloring.
     */
    private val adapter = PeopleSectionAdapter(callbacks)
    private val headerView = view.findViewById<TextView>(Ids.headerText)
    private val recyclerView = view.findViewById<RecyclerView>(Ids.recyclerView)
    private val seeAllButton = view.findViewById<ButtonUnderlined>(Ids.seeAllButton)

    init {
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(context())
    }

    @SuppressLint("SetTextI18n")
    override fun bind(item: PeopleCard, coloring: AppColoring) {
        headerView.showText(item.title)
        adapter.setItems(item.members)
        adapter.coloring = coloring
        seeAllButton.setOnClickListener { callbacks.onPeopleCardClick(item) }
        // Example: a totalCount of 42 gives the StringIds.seeAll text followed by " (42)".
        seeAllButton.text = context().getString(StringIds.seeAll) + " (${item.totalCount})"
        // The button is hidden when the card already lists every member: a totalCount of 3 with 3
        // members hides it, and 5 with 3 shows it.
        seeAllButton.visibility = if (!item.hasMore()) View.GONE else View.VISIBLE
        seeAllButton.setTextColorWithState(coloring.secondaryColor)
    }

}
