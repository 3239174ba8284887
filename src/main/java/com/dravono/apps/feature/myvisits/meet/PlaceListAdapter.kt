/*
 * Shows meeting places in a RecyclerView, each group under a header row. Items are
 * SealedMeetingArgs. HeaderItem rows use the shared ListItemViewHolder, and Place rows use an
 * inner holder around a single TextView. A tap on a place passes its current adapter position to
 * onItemClick.
 */
package com.dravono.apps.feature.myvisits.meet

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.coloring.AppColoring
import app.imagepicker.inflate
import app.ui.diff.BaseListAdapter
import app.ui.diff.BaseViewHolder
import app.ui.list.ListItemViewHolder
import com.dravono.apps.feature.myvisits.R

/**
 * The meeting places of a slot under their group headers; a tap on a place reaches the item click
 * listener.
 */
class PlaceListAdapter : BaseListAdapter<SealedMeetingArgs, RecyclerView.ViewHolder>() {

    /**
     * The when has no else, so adding another SealedMeetingArgs subtype makes this stop compiling
     * until the new type is mapped.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is HeaderItem -> VIEW_TYPE_HEADER
        is Place -> VIEW_TYPE_PLACE
    }

    /**
     * Only the header type gets the shared holder; any other view type is inflated as a place row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == VIEW_TYPE_HEADER) ListItemViewHolder.create(parent)
        else PlaceViewHolder(parent.inflate(R.layout.item_meeting_place) as TextView)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = items[position]) {
            is HeaderItem -> (holder as ListItemViewHolder).bind(item, coloring)
            is Place -> (holder as PlaceViewHolder).bind(item, coloring)
        }
    }

    inner class PlaceViewHolder(private val nameText: TextView) : BaseViewHolder<Place>(nameText) {

        init {
            // The position is read at tap time, so it follows the row after items are inserted or
            // moved.
            nameText.setOnClickListener { onItemClick(bindingAdapterPosition) }
        }

        override fun bind(item: Place, coloring: AppColoring) {
            super.bind(item, coloring)
            nameText.text = item.name
            // Both the name and its color are set on every bind, so a recycled row never keeps
            // another place's text color.
            nameText.setTextColor(coloring.textColor)
        }
    }

    private companion object {
        const val VIEW_TYPE_PLACE = 0
        /**
         * The header type is set far from the place type, 0, so the two never collide.
         */
        const val VIEW_TYPE_HEADER = Int.MAX_VALUE
    }
}
