/*
 * JSON body carrying a single exhibitor identifier under the key exhibitor_id.
 */
package com.dravono.apps.socket.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ExhibitorRequestPayload(
    @Json(name = "exhibitor_id")
    val exhibitorId: String
)
