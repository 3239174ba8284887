/*
 * Exhibitor data for an activity item; description and image URL are optional.
 */
package app.activity

data class ExhibitorInfo(
    val id: String,
    val eventId: String,
    val name: String,
    val description: String?,
    val imageUrl: String?
)
