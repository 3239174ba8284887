/*
 * Drives the question list, which mixes real question rows with shimmer placeholder rows.
 * getItemViewType and onCreateViewHolder must agree on the codes 0 (question) and -1 (shimmer);
 * any other code throws. Binding hands the adapter's current coloring to every holder.
 */
package com.dravono.apps.feature.chat.chatroom.question

import app.ui.diff.BaseListAdapter
import app.ui.diff.ShimmerViewHolder
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dravono.apps.feature.chat.ChatLayouts
import app.imagepicker.inflate

class QuestionAdapter(
    private val callbacks: QuestionViewHolder.QuestionCallbacks
) : BaseListAdapter<QuestionListItem, RecyclerView.ViewHolder>() {
    /**
     * The when has no else branch yet is used as a value, so QuestionListItem can only be these
     * two subtypes.
     */
    override fun getItemViewType(position: Int) = when (items[position]) {
        is QuestionItem -> 0
        is ShimmerItem -> -1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (item) {
            is QuestionItem -> {
                // The cast relies on view type 0 always having been created as a
                // QuestionViewHolder.
                holder as QuestionViewHolder
                holder.bind(item.state, coloring)
            }

            is ShimmerItem -> (holder as ShimmerViewHolder).bind(coloring)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            -1 -> ShimmerViewHolder(parent.inflate(ChatLayouts.SHIMMER_ITEM))
            0 -> QuestionViewHolder.create(parent, callbacks)
            else -> throw IllegalArgumentException("Unsupported viewType=$viewType")
        }
    }
}
