package com.dravono.apps.socket.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import requests.StreamRequest

/**
 * Moshi pairs this with WatchStreamRequestJsonAdapter; both fields override StreamRequest members.
 */
@JsonClass(generateAdapter = true)
data class WatchStreamRequest(
    @Json(name = "id") override val id: String,
    @Json(name = "payload") override val payload: StreamRequestPayload,
) : StreamRequest()
