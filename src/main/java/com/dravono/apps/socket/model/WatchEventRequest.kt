package com.dravono.apps.socket.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import rtm.ServiceRequest

/**
 * Overrides id and payload from ServiceRequest. Both are required in JSON.
 */
@JsonClass(generateAdapter = true)
internal data class WatchEventRequest(
    @Json(name = "id")
    override val id: String,
    @Json(name = "payload")
    override val payload: EventRequestPayload
) : ServiceRequest<EventRequestPayload>()
