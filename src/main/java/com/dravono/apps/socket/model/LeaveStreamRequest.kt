package com.dravono.apps.socket.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import rtm.ServiceRequest

/**
 * Overrides id and payload from ServiceRequest. Neither may be null.
 */
@JsonClass(generateAdapter = true)
data class LeaveStreamRequest(
    @Json(name = "id")
    override val id: String,
    @Json(name = "payload")
    override val payload: StreamRequestPayload
) : ServiceRequest<StreamRequestPayload>()
