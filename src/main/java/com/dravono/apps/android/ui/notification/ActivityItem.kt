/*
 * Adapts a library activity entry into a notification list item. It takes its id from the entry
 * and makes read-state copies through the entry's withSeen.
 */
package com.dravono.apps.android.ui.notification

/**
 * Wrapping implementation for the lib activity entry.
 */
data class ActivityItem(val activity: app.activity.ActivityItem) : NotificationItem() {
    override val id: String = activity.id
    fun copyWithFlag(isRead: Boolean): ActivityItem {
        return ActivityItem(activity.withSeen(isRead))
    }

    override fun toString(): String {
        return "ActivityItem(activity=$activity)"
    }
}
