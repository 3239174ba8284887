/*
 * Adapts a list of event summaries, choosing a holder per item from its layoutType.
 * getItemViewType returns that enum's ordinal, and onCreateViewHolder maps the ordinal back to the
 * large, small or card holder, all sharing one callbacks object. Binding passes the adapter's
 * current coloring along with the item.
 */
package app.ui.viewholder

import android.view.ViewGroup
import app.event.model.EventSummary
import app.ui.diff.BaseListAdapter
import app.ui.diff.BaseViewHolder
import com.dravono.apps.feature.community.model.EventLayoutType

class EventAdapter(private val callbacks: EventCallbacks) :
    BaseListAdapter<EventSummary, BaseViewHolder<EventSummary>>() {

    override fun onBindViewHolder(holder: BaseViewHolder<EventSummary>, position: Int) {
        holder.bind(items[position], coloring)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<EventSummary> {
        // Both sides use ordinals, so reordering the enum stays consistent, but any layout type
        // other than BIG, SMALL or CARD throws here.
        return when {
            viewType == EventLayoutType.BIG.ordinal -> LargeEventHolder.create(
                parent,
                callbacks
            )
            viewType == EventLayoutType.SMALL.ordinal -> SmallEventHolder.create(
                parent,
                callbacks
            )
            viewType == EventLayoutType.CARD.ordinal -> CardEventHolder.create(
                parent,
                callbacks
            )
            else -> throw IllegalArgumentException("Not supported viewType: $viewType")
        }
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].layoutType.ordinal
    }
}
