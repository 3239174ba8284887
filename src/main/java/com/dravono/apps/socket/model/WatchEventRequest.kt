package com.dravono.apps.socket.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import common.MeetingWrapper

/**
 * Overrides id and payload from MeetingWrapper. Both are required in JSON.
 */
@JsonClass(generateAdapter = true)
data class WatchEventRequest(
    @Json(name = "id")
    override val id: String,
    @Json(name = "payload")
    override val payload: EventRequestPayload
) : MeetingWrapper()
