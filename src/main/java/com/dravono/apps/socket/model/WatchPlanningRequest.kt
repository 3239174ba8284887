package com.dravono.apps.socket.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import rtm.ServiceRequest

/**
 * Moshi pairs this with WatchPlanningRequestJsonAdapter; both fields override ServiceRequest
 * members.
 */
@JsonClass(generateAdapter = true)
data class WatchPlanningRequest(
    @Json(name = "id") override val id: String,
    @Json(name = "payload") override val payload: PlanningRequestPayload,
) : ServiceRequest<PlanningRequestPayload>()
