package com.dravono.apps.socket.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import requests.ExhibitorRequest

/**
 * Moshi pairs this with WatchExhibitorRequestJsonAdapter; both fields override ExhibitorRequest
 * members.
 */
@JsonClass(generateAdapter = true)
data class WatchExhibitorRequest(
    @Json(name = "id") override val id: String,
    @Json(name = "payload") override val payload: ExhibitorRequestPayload,
) : ExhibitorRequest()
