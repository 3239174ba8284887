/*
 * Builds each filter row in code as a vertical title above a chip group, and refills the chips on
 * every bind. A chip tap turns into an edited copy of its category, handed to the one listener.
 * The adapter's own list is left as it is, so the change shows only once the listener feeds the
 * new categories back.
 */
package com.dravono.apps.core.ui.base.filter.adapter

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.diff.BaseListAdapter
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import filters.FilterCategory

/**
 * A row per filter category: its id and a chip per option chosen in it. Tapping a chip drops that
 * option and reports the changed category.
 */
class FilterAdapter : BaseListAdapter<FilterCategory, FilterAdapter.ViewHolder>() {

    private var onFilterUpdated: ((FilterCategory) -> Unit)? = null

    fun setOnFilterUpdatedListener(listener: (FilterCategory) -> Unit) {
        onFilterUpdated = listener
    }

    override fun areItemsTheSame(oldItem: FilterCategory, newItem: FilterCategory) = oldItem.id == newItem.id

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val row = LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return ViewHolder(row, TextView(parent.context).also { row.addView(it) }, ChipGroup(parent.context).also { row.addView(it) })
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val category = items[position]
        holder.title.text = category.id
        // Holders are reused, so the previous row's chips are cleared first; without this, chips
        // of earlier categories would pile up.
        holder.options.removeAllViews()
        category.options.forEach { option ->
            holder.options.addView(Chip(holder.itemView.context).apply {
                text = option.value
                chipBackgroundColor = android.content.res.ColorStateList.valueOf(coloring.secondaryColor)
                // For options [a, b], tapping b reports the category with [a]; with no listener
                // set, the tap does nothing.
                setOnClickListener { onFilterUpdated?.invoke(category.copy(options = category.options - option)) }
            })
        }
    }

    class ViewHolder(row: LinearLayout, val title: TextView, val options: ChipGroup) : RecyclerView.ViewHolder(row)
}
