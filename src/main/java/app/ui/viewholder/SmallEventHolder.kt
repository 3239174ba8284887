/*
 * Renders an event summary as a compact row with no action button. A tap reports the bound item,
 * and the separator shows after the first row. The separator is an included layout, so its
 * visibility is set on that layout's root.
 */
package app.ui.viewholder

import android.view.View
import android.view.ViewGroup
import app.coloring.AppColoring
import app.databinding.SmallEventBinding
import app.event.model.EventSummary
import app.imagepicker.layoutInflater
import app.imagepicker.loadOptimizedImage
import app.resources.Placeholders
import app.ui.diff.BaseViewHolder
import com.dravono.apps.core.data.db.room.model.event.EventType

class SmallEventHolder private constructor(
    private val binding: SmallEventBinding,
    callbacks: EventCallbacks
) : BaseViewHolder<EventSummary>(binding.root) {

    init {
        // The lambda reads item at tap time, so a recycled holder reports its current summary.
        itemView.setOnClickListener { callbacks.onEventSelected(item) }
    }

    override fun bind(item: EventSummary, coloring: AppColoring) {
        super.bind(item, coloring)
        binding.image.loadOptimizedImage(item.imageUrl, Placeholders.IMAGE)
        // the separator is hidden on the first row only
        binding.separator.root.visibility = if (bindingAdapterPosition > 0) View.VISIBLE else View.GONE
        binding.title.text = item.title
        binding.dateText.text = setup.formatRange(item.startDate, item.endDate)
        // Only VIRTUAL events show the badge.
        binding.virtualBadge.visibility =
            if (item.type == EventType.VIRTUAL) View.VISIBLE else View.GONE
        binding.title.setTextColor(coloring.textColor)
    }

    companion object {

        fun create(parent: ViewGroup, callbacks: EventCallbacks): SmallEventHolder =
            SmallEventHolder(
                SmallEventBinding.inflate(parent.layoutInflater, parent, false),
                callbacks
            )
    }
}
