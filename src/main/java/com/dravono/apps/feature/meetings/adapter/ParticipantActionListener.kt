/*
 * Receives selection and deletion requests for an exhibitor participant.
 */
package com.dravono.apps.feature.meetings.adapter

import com.dravono.apps.feature.meetings.ExhibitorParticipant

interface ParticipantActionListener {
    fun onItemSelected(person: ExhibitorParticipant)
    fun onItemDeleted(person: ExhibitorParticipant)
}
