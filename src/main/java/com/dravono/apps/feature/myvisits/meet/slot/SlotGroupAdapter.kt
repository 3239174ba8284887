/*
 * Feeds one vertical list of alternating date headers and slot groups, picking each row's type
 * from the runtime class of the item at that position. Group rows get a reference back to this
 * adapter, so a tap on a slot button inside a nested list reaches listener, which this adapter
 * itself never calls.
 */
package com.dravono.apps.feature.myvisits.meet.slot

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.imagepicker.inflate
import app.imagepicker.layoutInflater
import app.ui.binding.TextViewBinding
import app.ui.diff.BaseListAdapter
import com.dravono.apps.feature.myvisits.MyVisitsLayouts as LayoutIds
import com.dravono.apps.feature.myvisits.meet.DateHeaderItem
import com.dravono.apps.feature.myvisits.meet.Slot
import com.dravono.apps.feature.myvisits.meet.SlotPickerBaseState
import com.dravono.apps.feature.myvisits.meet.SlotsGroup
import databinding.SlotsGroupBinding
import header.HeaderViewHolder

internal class SlotGroupAdapter() :
    BaseListAdapter<SlotPickerBaseState, RecyclerView.ViewHolder>() {

    /**
     * The when is an expression and must be exhaustive, so a new subtype of SlotPickerBaseState
     * needs a branch here and in onBindViewHolder.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is DateHeaderItem -> DATE_HEADER
        is SlotsGroup -> SLOTS_GROUP
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            DATE_HEADER -> {
                val binding = TextViewBinding.inflate(parent.layoutInflater, parent, false)
                HeaderViewHolder(
                    itemView = binding.root,
                    headerTextView = binding.textView,
                )
            }
            SLOTS_GROUP -> {
                val binding = SlotsGroupBinding.bind(
                    parent.inflate(LayoutIds.SLOTS_GROUP)
                )
                // Passing this lets the group's buttons look up listener at tap time.
                SlotsGroupHolder(binding, this)
            }
            else -> throw IllegalArgumentException("Not supported viewType: $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts rely on getItemViewType having created the matching holder type; only the
        // first character of the date is changed, so "monday" is shown as "Monday".
        when (val item = items[position]) {
            is DateHeaderItem -> {
                (holder as HeaderViewHolder).bindText(item.date.replaceFirstChar { it.uppercase() })
            }
            is SlotsGroup -> {
                (holder as SlotsGroupHolder).bind(item, coloring)
            }
        }
    }

    companion object {
        private const val DATE_HEADER = 0
        private const val SLOTS_GROUP = 1
    }

    /**
     * The owning card sets this on every bind, and it is read only when a slot is clicked, so
     * replacing it also redirects buttons that are already bound.
     */
    var listener: ((Slot) -> Unit)? = null
}
