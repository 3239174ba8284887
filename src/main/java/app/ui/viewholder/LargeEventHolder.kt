/*
 * Renders an event summary as a large row with an image, title, date range, virtual badge and
 * action button. The separator shows on every row except the first in its list. Both the row and
 * its action button report the bound item through onEventSelected, and the button tint follows the
 * secondary colour.
 */
package app.ui.viewholder

import android.view.View
import android.view.ViewGroup
import app.coloring.AppColoring
import app.databinding.LargeEventBinding
import extensions.toColorStateList
import app.imagepicker.layoutInflater
import app.imagepicker.loadOptimizedImage
import app.resources.Placeholders
import app.ui.diff.BaseViewHolder
import com.dravono.apps.core.data.db.room.model.event.EventType
import app.event.model.EventSummary

class LargeEventHolder private constructor(
    private val binding: LargeEventBinding,
    callbacks: EventCallbacks
) : BaseViewHolder<EventSummary>(binding.root) {

    init {
        itemView.setOnClickListener { callbacks.onEventSelected(item) }
        // The button forwards to the row's own click, so both taps go through the single listener
        // above and report the same item.
        binding.actionButton.setOnClickListener { itemView.performClick() }
    }

    override fun bind(item: EventSummary, coloring: AppColoring) {
        super.bind(item, coloring)
        binding.image.loadOptimizedImage(item.imageUrl, Placeholders.IMAGE)
        // the separator is hidden on the first row only
        binding.separator.visibility = if (bindingAdapterPosition > 0) View.VISIBLE else View.GONE
        binding.title.text = item.title
        binding.dateText.text = setup.formatRange(item.startDate, item.endDate)
        // The badge is visible only for VIRTUAL events; every other type hides it.
        binding.virtualBadge.visibility =
            if (item.type == EventType.VIRTUAL) View.VISIBLE else View.GONE
        // Here the tint comes from coloring.secondaryColor, unlike the card holder, which uses a
        // fixed palette colour.
        binding.actionButton.backgroundTintList = toColorStateList(coloring.secondaryColor)
        binding.title.setTextColor(coloring.textColor)
    }

    companion object {

        fun create(parent: ViewGroup, callbacks: EventCallbacks): LargeEventHolder =
            LargeEventHolder(
                LargeEventBinding.inflate(
                    parent.layoutInflater,
                    parent,
                    false
                ),
                callbacks
            )
    }
}
