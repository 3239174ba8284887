/*
 * The three invitation states, each paired with the string resource of its label.
 */
package com.dravono.apps.core.ui.model

import androidx.annotation.StringRes
import com.dravono.apps.feature.people.R

enum class InvitationStatus(@StringRes val textRes: Int) {
    SENT(R.string.invitation_status_sent),
    RECEIVED(R.string.invitation_status_received),
    CONFIRMED(R.string.invitation_status_confirmed)
}
