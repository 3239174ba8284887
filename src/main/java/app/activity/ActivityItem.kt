/*
 * Contract for activity items with id, send time, title, details and seen state.
 */
package app.activity

import org.threeten.bp.ZonedDateTime as DateTime

interface ActivityItem {

    val id: String

    val sentAt: DateTime

    val title: String

    val details: String

    val isSeen: Boolean

    fun withSeen(seen: Boolean): ActivityItem
}
