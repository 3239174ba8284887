package ui.sections

import social.SocialLink

/**
 * An exhibitor's social network links as a Section.
 */
data class SocialMediaSection(
    val socialLinks: List<SocialLink>
) : Section()
