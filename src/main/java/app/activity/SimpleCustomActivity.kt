/*
 * An immutable activity entry with title and details text; marking it seen returns a new copy and
 * leaves this instance unchanged.
 */
package app.activity

import org.threeten.bp.ZonedDateTime as DateTime

data class SimpleCustomActivity(
        override val id: String,
        override val sentAt: DateTime,
        override val isSeen: Boolean,
        override val title: String,
        override val details: String
) : ActivityItem {

    override fun withSeen(seen: Boolean): SimpleCustomActivity {
        return copy(isSeen = seen)
    }
}
