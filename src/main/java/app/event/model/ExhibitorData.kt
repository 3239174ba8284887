/*
 * Holds one exhibitor's display fields; nullable fields may be absent, while bookmarked always has
 * a value.
 */
package app.event.model

data class ExhibitorData(
    val id: String,
    val eventId: String,
    val name: String,
    val description: String?,
    val booth: String?,
    val group: String?,
    val imageUrl: String?,
    val bookmarked: Boolean,
    val groupBy: String?,
    val bannerUrl: String?
)
