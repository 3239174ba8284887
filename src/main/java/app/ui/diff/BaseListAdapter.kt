/*
 * Keeps a RecyclerView's item list and turns every change to it into adapter notifications.
 * setItems diffs the old list against the new one with DiffUtil, using the overridable
 * areItemsTheSame, areContentsTheSame and getChangePayload hooks. The single-item add and remove
 * methods notify exact positions. Clicks come in through onItemClick and go out to
 * itemClickListener. On first attachment the adapter loads an AppColoring from the RecyclerView's
 * context, and detached BaseViewHolders get recycle called.
 */
package app.ui.diff

import android.content.Context
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.coloring.AppColoring
import app.imagepicker.ViewUtils
import app.logging.Logger as ErrorLogger
import com.dravono.apps.core.ui.base.HasId
import header.HeaderContent

abstract class BaseListAdapter<T : Any, VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    /**
     * The backing list is replaced by setItems and changed in place by add and remove. The items
     * getter hands out this same object without copying it.
     */
    private var _items: MutableList<T> = mutableListOf()
    val items: List<T>
        get() {
            return _items
        }


    /**
     * Ensures coloring is read from the context only on the first attach. A later reattach keeps
     * whatever coloring is set.
     */
    private var attached = false
    var itemClickListener: ((T, Int) -> Unit)? = null
    /**
     * Stays all zeros until the first attach. Assigning an equal value does nothing.
     */
    var coloring: AppColoring = AppColoring(0, 0, 0)

        set(value) {
            if (field == value) {
                return
            }

            field = value
            // Coloring affects every row, so all of them are rebound.
            notifyDataSetChanged()
        }

    fun isValidPosition(position: Int): Boolean {
        // Valid positions run from 0 to size - 1. With 3 items, 0 to 2 pass, while -1 and 3 fail.
        return _items.isNotEmpty() && position in (0..(_items.size - 1))
    }

    /**
     * Whether the item at [position] is a section header; false outside the list.
     */
    open fun isHeader(position: Int): Boolean = isValidPosition(position) && _items[position] is HeaderContent

    fun containsItem(item: T): Boolean {
        return _items.contains(item)
    }

    /**
     * Goes through setItems, so the mapped list is diffed rather than fully refreshed.
     */
    fun mapItems(mapper: (T) -> T) {
        setItems(_items.map { mapper(it) })
    }

    /**
     * The default identity is equals. Subclasses can compare a key instead, so edited items count
     * as changes rather than remove plus insert.
     */
    open fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
        return oldItem == newItem
    }

    /**
     * Two HasId items count as unchanged whenever their ids match, whatever their other fields
     * hold.
     */
    open fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
        if (oldItem === newItem) {
            return true
        }
        if (oldItem is HasId &&
            newItem is HasId) {
            return oldItem.id == newItem.id
        }
        return oldItem == newItem
    }

    /**
     * Null means no partial payload, so the whole row is rebound.
     */
    open fun getChangePayload(oldItem: T, newItem: T) : Any? {
        return null
    }

    /**
     * Out-of-range positions, such as -1 for a holder no longer bound, are logged instead of
     * throwing.
     */
    open fun onItemClick(position: Int) {
        if (position >= 0 && position < _items.size) {
            itemClickListener?.invoke(_items[position], position)
        } else {
            ErrorLogger.logError("ArrayOutOfBounds, class: ${this::class.java.name}, position: $position, size: ${_items.size}")
        }
    }

    /**
     * removeAt throws IndexOutOfBoundsException when position is outside 0 until size.
     */
    fun removeItemAt(position: Int) {
        _items.removeAt(position)
        notifyItemRemoved(position)
    }

    /**
     * Removes only the first equal item and does nothing when none matches.
     */
    fun removeItem(item: T) {
        val index = _items.indexOf(item)
        if (index != -1) {
            removeItemAt(index)
        }
    }

    open fun setItems(items: List<T>, forceNotify: Boolean = false) {
        // Snapshots the old list before the swap, because the diff callback reads both lists.
        val oldItems = _items.toList()
        // Copies the input, so later changes by the caller do not reach the adapter.
        _items = items.toMutableList()

        // With an empty old list or forceNotify set, the adapter skips diffing and does a full
        // refresh.
        if (oldItems.isNotEmpty() && !forceNotify) {

            val callbackFun = object : DiffUtil.Callback() {
                override fun getOldListSize() = oldItems.size
                override fun getNewListSize() = _items.size
                override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                    areItemsTheSame(oldItems[oldItemPosition], _items[newItemPosition])

                override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                    areContentsTheSame(oldItems[oldItemPosition], _items[newItemPosition])

                override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
                    return getChangePayload(oldItems[oldItemPosition], _items[newItemPosition])
                }
            }

            // The diff runs synchronously on the calling thread with move detection on, then
            // dispatches insert, remove, move and change events.
            DiffUtil.calculateDiff(callbackFun, true).dispatchUpdatesTo(this)
        } else {
            notifyDataSetChanged()
        }
    }

    override fun getItemCount() = _items.size

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)

        if (!attached) {
            attached = true
            val context = recyclerView.context
            coloring = ViewUtils.getColoring(context)
        }
    }

    override fun onViewDetachedFromWindow(holder: VH) {
        super.onViewDetachedFromWindow(holder)
        // Lets holders release what they hold once they leave the window.
        if (holder is BaseViewHolder<*>) {
            holder.recycle()
        }
    }

    fun addItem(item: T) {
        this._items.add(item)
        // The new item is last, so with size now 4 the insert is notified at position 3.
        notifyItemInserted(this._items.size - 1)
    }
}
