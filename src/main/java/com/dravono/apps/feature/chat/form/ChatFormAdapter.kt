/*
 * Shows a mixed list of form rows (loading placeholders, radio, checkbox and text form items) in a
 * RecyclerView. getItemViewType maps each item's class to an integer, onCreateViewHolder turns
 * that integer back into a holder, and onBindViewHolder casts the holder by the same item class,
 * so all three mappings must stay in step. The form holders share the callbacks passed to the
 * constructor, and every bind also passes the adapter's coloring.
 */
package com.dravono.apps.feature.chat.form

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.chat.form.CheckboxFormViewHolder
import app.chat.form.FormViewHolder
import app.chat.form.RadioFormViewHolder
import app.chat.form.TextFormViewHolder
import app.chat.model.CheckboxFormItem
import app.chat.model.FormListItem
import app.chat.model.RadioFormItem
import app.chat.model.ShimmerItem
import app.chat.model.TextFormItem
import app.imagepicker.inflate
import app.ui.diff.BaseListAdapter
import app.ui.diff.ShimmerViewHolder
import com.dravono.apps.feature.chat.ChatLayouts

class ChatFormAdapter(
    private val callbacks: Callbacks
) : BaseListAdapter<FormListItem, RecyclerView.ViewHolder>() {

    private companion object {
        const val SHIMMER_VIEW_TYPE = 0
        const val RADIO_VIEW_TYPE = 1
        const val CHECKBOX_VIEW_TYPE = 2
        const val TEXT_VIEW_TYPE = 3
    }

    override fun getItemViewType(position: Int): Int {
        // This when has no else branch, so it compiles only while it covers every FormListItem
        // subtype; a new subtype must be added here and in the two methods below.
        return when (items[position]) {
            is ShimmerItem -> SHIMMER_VIEW_TYPE
            is RadioFormItem -> RADIO_VIEW_TYPE
            is CheckboxFormItem -> CHECKBOX_VIEW_TYPE
            is TextFormItem -> TEXT_VIEW_TYPE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Type numbers come only from getItemViewType, so the else branch throws only if the two
        // mappings drift apart.
        return when (viewType) {
            SHIMMER_VIEW_TYPE -> ShimmerViewHolder(parent.inflate(ChatLayouts.loadingItem))
            RADIO_VIEW_TYPE -> RadioFormViewHolder.create(parent, callbacks)
            CHECKBOX_VIEW_TYPE -> CheckboxFormViewHolder.create(parent, callbacks)
            TEXT_VIEW_TYPE -> TextFormViewHolder.create(parent, callbacks)
            else -> throw IllegalArgumentException("Unknown view type: $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each cast relies on getItemViewType having picked the holder for this same item class; a
        // mismatch throws ClassCastException.
        when (val item = items[position]) {
            is ShimmerItem -> (holder as ShimmerViewHolder).bind(coloring)
            is RadioFormItem -> (holder as RadioFormViewHolder).bind(item, coloring)
            is CheckboxFormItem -> (holder as CheckboxFormViewHolder).bind(item, coloring)
            is TextFormItem -> (holder as TextFormViewHolder).bind(item, coloring)
        }
    }

    /**
     * Adds no members, so whatever implements it can be handed straight to the form holders'
     * create methods.
     */
    interface Callbacks : FormViewHolder.FormCallbacks

}
