/*
 * Builds the pages of a pager over aggregation items, where each item yields both a tab-style
 * header view and a session list fragment. A date item gets a two-line header: a short label above
 * the day of month. A text item gets a single text view. The label depends on every item at once:
 * a short weekday name when all items share one month, otherwise a short month name. Each page's
 * fragment gets the item's date, or the current time for non-date items.
 */
package com.dravono.apps.feature.sessions.list

import aggregation.AggregationDateValue
import aggregation.AggregationTextValue
import aggregation.AggregationValue
import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import app.coloring.AppColoring
import app.ui.diff.BasePagerAdapter
import layouts.ItemSessionBinding
import layouts.TextBinding
import org.threeten.bp.Month
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.TextStyle
import java.util.Locale

class ProgramListPagerAdapter(
    fm: FragmentManager,
    lifecycle: Lifecycle,
    private val viewId: String,
    private val eventId: String
) : BasePagerAdapter<AggregationValue>(fm, lifecycle) {

    /**
     * Adds each item's month to a set, with null for non-date items, and is true when at most one
     * distinct value results. For example, all dates in March gives {MARCH} and true, while March
     * plus April gives size 2 and false. A text item mixed with dates adds null and also gives
     * false.
     */
    private fun hasSingleTimeZone(): Boolean {
        val timeZoneInfos = HashSet<Month?>()
        items.filterTo(ArrayList()) { (it as? AggregationDateValue)?.date?.month.let(timeZoneInfos::add) }
        return timeZoneInfos.size <= 1
    }

    @SuppressLint("InflateParams")
    fun createItemView(context: Context, position: Int, coloring: AppColoring): View {
        // The item type picks both the layout and which branch below fills it.
        val isDateSlot = items[position] is AggregationDateValue
        val root = when {
            isDateSlot -> ItemSessionBinding.inflate(LayoutInflater.from(context), null, false)
            else -> TextBinding.inflate(LayoutInflater.from(context), null, false)
        }

        val dateTime = (items[position] as? AggregationDateValue)?.date
        if (dateTime != null) {
            // Recomputed over all items for each header, so adding items of a new month switches
            // every header from weekday to month names.
            val label = when {
                hasSingleTimeZone() -> dateTime.dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.getDefault())
                else -> dateTime.month.getDisplayName(TextStyle.SHORT, Locale.getDefault())
            }
            if (root is ItemSessionBinding) {
                root.timeText.text = label
                root.timeText.setTextColor(coloring.primaryColor)
                // The number line always shows the day of month, whichever label style was chosen.
                root.valueText.text = dateTime.dayOfMonth.toString()
            }
        }

        val text = (items[position] as? AggregationTextValue)?.text
        if (text != null && root is TextBinding) {
            root.textView.text = text
        }

        return root.root
    }

    override fun createFragment(position: Int): Fragment {
        return SessionListFragment.newInstance(
            viewId = viewId,
            eventId = eventId,
            day = (items[position] as? AggregationDateValue)?.date ?: ZonedDateTime.now(),
            aggregation = items[position]
        )
    }
}
