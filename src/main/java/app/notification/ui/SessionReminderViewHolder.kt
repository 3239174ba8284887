/*
 * Notification row for a session reminder. After the base header, it shows the session name and a
 * relative start time, both in the theme text colour.
 */
package app.notification.ui

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.activity.SessionActivity2
import app.coloring.AppColoring
import app.imagepicker.inflate
import app.navigation.ViewIds
import app.notification.ui.ActivityViewHolder.ActivityCallbacks
import com.dravono.apps.android.gulfood.R
import java.util.Locale

internal class SessionReminderViewHolder(
    view: View,
    callbacks: ActivityCallbacks
) : ActivityViewHolder<SessionActivity2>(view, callbacks) {

    private val titleText: TextView = view.findViewById(ViewIds.sessionTitle)
    private val descriptionText: TextView = view.findViewById(ViewIds.description)

    override fun bind(item: SessionActivity2, coloring: AppColoring) {
        super.bind(item, coloring)
        // This formatter is chosen from the session's eventInfo. super.bind has already formatted
        // the header time with the base choice, so here it affects only the description.
        setup = item.sessionInfo.eventInfo?.let { setup.withTimezoneAdjustment(it) }
            ?: setup.withoutAdjustment()

        titleText.text = item.sessionInfo.name
        // Only the first character is uppercased, with Locale.ROOT, so the result does not depend
        // on the device locale.
        descriptionText.text = setup.formatRelativeDateTime(item.sessionInfo.beginsAt)
            .replaceFirstChar { it.uppercase(Locale.ROOT) }

        arrayOf(titleText, descriptionText).forEach { it.setTextColor(coloring.textColor) }
    }

    internal companion object Factory {
        fun create(
            parent: ViewGroup,
            callbacks: ActivityCallbacks
        ): SessionReminderViewHolder =
            SessionReminderViewHolder(
                parent.inflate(R.layout.item_notif_activity_session_reminder),
                callbacks = callbacks
            )
    }
}
