/*
 * Adapts the top-level community list, whose sections come in four kinds mapped onto five view
 * types. EventGroup splits into a suggested-group and a plain-group type by its group type.
 * getItemViewType and onBindViewHolder must make the same split, because binding casts the holder
 * that onCreateViewHolder built for that type. A single Callbacks object serves every nested
 * holder and the event rows inside them.
 */
package app.ui.viewholder

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import sections.CommunitySummary
import sections.EventGroup
import sections.CommunitySection
import sections.OfflineSection
import sections.EmptyState
import app.ui.diff.BaseListAdapter
import utils.exhaustive
import com.dravono.apps.feature.community.model.EventGroupType

class EventGroupAdapter(private val callbacks: Callbacks) :
    BaseListAdapter<CommunitySection, RecyclerView.ViewHolder>() {

    /**
     * This when is an expression with no else, so these four types must cover every
     * CommunitySection subtype; adding a subtype fails to compile until it is handled here.
     */
    override fun getItemViewType(position: Int): Int = when (val item = items[position]) {
        is EventGroup -> if (item.type == EventGroupType.SUGGESTED) VIEW_TYPE_SUGGESTED_GROUP else VIEW_TYPE_GROUP
        is CommunitySummary -> VIEW_TYPE_BANNER
        is EmptyState -> VIEW_TYPE_PLACEHOLDER
        is OfflineSection -> VIEW_TYPE_LEARN_MORE
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts hold only because RecyclerView creates each holder from getItemViewType for
        // the same position. For example, a SUGGESTED group gives type 2, which builds a
        // SuggestedGroupHolder; a mismatch would throw ClassCastException.
        when (val item = items[position]) {
            is CommunitySummary -> (holder as EventBannerHolder).bind(item, coloring)
            is EventGroup -> if (item.type == EventGroupType.SUGGESTED) {
                (holder as SuggestedGroupHolder).bind(item, coloring)
            } else {
                (holder as GroupListHolder).bind(item, coloring)
            }
            is EmptyState -> (holder as PlaceholderViewHolder).bind(coloring)
            is OfflineSection -> (holder as LearnMoreViewHolder).bindListeners()
        }.exhaustive()
    }

    /**
     * Any view type outside the five constants throws.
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

    /**
     * Only the distinctness of these values matters; they are compared, never ordered.
     */
    private companion object Defaults {

        const val VIEW_TYPE_BANNER = 5
        const val VIEW_TYPE_GROUP = 1
        const val VIEW_TYPE_SUGGESTED_GROUP = 2
        const val VIEW_TYPE_LEARN_MORE = 4
        const val VIEW_TYPE_PLACEHOLDER = 3
    }

    /**
     * Combines the event, learn-more and group-type callbacks, so a host implements one interface
     * for the whole tree of holders.
     */
    interface Callbacks : EventCallbacks,
        LearnMoreViewHolder.Listener,
        EventGroupCallbacks
}
