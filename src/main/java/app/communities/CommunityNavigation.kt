/*
 * Builds navigation directions to the community details destination, carrying the id under the
 * "communityId" key. The private data class can be reached only through details.
 */
package app.communities

import android.os.Bundle
import androidx.navigation.NavDirections
import app.feature.R

class CommunityNavigationDirections {
    private data class ActionCommunityDetails(
        val communityId: String
    ) : NavDirections {
        override val actionId get() = R.id.action_community_details

        override val arguments get() = Bundle().apply {
            putString("communityId", this@ActionCommunityDetails.communityId)
        }
    }

    companion object {
        fun details(communityId: String): NavDirections = ActionCommunityDetails(communityId)
    }
}
