/*
 * Turns notification list items into RecyclerView rows and relays clicks from the rows to the
 * Callbacks passed in at construction. getItemViewType picks a number for each item, with activity
 * items split further by activity subclass. onCreateViewHolder builds the holder for that number,
 * and onBindViewHolder casts the holder back by item class, so the three when-blocks must stay in
 * step. The adapter passes itself as the listener to activity holders and forwards each event
 * unchanged, while header and request-group holders receive the outer callbacks directly.
 */
package com.dravono.apps.android.ui.notification

import app.activity.ConnectionActivity as ConnectionActivity2
import app.activity.EventActivity
import app.activity.ExhibitorActivity
import app.activity.ActivityItem as FeedActivity
import app.activity.MeetingActivity as MeetingActivity2
import app.activity.SessionCustomActivity
import app.activity.SessionRateActivity
import app.activity.SessionReminderActivity
import app.activity.SimpleCustomActivity
import app.activity.UrlActivity
import app.ui.diff.BaseListAdapter
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dravono.apps.android.gulfood.R
import app.imagepicker.inflate
import app.notification.ui.ActivityViewHolder
import app.notification.ui.ConnectionViewHolder
import app.notification.ui.ExhibitorViewHolder
import app.notification.ui.MeetingViewHolder
import app.notification.ui.SessionRateHolder
import app.notification.ui.SessionReminderViewHolder
import app.model2.User2
import app.ui.diff.ShimmerViewHolder
import app.ui.diff.BaseViewHolder

