package com.dravono.apps.core.data

import app.api.ApiClient
import app.event.model.ExhibitorData2
import app.event.model.ExhibitorMapper
import io.reactivex.Single

class ExhibitorRepository(
    private val coreClient: ApiClient,
    private val converter: ExhibitorMapper
) {
    /**
     * A null exhibitor in the response throws IllegalArgumentException, so the Single errors
     * instead of emitting.
     */
    fun getExhibitor(exhibitorId: String, eventId: String): Single<ExhibitorData2> {
        return coreClient.getSimpleExhibitor(exhibitorId, eventId).map { response ->
            requireNotNull(response.exhibitor).let { exhibitorGraphQlType ->
                converter.map(exhibitorGraphQlType.fragments.basicExhibitorInfo, eventId)
            }
        }
    }
}
