/*
 * Binds a session-rating notification row, showing the current rating or a loader while the item
 * loads. When the finger lifts, it reports the chosen rating and marks the item read. Shared
 * binding and callbacks come from the base holder, and create inflates the row layout.
 */
package app.notification.ui

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.activity.SessionRateActivity
import app.coloring.AppColoring
import app.imagepicker.colorRatingBar
import app.imagepicker.inflate
import com.dravono.apps.android.gulfood.R
import com.dravono.apps.core.ui.widget.DravonoLoader

internal class SessionRateHolder(
    view: View,
    callbacks: ActivityViewHolder.ActivityCallbacks
) : ActivityViewHolder<SessionRateActivity>(view, callbacks) {

    private val ratingBar = view.findViewById<AppCompatRatingBar>(R.id.itemNotifActivity_rate)
    private val loader = view.findViewById<DravonoLoader>(R.id.itemNotifActivity_rateLoader)

    override fun bind(item: SessionRateActivity, coloring: AppColoring) {
        super.bind(item, coloring)

        // Setup content
        ratingBar.rating = item.currentRate ?: 0f
        ratingBar.colorRatingBar(coloring)
        // isInvisible keeps the bar's space, so the row does not jump when the loader takes its
        // place.
        ratingBar.isInvisible = item.isLoading
        loader.setColoring(coloring)
        loader.isVisible = item.isLoading
        loader.reset()

        // Setup click & touch
        ratingBar.setOnTouchListener { touchedView, event ->
            when (event.action) {
                MotionEvent.ACTION_UP -> {
                    // Posting lets the bar finish handling this touch below before its rating is
                    // read.
                    ratingBar.post {
                        callbacks.onSwipeProgress(item, ratingBar.rating)
                        callbacks.onItemRead(item)
                    }
                }
            }
            // Forwarding keeps the bar's own drag handling and returns whether the touch was
            // consumed.
            return@setOnTouchListener touchedView.onTouchEvent(event)
        }
    }

    internal companion object Factory {
        fun create(parent: ViewGroup, callbacks: ActivityViewHolder.ActivityCallbacks): SessionRateHolder {
            return SessionRateHolder(
                parent.inflate(R.layout.item_notif_activity_session_rate),
                callbacks
            )
        }
    }
}
