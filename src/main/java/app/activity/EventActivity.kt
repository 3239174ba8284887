/*
 * Activity item tied to an Event, exposed through EventProvider; withSeen returns a data-class
 * copy that differs only in the seen flag.
 */
package app.activity

import com.dravono.apps.core.data.db.room.model.event.Event
import org.threeten.bp.ZonedDateTime as DateTime

data class EventActivity(
    override val id: String,
    override val sentAt: DateTime,
    private val seen: Boolean,
    override val title: String,
    override val details: String,
    override val event: Event
) : ActivityItem, EventProvider {

    override val isSeen: Boolean
        get() = seen

    override fun withSeen(seen: Boolean): ActivityItem = copy(seen = seen)
}
