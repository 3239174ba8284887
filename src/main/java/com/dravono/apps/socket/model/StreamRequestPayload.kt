/*
 * Holds the one "stream_id" string carried by a stream request payload.
 */
package com.dravono.apps.socket.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StreamRequestPayload(
    @Json(name = "stream_id")
    val streamId: String
)
