/*
 * Shows a chat list that mixes conversation rows and section rows, each with its own view holder.
 * getItemViewType maps an item to 0 or 1, and onCreateViewHolder turns that number back into a
 * holder. onBindViewHolder then casts the holder to match, so the three mappings must stay in
 * step.
 */
package app.chat.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.imagepicker.inflate
import app.ui.diff.BaseListAdapter
import app.ui.diff.ShimmerViewHolder
import com.dravono.apps.feature.chat.ChatLayouts
import com.dravono.apps.feature.chat.list.ChatListItem
import com.dravono.apps.feature.chat.list.ConversationItem
import com.dravono.apps.feature.chat.list.SectionItem

class ChatListAdapter(
    private val callbacks: ConversationViewHolder.Callbacks
) : BaseListAdapter<ChatListItem, RecyclerView.ViewHolder>() {

    /**
     * Conversation items count as the same row whenever their ids match, even if other fields
     * differ; all other pairs fall back to the base rule.
     */
    override fun areItemsTheSame(oldItem: ChatListItem, newItem: ChatListItem): Boolean {
        if (oldItem is ConversationItem && newItem is ConversationItem && oldItem.id == newItem.id) return true
        return super.areItemsTheSame(oldItem, newItem)
    }

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when (item) {
            is SectionItem -> 1
            is ConversationItem -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]

        when (item) {
            is ConversationItem -> {
                val holder = holder as ConversationViewHolder
                holder.bind(item, coloring)
            }

            is SectionItem -> {
                // Section rows are bound with coloring only; the item itself is never passed to
                // the holder.
                val holder = holder as ShimmerViewHolder
                holder.bind(coloring)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> ConversationViewHolder.Factory.create(parent, callbacks)
            1 -> ShimmerViewHolder(parent.inflate(ChatLayouts.sectionItem))
            else -> throw IllegalArgumentException("Unknown viewType=$viewType")
        }

    }

    private companion object Defaults {
    }
}
