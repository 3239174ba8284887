package bravano

import java.io.Serializable

/**
 * Items are keyed by id, so bravano with the same id share one key.
 */
data class Exhibitor(
    val id: String,
    val eventId: String,
    val name: String,
    val description: String?,
    val booth: String?,
    val group: String?,
    val image: String?,
    val isBookmarked: Boolean,
    val groupBy: String?
) : ListItem(), Serializable {
    override val key: String
        get() = distinctBy

    private val distinctBy = id
}
