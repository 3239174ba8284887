/*
 * Renders an event info card by rebuilding a vertical container on every bind. The date/time row
 * always comes first, followed where applicable by a timezone switch row, a link row and a
 * description, each preceded by a divider. bind first adjusts the inherited setup for the event's
 * timezone, and addDateTime formats every date through that adjusted setup. Clicks go to
 * CommunityActions: the link icon sends the bound item's link, and the timezone button calls
 * onSeeMoreClicked. After the rows are added, coloring is applied to the whole item view, with the
 * text color replaced by the divider color.
 */
package com.dravono.apps.feature.community.event.details.viewholder

import app.ui.viewholder.CommunityActions
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.content.res.AppCompatResources
import com.dravono.apps.core.data.db.room.model.event.EventType
import app.datetime.DatePattern
import app.imagepicker.applyColoring
import app.imagepicker.context
import app.imagepicker.fromHtml
import app.imagepicker.getColorCompat
import extensions.getLayoutInflater
import app.imagepicker.inflate
import app.imagepicker.setTextColorWithState
import extensions.toColorStateList
import featurebinding.DescriptionBinding
import featurebinding.EventInfoBinding
import featurebinding.InfoRowBinding
import featurebinding.TimezoneBinding
import app.logging.Logger
import model.EventInfoItem
import model.Location
import org.threeten.bp.ZoneId
import org.threeten.bp.format.TextStyle
import app.ui.diff.BaseViewHolder
import resources.R
import app.coloring.AppColoring
import java.util.Locale

/**
 * Boxed display of event info data - date, time, link and description
 */
