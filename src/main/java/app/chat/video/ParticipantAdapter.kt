/*
 * Adapts a Participant list into user rows, creating each UserViewHolder through its factory with
 * the shared UserCallbacks and binding it to the item at its position and the inherited coloring.
 */
package app.chat.video

import android.view.ViewGroup
import app.ui.diff.BaseListAdapter
import com.dravono.apps.feature.chat.video.Participant

class ParticipantAdapter(
    private val callbacks: UserViewHolder.UserCallbacks,
) :
    BaseListAdapter<Participant, UserViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): UserViewHolder {
        return UserViewHolder.create(parent, callbacks)
    }

    override fun onBindViewHolder(
        holder: UserViewHolder,
        position: Int
    ) {
        holder.bind(items[position], coloring)
    }
}
