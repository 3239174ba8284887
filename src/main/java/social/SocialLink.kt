package social

/**
 * A profile on a social network; value is the profile's URL or handle as entered.
 */
data class SocialLink(
    val value: String,
    val network: SocialNetwork,
)
