/*
 * Groups a row's shared views so one binder fills rows from different layouts.
 */
package app.notification.ui

import android.view.View
import android.widget.TextView

internal class ActivityItemViews(
    val itemView: View,
    val titleText: TextView,
    val agoText: TextView,
    val detailsText: TextView,
    val separator: View
)
