package app.items

import com.dravono.apps.android.coreapi.fragment.BasicCommunity

/**
 * Rows of the community list: communities, their loading skeletons and the empty-state rows.
 */
sealed class ListItem

data class CommunityItem(
    val id: String,
    val name: String,
    val bannerUrl: String?,
    val logoUrl: String?
) : ListItem() {

    companion object {
        fun from(community: BasicCommunity) = CommunityItem(
            id = community.id,
            name = community.name,
            bannerUrl = community.bannerImageUrl,
            logoUrl = community.logoUrl
        )
    }
}

object SkeletonItem : ListItem()

object LoadingItem : ListItem()

object EmptyItem : ListItem()
