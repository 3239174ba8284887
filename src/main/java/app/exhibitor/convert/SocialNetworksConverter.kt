/*
 * Builds the social media section from the exhibitor's social networks, converting each with the
 * single-network converter and dropping entries it rejects.
 */
package app.exhibitor.convert

import com.dravono.apps.android.coreapi.fragment.ExhibitorData
import utils.CollectionUtils.nullIfEmpty as orNullIfEmpty
import ui.sections.SocialMediaSection

internal class SocialNetworksConverter(
    private val socialMediaConverter: SocialNetworkConverter,
) {
    fun convertSocialNetworks(exhibitor: ExhibitorData): SocialMediaSection? {
        val socialLinks =
            exhibitor.socialNetworks.mapNotNull { socialNetwork ->
                socialMediaConverter.convertSocialNetwork(socialNetwork)
            }
        // An empty link list yields null instead of an empty section.
        return orNullIfEmpty(socialLinks)?.let {
            SocialMediaSection(socialLinks = it)
        }
    }
}
