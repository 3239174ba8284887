/*
 * Turns one exhibitor social network entry into a social link, or null when the profile URL or
 * type is missing or the type maps to no social network.
 */
package app.exhibitor.convert

import com.dravono.apps.android.coreapi.fragment.ExhibitorData
import com.dravono.apps.android.coreapi.type.Core_SocialNetworkEnum
import social.SocialLink
import social.SocialNetwork

internal class SocialNetworkConverter {
    private fun resolveNetwork(csne: Core_SocialNetworkEnum): SocialNetwork? =
        SocialNetwork.fromEnum(csne, true)

    fun convertSocialNetwork(socialNetwork: ExhibitorData.SocialNetwork): SocialLink? {
        val url = socialNetwork.profile ?: return null
        val platform = socialNetwork.type?.let { resolveNetwork(it) } ?: return null
        return SocialLink(
            value = url,
            network = platform,
        )
    }
}
