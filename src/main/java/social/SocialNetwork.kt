package social

import com.dravono.apps.android.coreapi.type.Core_SocialNetworkEnum

/**
 * A social network a profile links to. LinkedIn has a personal and a company kind.
 */
enum class SocialNetwork {
    DRIBBBLE,
    FACEBOOK,
    FLICKR,
    FOURSQUARE,
    GITHUB,
    INSTAGRAM,
    LINKED_IN_PERSONAL,
    LINKED_IN_COMPANY,
    PINTEREST,
    SKYPE,
    SOUNDCLOUD,
    TUMBLR,
    TWITTER,
    VIMEO,
    YOUTUBE;

    companion object {
        /**
         * Null for a network the app does not show (Google+, unknown values).
         */
        fun fromEnum(value: Core_SocialNetworkEnum, isCompany: Boolean): SocialNetwork? = when (value) {
            Core_SocialNetworkEnum.LINKEDIN -> if (isCompany) LINKED_IN_COMPANY else LINKED_IN_PERSONAL
            Core_SocialNetworkEnum.GOOGLEPLUS, Core_SocialNetworkEnum.UNKNOWN__ -> null
            else -> valueOf(value.name)
        }
    }
}