class EventInfoViewHolder private constructor(
    binding: EventInfoBinding,
    private val callbacks: CommunityActions
): BaseViewHolder<EventInfoItem>(binding.root) {

    /**
     * Holds every section view; bind clears it first so a recycled holder never keeps rows from an
     * earlier item.
     */
    private val sectionContainer = binding.sectionContainer
    
    companion object {
        /**
         * Inflates without attaching to parent, leaving attachment to the RecyclerView.
         */
        fun create(parent: ViewGroup, callbacks: CommunityActions): EventInfoViewHolder {
            val stub = EventInfoBinding.inflate(parent.getLayoutInflater(), parent, false)
            return EventInfoViewHolder(stub, callbacks)
        }
    }
    
    private fun addDescription(item: EventInfoItem, layout: LinearLayout, coloring: AppColoring) {

        // With no description, neither the divider nor the view is added.
        val desc = item.description ?: return
        
        layout.addView(createDivider())
        
        // The HTML is converted and then trimmed, so surrounding whitespace and blank lines in the
        // source don't show.
        DescriptionBinding.inflate(layout.getLayoutInflater(), layout, false).root
            .also { view ->

                view.setText(desc.fromHtml().trim())

                view.setSeeMorePressedColor(coloring.secondaryColor)
                view.setTextColors(coloring.textColor, coloring.secondaryColor)

                layout.addView(view)

            }
    }
    
    private fun addLink(item: EventInfoItem, layout: LinearLayout, coloring: AppColoring) {
        
        val link = item.link ?: return
        // Blank text such as "  " skips the row entirely, just like a null link.
        if (link.text.isBlank()) {
            return
        }
        
        layout.addView(createDivider())
        
        InfoRowBinding.inflate(layout.getLayoutInflater(), layout, false).also { view ->
            
            view.icon.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_link))
            view.openIcon.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_open_in_new))
            view.text.text = link.text

            // Tints the open icon with the secondary color; SRC_ATOP keeps the drawable's own
            // shape and alpha.
            view.openIcon.drawable.setColorFilter(
                coloring.secondaryColor,
                PorterDuff.Mode.SRC_ATOP
            )

            view.text.setTextColor(coloring.textColor)

            // the click target is the link of the currently bound item
            this.item.link?.let {
                view.openIcon.setOnClickListener { view -> onLinkClicked(it, view) }
            }

            layout.addView(view.root)
        }
    }
    
    private fun onLinkClicked(link: Location, view: View) {
        callbacks.onActionSelected(link)
    }
    
    private fun addTimezone(item: EventInfoItem, layout: LinearLayout, coloring: AppColoring) {

        // A null timezone leaves eventTimezone null; a non-null id that ZoneId.of cannot parse
        // throws here.
        val eventTimezone =
            item.event.timezone?.let { ZoneId.of(it) }
        // Compares offsets rather than ids, so two differently named zones with the same offset
        // count as the same. A null event zone never counts as the same, so the row is still
        // shown.
        val timezonesSame =
            (eventTimezone != null) && isSameTimezone(eventTimezone, ZoneId.systemDefault())
        
        if (timezonesSame) {
            // event timezone currently matches the device timezone,
            // so there's no need to display timezone switching button
            Logger.d("Event timezone the same like device timezone, skipping timezone switch")
            return
        }

        layout.addView(createDivider())

        TimezoneBinding.inflate(layout.getLayoutInflater(), layout, false).also { binding ->

            val headline = binding.timeZoneName

            // Only hybrid events get the emphasized headline: bold text, secondary color and a
            // tinted icon.
            if (item.event.type == EventType.HYBRID) {
                headline.setTypeface(headline.typeface, Typeface.BOLD)
                headline.setTextColor(coloring.secondaryColor)
                binding.icon.imageTintList =
                    coloring.secondaryColor.toColorStateList()
            }

            // When the event is not in device-timezone mode, the headline names the event zone
            // ("??" if it is null) and the button offers to change. Otherwise the headline names
            // the device zone and the button offers to revert.
            if (!item.event.isDeviceTimezone()) {

                headline.text = context.getString(
                    R.string.event_info_timezone_other,
                    eventTimezone?.getDisplayName(TextStyle.FULL, Locale.getDefault()) ?: "??"
                )

                val buttonText = context.getText(R.string.event_info_timezone_change)
                binding.button.text = buttonText

            } else {

                headline.text = String.format(
                    context.getString(R.string.event_info_timezone_local),
                    ZoneId.systemDefault().getDisplayName(TextStyle.FULL, Locale.getDefault())
                )

                val buttonText = context.getText(R.string.event_info_timezone_revert)
                binding.button.text = buttonText

            }

            // Both branches share the button color and the click handler.
            binding.button.setTextColorWithState(coloring.secondaryColor)
            binding.button.setOnClickListener(::onTimezoneSwitchClicked)

            layout.addView(binding.root)

        }
    }
    
    /**
     * The tapped view is unused; the tap is forwarded to the callback.
     */
    private fun onTimezoneSwitchClicked(view: View) {
        callbacks.onSeeMoreClicked()
    }
    
    private fun addDateTime(item: EventInfoItem, layout: LinearLayout) {

        val stub = InfoRowBinding.inflate(layout.getLayoutInflater(), layout, false)

        stub.icon.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_calendar))

        val end = item.end

        // There are three cases: no end gives the full start date-time; an end on the same local
        // date prints the date once with from/to times; anything else uses the localized range
        // string.
        val dateText = when {

            end == null -> {
                setup.formatWithPattern(item.start, DatePattern.DATETIME_FULL)
            }

            // For a start and end on the same day, the result has the shape "<date> from <start
            // time> to <end time>", with the "from" word lowercased.
            item.start.toLocalDate() == end.toLocalDate() -> {
                //same day, omit redundant date display
                "${setup.formatWithPattern(item.start, DatePattern.DATE_FULL)} " +
                        "${context.getString(R.string.common_from).lowercase()} " +
                        "${setup.formatWithPattern(item.start, DatePattern.TIME_ONLY)} " +
                        "${context.getString(R.string.common_to)} " +
                        "${setup.formatWithPattern(end, DatePattern.TIME_ONLY)}"
            }

            else -> {
                val startDate = setup.formatWithPattern(item.start, DatePattern.DATETIME_FULL)
                val endDate = setup.formatWithPattern(end, DatePattern.DATETIME_FULL)
                context.getString(R.string.event_info_date_range, startDate, endDate)
            }
        }

        // Capitalizes the first character, because a formatted date or localized word may start in
        // lowercase. The empty check avoids indexing into an empty string.
        stub.text.text =
            if (dateText.isNotEmpty()) {
                dateText[0].uppercase() + dateText.substring(1)
            } else {
                dateText
            }

        layout.addView(stub.root)

    }
    
    /**
     * The divider is inflated with sectionContainer as the layout parent; the caller adds it to
     * the layout.
     */
    private fun createDivider(): View =
        sectionContainer.inflate(R.layout.divider)

    /**
     * Offsets are compared only at the instant of date, so two zones that agree at that instant
     * but differ in another season still count as the same.
     */
    private fun isSameTimezone(one: ZoneId, two: ZoneId): Boolean =
        one.rules.getOffset(date.toInstant()) ==
                two.rules.getOffset(date.toInstant())
    
    override fun bind(item: EventInfoItem, coloring: AppColoring) {
        super.bind(item, coloring)
        
        // Must run before addDateTime, because every date row is formatted through setup.
        setup = setup.withTimezoneAdjustment(item.event)
        
        // Without this, each rebind would append a second set of rows.
        sectionContainer.removeAllViews()
        
        // The order of these calls fixes the vertical order of the sections.
        addDateTime(item, sectionContainer)
        addTimezone(item, sectionContainer, coloring)
        addLink(item, sectionContainer, coloring)
        addDescription(item, sectionContainer, coloring)

        // If the item view is not a ViewGroup, coloring is skipped.
        val colorizableView = (itemView as? ViewGroup) ?: return
        colorizableView.applyColoring(
            coloring.copy(textColor = context.getColorCompat(R.color.event_info_divider))
        )
    }
}
