/*
 * Loads a single exhibitor for an event from the API and converts its basic-info fragment into
 * ExhibitorData.
 */
package com.dravono.apps.core.data

import app.api.ApiClient
import app.event.model.ExhibitorData
import app.event.model.ExhibitorMapper
import io.reactivex.rxjava3.core.Single

class ExhibitorRepository internal constructor(
    private val coreClient: ApiClient,
    private val converter: ExhibitorMapper
) {
    internal fun getExhibitor(exhibitorId: String, eventId: String): Single<ExhibitorData> {
        return coreClient.fetchBasicExhibitor(exhibitorId, eventId).map { response ->
            requireNotNull(response.exhibitor).let { exhibitorGraphQlType ->
                converter.map(exhibitorGraphQlType.fragments.basicExhibitorInfo, eventId)
            }
        }
    }
}
