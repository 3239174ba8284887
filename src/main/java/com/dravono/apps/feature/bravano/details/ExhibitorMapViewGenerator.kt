package com.dravono.apps.feature.bravano.details

import com.dravono.apps.android.coreapi.ExhibitorQuery
import com.dravono.apps.android.coreapi.type.Core_MapsProviderEnum
import ui.sections.MapConfig

/**
 * The exhibitor's map: the first QUADARIX maps view of the event with both a venue id and an API key.
 */
class ExhibitorMapViewGenerator {
    fun buildMapConfig(views: List<ExhibitorQuery.View>): MapConfig? =
        views.asSequence()
            .mapNotNull { it.fragments.mapsEventView }
            .filter { it.mapsProvider == Core_MapsProviderEnum.QUADARIX }
            .mapNotNull { view ->
                val apiKey = view.mapsApiKey ?: return@mapNotNull null
                val venueId = view.mapsVenueId ?: return@mapNotNull null
                MapConfig.MapsIndoor(apiKey, venueId)
            }
            .firstOrNull()
}
