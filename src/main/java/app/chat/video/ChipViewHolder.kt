/*
 * Shows one Participant as a square, clickable chip labelled with chipLabel. The companion create
 * inflates the chip layout and sizes it from the parent's width, and bind picks one of two fixed
 * background tints by the item's runtime type.
 */
package app.chat.video

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.coloring.AppColoring
import app.imagepicker.inflate
import extensions.toColorStateList
import app.ui.diff.BaseViewHolder
import com.dravono.apps.feature.chat.ChatLayouts
import com.dravono.apps.feature.chat.ChatResourceIds
import com.dravono.apps.feature.chat.video.CustomField as HighlightedParticipant
import com.dravono.apps.feature.chat.video.Participant

class ChipViewHolder private constructor(view: View, callbacks: ChipCallbacks) : BaseViewHolder<Participant>(view) {
    private val label = view.findViewById<TextView>(ChatResourceIds.label)

    private val defaultTint = Color.parseColor("#1f5103").toColorStateList()
    private val highlightTint = Color.parseColor("#303030").toColorStateList()

    init {
        label.setOnClickListener {
            // item is read when the click happens, so the callback gets whatever the holder holds
            // at that moment, not at construction.
            callbacks.onChipClick(item)
        }
    }

    override fun bind(item: Participant, coloring: AppColoring) {
        super.bind(item, coloring)
        label.text = item.chipLabel

        // HighlightedParticipant is an import alias for CustomField, so CustomField items get
        // highlightTint and all others defaultTint.
        label.backgroundTintList = if (item is HighlightedParticipant) {
            highlightTint
        } else {
            defaultTint
        }
    }

    interface ChipCallbacks {
        fun onChipClick(participant: Participant)
    }

    companion object {
        fun create(parent: ViewGroup, callbacks: ChipCallbacks): ChipViewHolder {
            // Integer division of the parent's width, e.g. 1080 px gives 135 px square chips; a
            // parent not yet laid out has width 0 and yields 0.
            val size = parent.width / 8

            return ChipViewHolder(
                parent.inflate(ChatLayouts.chip),
                callbacks
            ).also {
                it.itemView.layoutParams = it.itemView.layoutParams.apply {
                    width = size
                    height = size
                }
            }
        }
    }
}
