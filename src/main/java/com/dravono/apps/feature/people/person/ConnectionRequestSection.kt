/*
 * PersonCard for a connection request with viewType 0 whose defaults are the
 * connection_request_title string, CONFIRMED status and not loading.
 */
package com.dravono.apps.feature.people.person

import androidx.annotation.StringRes
import com.dravono.apps.core.ui.model.InvitationStatus
import com.dravono.apps.feature.people.R

data class ConnectionRequestSection(
    val requestId: String?,
    @StringRes
    val title: Int = R.string.connection_request_title,
    val status: InvitationStatus? = InvitationStatus.CONFIRMED,
    val message: String?,
    val isLoading: Boolean = false,
) : PersonCard() {
    /**
     * The id is the title resource id as text, so two sections with the same title share an id.
     */
    override val id: String
        get() = title.toString()

    override val viewType: Int
        get() = sectionIndex
    private var sectionIndex = 0
}
