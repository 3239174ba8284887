/*
 * Applies the same list-diffing logic to a ViewPager2 FragmentStateAdapter. Replacing the list
 * inserts, removes or moves pages instead of rebuilding every fragment. Subclasses supply the page
 * fragments and may override the three comparison hooks. items returns the live backing list.
 */
package app.ui.diff

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.DiffUtil
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dravono.apps.core.ui.base.HasId

abstract class BasePagerAdapter<T : Any>(fm: FragmentManager, lifecycle: Lifecycle) : FragmentStateAdapter(fm, lifecycle) {

    private var _items: MutableList<T> = mutableListOf()
    val items: List<T>
        get() {
            return _items
        }


    override fun getItemCount() = items.size

    open fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
        return oldItem == newItem
    }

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

    open fun getChangePayload(oldItem: T, newItem: T) : Any? {
        return null
    }

    /**
     * Snapshots the old list before the swap. Inside the callback, items is this parameter, which
     * holds the same elements as the fresh _items copy.
     */
    open fun setItems(items: List<T>, forceNotify: Boolean = false) {
        val oldItems = this.items.toList()
        _items = items.toMutableList()

        // An empty old list or forceNotify leads to a full refresh with no diff.
        if (oldItems.isNotEmpty() && !forceNotify) {

            val callbackFun = object : DiffUtil.Callback() {
                override fun getOldListSize() = oldItems.size
                override fun getNewListSize() = items.size
                override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                        areItemsTheSame(oldItems[oldItemPosition], items[newItemPosition])

                override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                        areContentsTheSame(oldItems[oldItemPosition], items[newItemPosition])

                override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
                    return getChangePayload(oldItems[oldItemPosition], items[newItemPosition])
                }
            }

            // Dispatches move-aware updates, so pages whose items moved are moved rather than
            // recreated.
            DiffUtil.calculateDiff(callbackFun, true).dispatchUpdatesTo(this)
        } else {
            notifyDataSetChanged()
        }
    }
}
