/*
 * Feeds a list of Accounts into a RecyclerView: each row is a ParticipantViewHolder made by its
 * Factory, and all rows share the one click listener passed to this adapter.
 */
package app.chat3

import android.view.ViewGroup
import app.chat2.Account
import app.ui.diff.BaseListAdapter

internal class ParticipantsAdapter(private val callbacks: ParticipantViewHolder.ParticipantClickListener) :
    BaseListAdapter<Account, ParticipantViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParticipantViewHolder {
        return ParticipantViewHolder.create(parent, callbacks)
    }

    override fun onBindViewHolder(holder: ParticipantViewHolder, position: Int) {
        holder.bind(items[position])
    }
}
