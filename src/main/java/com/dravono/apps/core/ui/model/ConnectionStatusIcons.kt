package com.dravono.apps.core.ui.model

import com.dravono.apps.android.gulfood.R

/** The icon shown beside a person for the state of the connection with them. */
val ConnectionStatus.iconRes: Int
    get() = when (this) {
        ConnectionStatus.CONNECTED, ConnectionStatus.SELF -> R.drawable.ic_status_confirmed
        ConnectionStatus.INVITED, ConnectionStatus.PENDING -> R.drawable.ic_status_pending
        ConnectionStatus.RECORD -> R.drawable.ic_business_card
        ConnectionStatus.NOT_CONNECTED -> R.drawable.ic_status_declined
    }
