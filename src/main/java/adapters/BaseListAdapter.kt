package adapters

import androidx.recyclerview.widget.RecyclerView

/**
 * A list adapter whose rows form sections: getSectionIndex gives the position of a row's section
 * header (-1 for rows outside any section), so a header is the row whose section index is its own
 * position.
 */
abstract class BaseListAdapter<T : Any, VH : RecyclerView.ViewHolder> : app.ui.diff.BaseListAdapter<T, VH>() {

    val currentItems: List<T>
        get() = items

    /** Shows items; commit rebinds every row instead of diffing. */
    open fun submitList(items: List<T>, commit: Boolean) = setItems(items, commit)

    open fun getSectionIndex(position: Int): Int = -1

    fun isSectionHeader(position: Int): Boolean = position in items.indices && getSectionIndex(position) == position

    override fun isHeader(position: Int): Boolean = isSectionHeader(position)

    fun setOnItemClickListener(listener: (T, Int) -> Unit) {
        itemClickListener = listener
    }
}
