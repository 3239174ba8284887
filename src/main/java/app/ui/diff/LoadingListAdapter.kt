/*
 * Adds a trailing loading row to a BaseListAdapter while isLoading is true. getItemCount and
 * getItemViewType treat every position past the real items as that row, and setting isLoading
 * notifies its insertion or removal.
 */
package app.ui.diff

import androidx.recyclerview.widget.RecyclerView
import kotlin.properties.Delegates

abstract class LoadingListAdapter<T : Any, VH : RecyclerView.ViewHolder> : BaseListAdapter<T, VH>() {

    var isLoading by Delegates.observable(false) { _, oldValue, newValue ->
        onLoadingChanged(oldValue, newValue)
    }

    protected open fun onLoadingChanged(wasLoading: Boolean, isLoading: Boolean) {
        if (wasLoading == isLoading) {
            return
        }

        // Before the loading row is added or removed, the last real row is refreshed with payload
        // 0.
        notifyItemChanged(items.size - 1, 0)

        // The loading row sits at index items.size. With 5 items, turning loading on inserts at 5
        // and the count becomes 6.
        if (isLoading) {
            notifyItemInserted(items.size)
        } else {
            notifyItemRemoved(items.size)
        }
    }

    override fun getItemCount(): Int {
        return if (!isLoading) {
            super.getItemCount()
        } else {
            super.getItemCount() + 1
        }
    }

    // Positions past the last item belong to the loading row, marked with view type -1
    override fun getItemViewType(position: Int): Int {
        return when {
            position > items.size - 1 -> -1
            else -> 0
        }
    }
}
