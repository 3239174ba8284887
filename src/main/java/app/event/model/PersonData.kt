/*
 * Holds one event person's display fields; status may be null, while isOnline always has a value.
 */
package app.event.model

import app.presence.PresenceStatus

data class PersonData(
        val personId: String,
        val userId: String?,
        val eventId: String,
        val firstName: String,
        val lastName: String,
        val position: String?,
        val company: String?,
        val imageUrl: String?,
        val status: PresenceStatus?,
        val isOnline: Boolean,
        val type: String?
)
