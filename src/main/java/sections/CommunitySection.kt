package sections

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
