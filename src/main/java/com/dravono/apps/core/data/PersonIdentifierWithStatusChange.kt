/*
 * Pairs a person identifier with the presence status it changed to.
 */
package com.dravono.apps.core.data

import app.presence.PresenceStatus

data class PersonIdentifierWithStatusChange(
        val identifier: PersonIdentifier,
        val newPersonStatus: PresenceStatus
)
