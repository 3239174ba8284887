/*
 * Renders a list that mixes shimmer placeholders with participant rows, mapping each
 * MemberListItem subtype to a view type and then to a matching holder.
 */
package com.dravono.apps.feature.chat.chatroom.detail.group

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.imagepicker.inflate
import app.ui.diff.BaseListAdapter
import app.ui.diff.ShimmerViewHolder
import com.dravono.apps.feature.chat.ChatLayouts

class MembersAdapter(private val callbacks: ParticipantViewHolder.Callbacks) : BaseListAdapter<MemberListItem, RecyclerView.ViewHolder>() {

    /**
     * The when has no else branch, so it compiles only because these two cases cover every
     * MemberListItem.
     */
    override fun getItemViewType(position: Int) = when (items[position]) {
        is LoadingItem -> LOADING_VIEW_TYPE
        is ParticipantExtended -> PARTICIPANT_VIEW_TYPE
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]

        // The safe casts skip binding when a holder does not match the item's type.
        if (item is ParticipantExtended) {
            (holder as? ParticipantViewHolder)?.bind(item, coloring)
        } else if (item is LoadingItem) {
            (holder as? ShimmerViewHolder)?.bind(coloring)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            PARTICIPANT_VIEW_TYPE -> {
                ParticipantViewHolder.create(parent, callbacks)
            }
            LOADING_VIEW_TYPE -> {
                val view = parent.inflate(ChatLayouts.loadingItem)
                return ShimmerViewHolder(view)
            }
            else -> throw IllegalArgumentException("Not known view type: $viewType")
        }
    }

    private companion object {
        const val LOADING_VIEW_TYPE = -10
        const val PARTICIPANT_VIEW_TYPE = 0
    }

}
