/*
 * Activity item about an exhibitor, described by ExhibitorInfo; withSeen returns a copy with only
 * the seen flag changed.
 */
package app.activity

import org.threeten.bp.ZonedDateTime as DateTime

data class ExhibitorActivity(
    override val id: String,
    override val sentAt: DateTime,
    private val seen: Boolean,
    override val title: String,
    override val details: String,
    val exhibitor: ExhibitorInfo
) : ActivityItem {

    override val isSeen: Boolean
        get() = seen

    override fun withSeen(seen: Boolean): ExhibitorActivity = copy(seen = seen)
}
