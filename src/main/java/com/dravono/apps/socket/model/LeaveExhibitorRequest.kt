/*
 * Service request that pairs a request id with an ExhibitorRequestPayload, serialized under the
 * JSON keys id and payload.
 */
package com.dravono.apps.socket.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import rtm.ServiceRequest

@JsonClass(generateAdapter = true)
internal data class LeaveExhibitorRequest(
    @Json(name = "id")
    override val id: String,
    @Json(name = "payload")
    override val payload: ExhibitorRequestPayload
) : ServiceRequest<ExhibitorRequestPayload>()
