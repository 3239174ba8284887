package eventviews

/**
 * An event view a page links to: its name, colour, icon and where it redirects.
 */
data class EventArgs(
    val id: String,
    val title: String,
    val color: Int,
    val iconUrl: String?,
    val redirectUrl: String,
    val isRedirectOutsideApp: Boolean,
)
