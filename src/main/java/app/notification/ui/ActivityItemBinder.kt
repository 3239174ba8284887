/*
 * Fills the shared header of a notification row from an ActivityItem: title, details, a
 * capitalized relative time, separator visibility, and a background tint and time style that
 * depend on whether the item is seen. Each holder calls bind on every rebind, and both the seen
 * and unseen branches set the tint and the style, so a recycled row loses what it showed before.
 */
package app.notification.ui

import android.content.Context
import android.content.res.ColorStateList
import androidx.core.graphics.ColorUtils
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import app.activity.ActivityItem
import app.coloring.AppColoring
import app.datetime.AdjustedDateFormatter
import app.imagepicker.getColorCompat
import app.notification.ui.ActivityViewHolder.ActivityCallbacks
import com.dravono.apps.android.gulfood.R

internal class ActivityItemBinder<ACTIVITY : ActivityItem>(
    private val callbacks: ActivityCallbacks,
    private val views: ActivityItemViews,
    private val context: Context
) {

    fun bind(
        item: ACTIVITY,
        position: Int,
        coloring: AppColoring,
        dateFormatter: AdjustedDateFormatter
    ) {
        views.titleText.text = item.title
        views.detailsText.text = item.details
        views.agoText.text = dateFormatter.formatAuto(item.sentAt).capitalize()
        views.separator.isVisible = callbacks.isSeparatorVisible(position)
        // Unseen items get a light tint of the secondary colour over the theme background.
        views.itemView.backgroundTintList = if (item.isSeen) null else ColorStateList.valueOf(
            ColorUtils.blendARGB(coloring.secondaryColor, context.getColorCompat(R.color.theme_background), 0.96F)
        )

        // The appearance is applied first and the secondary colour after it, because applying the
        // appearance later would overwrite that colour. Seen rows take their colour from the
        // appearance alone.
        TextViewCompat.setTextAppearance(views.agoText, if (item.isSeen) R.style.HourIndicator else R.style.HourIndicator_Active)

        if (!item.isSeen) {
            views.agoText.setTextColor(coloring.secondaryColor)
        }

        // Replaces any earlier listener, and reports the item as opened before marking it read.
        views.itemView.setOnClickListener {
            callbacks.onItemOpened(item)
            callbacks.onItemRead(item)
        }
    }
}
