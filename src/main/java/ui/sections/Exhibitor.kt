/*
 * Exhibitor record holding an id, an optional event id and name, and an ordered list of content
 * sections.
 */
package ui.sections

data class Exhibitor(
    val id: String,
    val eventId: String?,
    val name: String?,
    val cards: List<Section>,
)
