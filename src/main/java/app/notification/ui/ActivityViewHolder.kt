/*
 * Generic notification row holder that inflates the basic activity layout, collects its shared
 * header views and hands the header to ActivityItemBinder. Subclasses call super.bind first and
 * then fill their own views. ActivityCallbacks carries each user action out to the list's owner.
 */
package app.notification.ui

import android.view.View
import android.view.ViewGroup
import app.activity.ActivityItem
import app.activity.EventProvider
import app.activity.MeetingActivity
import app.activity.SessionRateActivity
import app.coloring.AppColoring
import app.imagepicker.inflate
import app.model2.User2
import app.navigation.ViewIds
import app.ui.diff.BaseViewHolder
import com.dravono.apps.android.gulfood.R

open class ActivityViewHolder<ACTIVITY : ActivityItem>(
    view: View,
    protected val callbacks: ActivityCallbacks
) : BaseViewHolder<ACTIVITY>(view) {

    private val itemViews =
        ActivityItemViews(
            view,
            view.findViewById(ViewIds.title),
            view.findViewById(ViewIds.agoText),
            view.findViewById(ViewIds.details),
            view.findViewById(R.id.separator)
        )
    private val binder = ActivityItemBinder<ACTIVITY>(callbacks, itemViews, view.context)

    override fun bind(item: ACTIVITY, coloring: AppColoring) {
        super.bind(item, coloring)
        // Items that provide a non-null event get a timezone-adjusted formatter, and all others
        // get an unadjusted one. The result is reassigned on every bind, so a recycled holder does
        // not keep the previous item's choice.
        setup = (item as? EventProvider)?.event?.let { setup.withTimezoneAdjustment(it) } ?: setup.withoutAdjustment()
        // layoutPosition lets the callbacks decide whether this row shows its separator.
        binder.bind(item, layoutPosition, coloring, setup)
    }

    interface ActivityCallbacks {
        fun onItemOpened(item: ActivityItem)
        fun onItemRead(item: ActivityItem)
        fun onMeetingCallClicked(item: MeetingActivity)
        fun onItemMenuRequested(item: MeetingActivity)
        fun onSwipeProgress(item: SessionRateActivity, progress: Float)
        fun onConnectionOpened(user: User2)
        fun isSeparatorVisible(position: Int): Boolean
    }

    internal companion object Factory {

        fun <T : ActivityItem> create(
            parent: ViewGroup,
            callbacks: ActivityCallbacks
        ): ActivityViewHolder<T> =
            ActivityViewHolder<T>(
                parent.inflate(R.layout.item_notif_activity),
                callbacks
            )

    }
}
