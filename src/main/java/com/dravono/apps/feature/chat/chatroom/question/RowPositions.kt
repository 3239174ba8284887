package com.dravono.apps.feature.chat.chatroom.question

import androidx.recyclerview.widget.RecyclerView

/** How many rows of the adapter come after this one. */
internal fun RecyclerView.ViewHolder.remainingItemsCount(): Int =
    (bindingAdapter?.itemCount ?: 0) - bindingAdapterPosition - 1
