package ui.sections

/**
 * An advertisement whose banner opens a link.
 */
data class RedirectUrlAdvertisement(
    private val id: String,
    val imageUrl: String?,
    val url: String
) : Card(id)
