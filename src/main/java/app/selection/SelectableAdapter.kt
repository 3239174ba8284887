/*
 * Keeps a selection flag on each list item and offers setters and queries over it by position.
 * Changes go through setSelectedAt, which refuses selections past the cap and calls
 * notifyItemChanged so the row redraws.
 */
package app.selection

import androidx.recyclerview.widget.RecyclerView
import app.ui.diff.BaseListAdapter

abstract class SelectableAdapter<T : SelectableAdapter.SelectableItem, VH : RecyclerView.ViewHolder> :
    BaseListAdapter<T, VH>() {

    interface SelectableItem {
        var isSelected: Boolean
    }

    private var selectable = true
    private var maxSelection: Int = -1

    fun setSelectedAt(position: Int, selected: Boolean) {
        val item = items[position]
        if (item.isSelected == selected) return

        // a positive maxSelection caps how many items can be selected
        if (selected && maxSelection in 1..countSelected()) return
            item.isSelected = selected

        notifyItemChanged(position)

        if (selected && !selectable) {
            for (index in 0..itemCount) {
                if (items[index].isSelected) {
                    items[index].isSelected = false
                    notifyItemChanged(index)
                }
            }
        }
    }

    fun countSelected()= items.count { it.isSelected }

    fun setMaxSelection(max: Int) {
        maxSelection = max
    }

    fun toggleSelectedAt(position: Int) {
        setSelectedAt(position, !isSelectedAt(position))
    }

    fun selectedIndices() =
        items.mapIndexedNotNull { index, item ->
            if (item.isSelected) index
            else null
        }

    fun selectedItems() = items.filter { it.isSelected }

    fun isSelectedAt(position: Int) = items[position].isSelected

    fun isSelectable() = selectable

    /**
     * A change in isSelected alone makes the diff treat the row as changed, so it gets rebound.
     */
    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
        if (newItem.isSelected != oldItem.isSelected) return false
        return super.areContentsTheSame(oldItem, newItem)
    }
}
