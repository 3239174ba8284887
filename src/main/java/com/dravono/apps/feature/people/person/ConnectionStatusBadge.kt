/*
 * Maps each connection status to the profile header's badge icon and optional label. Both when
 * expressions cover every status, so adding a status will not compile until it is mapped here.
 */
package com.dravono.apps.feature.people.person

import com.dravono.apps.core.ui.model.ConnectionStatus
import com.dravono.apps.feature.people.R

/**
 * The profile header's badge for a connection status (the same badges as PersonProfileMapper's).
 */
val ConnectionStatus.iconRes: Int
    get() = when (this) {
        ConnectionStatus.CONNECTED -> R.drawable.ic_connected
        ConnectionStatus.INVITED -> R.drawable.ic_request_sent
        ConnectionStatus.PENDING -> R.drawable.ic_request_received
        // RECORD and SELF share the contact icon, but only RECORD also gets a label.
        ConnectionStatus.RECORD -> R.drawable.ic_contact
        ConnectionStatus.SELF -> R.drawable.ic_contact
        ConnectionStatus.NOT_CONNECTED -> R.drawable.ic_connect
    }

val ConnectionStatus.labelRes: Int?
    get() = when (this) {
        ConnectionStatus.CONNECTED -> R.string.profile_status_connected
        ConnectionStatus.INVITED -> R.string.profile_status_request_sent
        ConnectionStatus.PENDING -> R.string.profile_status_request_received
        ConnectionStatus.RECORD -> R.string.profile_status_contact
        // These two statuses have no label resource.
        ConnectionStatus.SELF, ConnectionStatus.NOT_CONNECTED -> null
    }
