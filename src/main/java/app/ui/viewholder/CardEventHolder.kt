/*
 * Renders one event summary as a card. create inflates the binding, the init block routes any tap
 * to onEventSelected, and bind fills the image, title, date range and virtual badge. Unlike the
 * large and small event holders, the card takes its button tint and background from the fixed
 * SUGGESTED palette entry, and only the title colour follows coloring.
 */
package app.ui.viewholder

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.coloring.AppColoring
import app.databinding.CardEventBinding
import app.event.model.EventSummary
import extensions.toColorStateList
import app.imagepicker.context
import app.imagepicker.layoutInflater
import app.imagepicker.loadOptimizedImage
import app.resources.Palette
import app.resources.Placeholders
import app.ui.diff.BaseViewHolder
import com.dravono.apps.core.data.db.room.model.event.EventType

class CardEventHolder private constructor(
    private val binding: CardEventBinding,
    callbacks: EventCallbacks
) : BaseViewHolder<EventSummary>(binding.root) {

    init {
        // The lambda reads item when the tap happens, so after recycling it reports whichever
        // summary was bound last.
        itemView.setOnClickListener { callbacks.onEventSelected(item) }
    }

    override fun bind(item: EventSummary, coloring: AppColoring) {
        super.bind(item, coloring)
        val content = binding.content
        content.image.loadOptimizedImage(item.imageUrl, Placeholders.IMAGE)
        // The card always hides its separator, whatever its position, while the large and small
        // holders show it after the first row.
        content.separator.visibility = View.GONE
        content.title.text = item.title
        content.dateText.text = setup.formatRange(item.startDate, item.endDate)
        content.virtualBadge.visibility =
            if (item.type == EventType.VIRTUAL) View.VISIBLE else View.GONE
        // The tint and the background below resolve the same palette colour, so the button and the
        // card match regardless of coloring.
        content.actionButton.backgroundTintList = toColorStateList(
            ContextCompat.getColor(context, Palette.SUGGESTED)
        )
        content.title.setTextColor(coloring.textColor)
        binding.cardBackground.setBackgroundColor(
            ContextCompat.getColor(context, Palette.SUGGESTED)
        )
    }

    companion object {

        fun create(parent: ViewGroup, callbacks: EventCallbacks): CardEventHolder =
            CardEventHolder(
                CardEventBinding.inflate(
                    parent.layoutInflater,
                    parent,
                    false
                ),
                callbacks
            )
    }
}
