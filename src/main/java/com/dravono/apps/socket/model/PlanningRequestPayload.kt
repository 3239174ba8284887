/*
 * Holds the single "planning_id" string that a planning request payload carries.
 */
package com.dravono.apps.socket.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlanningRequestPayload(
    @Json(name = "planning_id")
    val planningId: String
)
