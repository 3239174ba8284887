/*
 * Turns a received connection request into a ConnectionRequestSection marked RECEIVED. It returns
 * null when the request is of another kind or has no request-interface fragment.
 */
package com.dravono.apps.feature.people.person

import com.dravono.apps.android.coreapi.fragment.Request
import com.dravono.apps.core.ui.model.InvitationStatus

class RequestMapper {

    fun toConnectionRequest(request: Request): ConnectionRequestSection? {
        return request.asCore_ConnectionRequestReceived?.let {
            it.fragments.requestInterface?.let {
                ConnectionRequestSection(
                        it.id,
                        message = it.message,
                        status = InvitationStatus.RECEIVED)
            }
        }
    }
}
