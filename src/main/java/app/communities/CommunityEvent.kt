package app.communities

/**
 * One-time events of the community list: a community to open.
 */
sealed class CommunityEvent {
    abstract val communityId: String

    data class ShowPendingCommunity(override val communityId: String) : CommunityEvent()

    data class ShowCommunity(override val communityId: String) : CommunityEvent()
}
