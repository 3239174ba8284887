/*
 * Adapts a Participant list into chip views, creating each holder with the shared ChipCallbacks
 * and binding it to the item at its position and the inherited coloring.
 */
package app.chat.video

import android.view.ViewGroup
import app.ui.diff.BaseListAdapter
import com.dravono.apps.feature.chat.video.Participant

class ChipAdapter(private val callbacks: ChipViewHolder.ChipCallbacks) :
    BaseListAdapter<Participant, ChipViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ChipViewHolder {
        return ChipViewHolder.create(parent, callbacks)
    }

    override fun onBindViewHolder(
        holder: ChipViewHolder,
        position: Int
    ) {
        holder.bind(items[position], coloring)
    }
}