class NotificationsAdapter(
    private val callbacks: Callbacks
) : BaseListAdapter<NotificationItem, RecyclerView.ViewHolder>(),
    ActivityViewHolder.ActivityCallbacks {

    /**
     * The when has no else branch, so a new NotificationItem subtype needs a branch here;
     * Int.MAX_VALUE keeps the header clear of the small constants below.
     */
    override fun getItemViewType(position: Int) = when (val item = items[position]) {
        is Header -> Int.MAX_VALUE
        is LoadingItem2 -> VIEW_TYPE_LOADING2
        is LoadingItem -> VIEW_TYPE_LOADING
        is HorizontalRequestGroup -> MULTIPLE_REQUEST_VIEW_TYPE
        is ActivityItem -> getActivityViewType(item.activity)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = when (viewType) {
        // Header and request-group holders get the outer callbacks, not this adapter.
        Int.MAX_VALUE -> HeaderViewHolder.create(parent, callbacks)
        VIEW_TYPE_LOADING -> ShimmerViewHolder(
            parent.inflate(R.layout.item_notif_activity_skeleton)
        )
        VIEW_TYPE_LOADING2 -> ShimmerViewHolder(
            parent.inflate(R.layout.item_notif_requests_skeleton)
        )
        ACTIVITY_VIEW_TYPE_CONNECTION -> ConnectionViewHolder.create(parent, this)
        // Plain, page and event activities share the generic ActivityViewHolder and differ only in
        // view type number.
        ACTIVITY_VIEW_TYPE_ACTIVITY -> ActivityViewHolder.create<FeedActivity>(parent, this)
        ACTIVITY_VIEW_TYPE_EXHIBITOR -> ExhibitorViewHolder.create(parent, this)
        ACTIVITY_VIEW_TYPE_PAGE -> ActivityViewHolder.create<FeedActivity>(parent, this)
        ACTIVITY_VIEW_TYPE_EVENT -> ActivityViewHolder.create<FeedActivity>(parent, this)
        ACTIVITY_VIEW_TYPE_MEETING -> MeetingViewHolder.create(parent, this)
        // Reminder and custom session activities both use the reminder holder.
        ACTIVITY_VIEW_TYPE_REMINDER,
        ACTIVITY_VIEW_TYPE_SESSION_CUSTOM -> SessionReminderViewHolder.create(parent, this)
        ACTIVITY_VIEW_TYPE_SESSION_RATE -> SessionRateHolder.create(parent, this)
        MULTIPLE_REQUEST_VIEW_TYPE -> HorizontalGroupViewHolder.create(parent, callbacks)
        else -> throw IllegalArgumentException("Unsupported viewType=${viewType}")
    }

    /**
     * Casts assume getItemViewType and onCreateViewHolder agreed for this position; if they did
     * not, a mismatched holder throws ClassCastException here.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = items[position]) {
            is LoadingItem2, LoadingItem -> (holder as ShimmerViewHolder).bind(coloring)

            is ActivityItem -> (holder as BaseViewHolder<FeedActivity>).bind(item.activity, coloring)
            is HorizontalRequestGroup -> (holder as HorizontalGroupViewHolder).bind(item, coloring)
            is Header -> (holder as HeaderViewHolder).bind(item, coloring)
        }
    }

    /**
     * Two headers match on actionButton alone, and two activity items match on isSeen alone, so an
     * item that changes from unseen to seen counts as a different item.
     */
    override fun areItemsTheSame(oldItem: NotificationItem, newItem: NotificationItem): Boolean {
        if (oldItem is Header && newItem is Header) {
            return oldItem.actionButton == newItem.actionButton
        }
        if (oldItem is ActivityItem && newItem is ActivityItem) {
            return oldItem.activity.isSeen == newItem.activity.isSeen
        }
        // Mixed item types and the remaining item kinds use the base comparison.
        return super.areItemsTheSame(oldItem, newItem)
    }

    /**
     * Branches are tried top to bottom, so if one activity class extends another, the first match
     * wins; SimpleCustomActivity and any unlisted subtype get the generic type 1.
     */
    private fun getActivityViewType(activity: FeedActivity) = when (activity) {
        is ConnectionActivity2 -> ACTIVITY_VIEW_TYPE_CONNECTION
        is MeetingActivity2 -> ACTIVITY_VIEW_TYPE_MEETING
        is SessionReminderActivity -> ACTIVITY_VIEW_TYPE_REMINDER
        is SessionRateActivity -> ACTIVITY_VIEW_TYPE_SESSION_RATE
        is UrlActivity -> ACTIVITY_VIEW_TYPE_PAGE
        is ExhibitorActivity -> ACTIVITY_VIEW_TYPE_EXHIBITOR
        is EventActivity -> ACTIVITY_VIEW_TYPE_EVENT
        is SessionCustomActivity -> ACTIVITY_VIEW_TYPE_SESSION_CUSTOM
        is SimpleCustomActivity -> ACTIVITY_VIEW_TYPE_ACTIVITY
        else -> ACTIVITY_VIEW_TYPE_ACTIVITY
    }

    /**
     * For rows [Header, Activity, Activity], positions 0 and 1 return false and position 2 returns
     * true, because a separator shows only after an activity row.
     */
    override fun isSeparatorVisible(position: Int): Boolean {
        if (position <= 0) return false
        return items[position - 1] is ActivityItem
    }

    /**
     * This override and the ones below let holders treat the adapter as their listener while the
     * screen gets the events.
     */
    override fun onItemRead(activity: FeedActivity) {
        callbacks.onItemRead(activity)
    }

    override fun onItemOpened(activity: FeedActivity) {
        callbacks.onItemOpened(activity)
    }

    override fun onConnectionOpened(profile: User2) {
        callbacks.onConnectionOpened(profile)
    }

    override fun onItemMenuRequested(meeting: MeetingActivity2) {
        callbacks.onItemMenuRequested(meeting)
    }

    override fun onMeetingCallClicked(activity: MeetingActivity2) {
        callbacks.onMeetingCallClicked(activity)
    }

    override fun onSwipeProgress(
        activity: SessionRateActivity,
        progress: Float
    ) {
        callbacks.onSwipeProgress(activity, progress)
    }

    companion object {

        /**
         * All view types must differ: loading rows use negative numbers, the request group uses 0,
         * activities use 1 to 9 and the header uses Int.MAX_VALUE.
         */
        private const val VIEW_TYPE_LOADING = -1
        private const val VIEW_TYPE_LOADING2 = -2
        private const val MULTIPLE_REQUEST_VIEW_TYPE = 0

        private const val ACTIVITY_VIEW_TYPE_ACTIVITY = 1

        private const val ACTIVITY_VIEW_TYPE_CONNECTION = 2

        private const val ACTIVITY_VIEW_TYPE_MEETING = 3

        private const val ACTIVITY_VIEW_TYPE_REMINDER = 4

        private const val ACTIVITY_VIEW_TYPE_SESSION_RATE = 5
        private const val ACTIVITY_VIEW_TYPE_PAGE = 6

        private const val ACTIVITY_VIEW_TYPE_EXHIBITOR = 7
        private const val ACTIVITY_VIEW_TYPE_EVENT = 8
        private const val ACTIVITY_VIEW_TYPE_SESSION_CUSTOM = 9
    }

    /**
     * Merges the three holder callback interfaces; the default of true applies to implementers,
     * but activity holders get the adapter's position-based override.
     */
    interface Callbacks :
        ActivityViewHolder.ActivityCallbacks,
        HorizontalGroupViewHolder.NotificationCallbacks,
        HeaderViewHolder.HeaderCallbacks {

        override fun isSeparatorVisible(position: Int): Boolean {
            return true
        }
    }
}
