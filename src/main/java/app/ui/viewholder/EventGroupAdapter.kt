package app.ui.viewholder

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.event.model.BannerItem
import app.event.model.GroupItem
import app.event.model.ListItem
import app.event.model.LearnMoreItem
import app.event.model.PlaceholderItem
import app.ui.diff.BaseListAdapter
import app.util.safe
import com.dravono.apps.feature.community.model.EventGroupType

class EventGroupAdapter(private val callbacks: Callbacks) :
    BaseListAdapter<ListItem, RecyclerView.ViewHolder>() {

    /**
     * A GroupItem maps to two view types, split on SUGGESTED. The when has no else, so every
     * ListItem subtype must appear here.
     */
    override fun getItemViewType(position: Int): Int = when (val item = items[position]) {
        is GroupItem -> if (item.type == EventGroupType.SUGGESTED) VIEW_TYPE_SUGGESTED_GROUP else VIEW_TYPE_GROUP
        is BannerItem -> VIEW_TYPE_BANNER
        is PlaceholderItem -> VIEW_TYPE_PLACEHOLDER
        is LearnMoreItem -> VIEW_TYPE_LEARN_MORE
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each cast relies on getItemViewType; the SUGGESTED check must match it, or the cast
        // fails.
        when (val item = items[position]) {
            is BannerItem -> (holder as EventBannerHolder).bind(item, coloring)
            is GroupItem -> if (item.type == EventGroupType.SUGGESTED) {
                (holder as SuggestedGroupHolder).bind(item, coloring)
            } else {
                (holder as GroupListHolder).bind(item, coloring)
            }
            is PlaceholderItem -> (holder as PlaceholderViewHolder).bind(coloring)
            is LearnMoreItem -> (holder as LearnMoreViewHolder).bindListeners()
        }.safe()
    }

    /**
     * Builds a holder for each view type; any value not listed throws IllegalArgumentException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_GROUP -> {
                GroupListHolder.create(
                    parent,
                    callbacks
                )
            }
            VIEW_TYPE_SUGGESTED_GROUP -> {
                SuggestedGroupHolder.create(
                    parent,
                    callbacks
                )
            }
            VIEW_TYPE_BANNER -> EventBannerHolder.create(parent)
            VIEW_TYPE_PLACEHOLDER -> PlaceholderViewHolder.create(parent)
            VIEW_TYPE_LEARN_MORE -> LearnMoreViewHolder.create(parent, callbacks)
            else -> throw IllegalArgumentException("viewType not supported: $viewType")
        }
    }

    private companion object Defaults {

        /**
         * View type values only need to be distinct; their order has no effect.
         */
        const val VIEW_TYPE_BANNER = 5
        const val VIEW_TYPE_GROUP = 1
        const val VIEW_TYPE_SUGGESTED_GROUP = 2
        const val VIEW_TYPE_LEARN_MORE = 4
        const val VIEW_TYPE_PLACEHOLDER = 3
    }

    /**
     * One object serves every holder: event clicks, learn-more and group see-more.
     */
    interface Callbacks : EventCallbacks,
        LearnMoreViewHolder.Listener,
        EventGroupCallbacks
}
