/*
 * Lists fifteen known social network names and maps any unknown string to UNKNOWN__.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.EnumValue

/**
 * The values are the social network names the legacy GraphQL bodies send (UserBody, PersonInput).
 */
enum class Core_SocialNetworkEnum(override val rawValue: String) : EnumValue {
    /**
     * Raw values are upper case with no separators, so only strings such as "GOOGLEPLUS" match,
     * not "GOOGLE_PLUS" or "Google+".
     */
    DRIBBBLE(rawValue = "DRIBBBLE"),
    FACEBOOK(rawValue = "FACEBOOK"),
    FLICKR(rawValue = "FLICKR"),
    FOURSQUARE(rawValue = "FOURSQUARE"),
    GITHUB(rawValue = "GITHUB"),
    GOOGLEPLUS(rawValue = "GOOGLEPLUS"),
    INSTAGRAM(rawValue = "INSTAGRAM"),
    LINKEDIN(rawValue = "LINKEDIN"),
    PINTEREST(rawValue = "PINTEREST"),
    SKYPE(rawValue = "SKYPE"),
    SOUNDCLOUD(rawValue = "SOUNDCLOUD"),
    TUMBLR(rawValue = "TUMBLR"),
    TWITTER(rawValue = "TWITTER"),
    VIMEO(rawValue = "VIMEO"),
    YOUTUBE(rawValue = "YOUTUBE"),
    /**
     * Constant for unknown enum values
     */
    UNKNOWN__(rawValue = "UNKNOWN__");

    companion object {
        /**
         * Scans all sixteen constants in declaration order on each call.
         */
        fun safeValueOf(rawValue: String): Core_SocialNetworkEnum = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
