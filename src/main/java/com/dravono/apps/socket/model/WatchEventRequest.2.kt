package com.dravono.apps.socket.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi pairs this with WatchEventRequestJsonAdapter; both id and payload are required.
 */
@JsonClass(generateAdapter = true)
data class WatchEventRequest(
    @Json(name = "id") val id: String,
    @Json(name = "payload") val payload: EventRequestPayload,
)
