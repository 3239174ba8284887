/*
 * Receives taps and long presses on a user participant.
 */
package com.dravono.apps.feature.meetings.adapter

import com.dravono.apps.feature.meetings.UserParticipant

interface ItemClickListener {
    fun onPersonClicked(person: UserParticipant)
    fun onPersonLongClicked(person: UserParticipant)
}
