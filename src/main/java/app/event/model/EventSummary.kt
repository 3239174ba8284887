package app.event.model

import com.dravono.apps.core.data.db.room.model.event.EventType
import com.dravono.apps.feature.community.model.EventLayoutType
import org.threeten.bp.ZonedDateTime as DateTime

/**
 * An event as the event rows show it; layoutType picks the row holder.
 */
data class EventSummary(
    val id: String,
    val title: String,
    val imageUrl: String?,
    val startDate: DateTime,
    val endDate: DateTime,
    val layoutType: EventLayoutType,
    val type: EventType?,
    val uid: String?
)
