package editprofile

import customfield.CustomField
import java.io.Serializable

/**
 * The event person whose custom fields are edited.
 */
data class EventPersonReference(
    val eventId: String?,
    val eventTitle: String?,
    val eventPersonId: String
) : Serializable

/**
 * One event person's custom fields, grouped by section name (null: fields without a section).
 */
data class EditableCustomFields(
    val eventPerson: EventPersonReference,
    val customFieldsBySection: Map<String?, List<CustomField>>
) : Serializable {
    /** The named sections, sorted; fields without a section have none. */
    val sectionNames: List<String>
        get() = customFieldsBySection.keys.filterNotNull().sorted()
}
