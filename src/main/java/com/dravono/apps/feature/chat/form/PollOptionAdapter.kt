/*
 * Lists ProgressItem rows with a single view type; every row comes from
 * ProgressItemViewHolder.create, used here under the alias PollOptionViewHolder, and is bound with
 * its item and the adapter's coloring.
 */
package com.dravono.apps.feature.chat.form

import android.view.ViewGroup
import app.chat.form.ProgressItemViewHolder as PollOptionViewHolder
import app.chat.model.ProgressItem
import app.ui.diff.BaseListAdapter

class PollOptionAdapter : BaseListAdapter<ProgressItem, PollOptionViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PollOptionViewHolder {
        return PollOptionViewHolder.create(parent)
    }

    override fun onBindViewHolder(holder: PollOptionViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item, coloring)
    }
}
