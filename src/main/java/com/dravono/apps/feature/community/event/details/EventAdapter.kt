/*
 * Shows the event page as rows chosen by the class of each EventSection: each known kind maps to a
 * view type and its view holder, and any other section becomes a plain progress bar. Section rows
 * take the adapter's display mode before they bind, so changing the mode redraws every row.
 */
package com.dravono.apps.feature.community.event.details

import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import app.ui.diff.BaseListAdapter
import app.ui.diff.BaseViewHolder
import app.ui.viewholder.CommunityActions
import com.dravono.apps.feature.community.event.details.viewholder.EventInfoViewHolder
import com.dravono.apps.feature.community.event.details.viewholder.EventSectionViewHolder
import com.dravono.apps.feature.community.event.details.viewholder.SponsorsViewHolder
import com.dravono.apps.feature.community.event.details.viewholder.TweetsViewHolder
import model.EventInfoItem
import model.EventSection
import model.EventSectionItem
import model.SponsorsItem
import model.TweetsItem

/**
 * Rows of the event page: the banner with the event's views (tiles or buttons, per displayMode),
 * sponsors, tweets and the event info; anything else shows as a loading row.
 */
class EventAdapter(private val callback: CommunityActions) : BaseListAdapter<EventSection, RecyclerView.ViewHolder>() {

    var displayMode = DisplayMode.LIST
        set(value) {
            // Only a real change redraws, since notifyDataSetChanged rebinds every row.
            if (field != value) {
                field = value
                notifyDataSetChanged()
            }
        }

    /**
     * Any section class not listed falls to LOADING and is shown as a progress bar.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is EventSectionItem -> SECTION
        is SponsorsItem -> SPONSORS
        is TweetsItem -> TWEETS
        is EventInfoItem -> INFO
        else -> LOADING
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        SECTION -> EventSectionViewHolder.create(parent, callback)
        SPONSORS -> SponsorsViewHolder.create(parent, callback)
        TWEETS -> TweetsViewHolder.create(parent, callback)
        INFO -> EventInfoViewHolder.create(parent, callback)
        else -> object : RecyclerView.ViewHolder(ProgressBar(parent.context)) {}
    }

    /**
     * The mode is set first so it is in place when a section row binds. The loading holder is not
     * a BaseViewHolder, so the cast gives null and nothing binds; the cast is unchecked because
     * the holder's type argument is erased.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? EventSectionViewHolder)?.setDisplayMode(displayMode)
        (holder as? BaseViewHolder<EventSection>)?.bind(items[position], coloring)
    }

    /**
     * The values only need to differ from each other; LOADING is the fallback for any unlisted
     * section.
     */
    private companion object {
        const val LOADING = 0
        const val SECTION = 1
        const val SPONSORS = 2
        const val TWEETS = 3
        const val INFO = 4
    }
}
