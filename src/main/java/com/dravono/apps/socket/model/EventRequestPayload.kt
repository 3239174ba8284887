/*
 * JSON body carrying a single event identifier under the key event_id.
 */
package com.dravono.apps.socket.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class EventRequestPayload(
    @Json(name = "event_id")
    val eventId: String
)
