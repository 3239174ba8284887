package sections

import app.event.model.EventSummary
import com.dravono.apps.feature.community.model.EventGroupType

/**
 * One block of the community page, in page order.
 */
sealed class CommunitySection

data class CommunitySummary(
    val id: String,
    val title: String?,
    val bannerUrl: String?,
    val description: String?
) : CommunitySection()

/**
 * Shown when the community has no event to join.
 */
object EmptyState : CommunitySection()

/**
 * Shown when the app can work offline.
 */
object OfflineSection : CommunitySection()

/**
 * A group of the community's events (ongoing, upcoming, suggested, past); showSeeMore offers the
 * group's full list.
 */
data class EventGroup(
    val type: EventGroupType,
    val showSeeMore: Boolean,
    val events: List<EventSummary>
) : CommunitySection()
