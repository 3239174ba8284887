/*
 * An activity entry like the plain custom one but carrying a url; withSeen returns a copy with
 * only isSeen changed.
 */
package app.activity

import org.threeten.bp.ZonedDateTime as DateTime

data class UrlActivity(
        override val id: String,
        override val sentAt: DateTime,
        override val isSeen: Boolean,
        override val title: String,
        override val details: String,
        val url: String
) : ActivityItem {

    override fun withSeen(seen: Boolean): UrlActivity {
        return copy(isSeen = seen)
    }
}
