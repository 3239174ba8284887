/*
 * Holds the app's identifiers, API, chat and tracking endpoints, build version, debug flag and
 * slug as one immutable value.
 */
package app.config

data class Config(
    val applicationId: String,
    val universalLinkHost: String,

    val apiBaseUrl: String,
    val apiSubscriptionUrl: String,

    val chatApiUrl: String,
    val chatSubscriptionsUrl: String,

    val trackingApiUrl: String,

    val versionName: String,
    val isDebug: Boolean,
    val appSlug: String,
) {
    /**
     * True for any slug other than the single built-in one; the comparison is exact and
     * case-sensitive.
     */
    val isCustomApp: Boolean
        get() = appSlug != "dravono"

    /**
     * Lists every constructor field by name, in declaration order.
     */
    override fun toString(): String {
        return "Config(" +
            "applicationId=$applicationId" +
            ", universalLinkHost=$universalLinkHost" +
            ", apiBaseUrl=$apiBaseUrl" +
            ", apiSubscriptionUrl=$apiSubscriptionUrl" +
            ", chatApiUrl=$chatApiUrl" +
            ", chatSubscriptionsUrl=$chatSubscriptionsUrl" +
            ", trackingApiUrl=$trackingApiUrl" +
            ", versionName=$versionName" +
            ", isDebug=$isDebug" +
            ", appSlug=$appSlug" +
            ")"
    }
}
