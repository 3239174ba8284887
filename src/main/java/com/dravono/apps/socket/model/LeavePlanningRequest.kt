package com.dravono.apps.socket.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import rtm.ServiceRequest

/**
 * Overrides id and payload from ServiceRequest. Both are required in JSON.
 */
@JsonClass(generateAdapter = true)
data class LeavePlanningRequest(
    @Json(name = "id")
    override val id: String,
    @Json(name = "payload")
    override val payload: PlanningRequestPayload
) : ServiceRequest<PlanningRequestPayload>()
