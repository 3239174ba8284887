/*
 * Shows a mixed list of HeaderItem and other ListItem rows, choosing a header or conversation
 * layout per position. setItems and setColoring each replace state and redraw every row. The click
 * listener is read at click time, so it can be set before or after the items.
 */
package conversations

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.coloring.AppColoring
import com.dravono.apps.android.gulfood.R

/**
 * The conversation list: headers and rooms; a tap on a row reports its item and position.
 */
class ConversationsAdapter : RecyclerView.Adapter<ConversationsAdapter.Holder>() {

    private var items: List<ListItem> = emptyList()
    private var coloring: AppColoring? = null
    private var itemClickListener: ((ListItem, Int) -> Unit)? = null

    fun setItems(items: List<ListItem>) {
        this.items = items
        notifyDataSetChanged()
    }

    fun setItemClickListener(listener: (ListItem, Int) -> Unit) {
        itemClickListener = listener
    }

    fun setColoring(coloring: AppColoring) {
        this.coloring = coloring
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    /**
     * Any ListItem that is not a HeaderItem, such as Conversation, uses the conversation layout.
     */
    override fun getItemViewType(position: Int) = if (items[position] is HeaderItem) TYPE_HEADER else TYPE_CONVERSATION

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val layout = if (viewType == TYPE_HEADER) R.layout.item_conversations_header else R.layout.item_conversation
        return Holder(LayoutInflater.from(parent.context).inflate(layout, parent, false))
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        // The item is captured at bind time, but the position is read when tapped and may be
        // RecyclerView.NO_POSITION (-1) while the list is updating.
        holder.itemView.setOnClickListener { itemClickListener?.invoke(item, holder.bindingAdapterPosition) }
        when (item) {
            is HeaderItem -> holder.title.text = item.text
            is Conversation -> {
                holder.title.text = item.name
                // description is null when the inflated layout has no view with that id; a null or
                // empty description hides the view.
                holder.description?.text = item.description
                holder.description?.isVisible = !item.description.isNullOrEmpty()
            }
        }
        // Only headers are recolored, and only once coloring is set; conversation rows keep their
        // layout colors.
        if (item is HeaderItem) coloring?.let { holder.title.setTextColor(it.secondaryColor) }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.title)
        val description: TextView? = view.findViewById(R.id.description)
    }

    private companion object {
        const val TYPE_HEADER = 0
        const val TYPE_CONVERSATION = 1
    }
}
