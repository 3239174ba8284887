/*
 * Turns a maps event view into a venue button item for the event details list, or null when no
 * button can be built. The public method picks by provider and passes the view's venue id and API
 * key to the private builder. The builder needs both values. The caller supplies the item id,
 * title, icon and numeric value.
 */
package com.dravono.apps.feature.community.event.details

import com.dravono.apps.android.coreapi.fragment.MapsEventView
import com.dravono.apps.android.coreapi.type.Core_MapsProviderEnum
import model.ButtonItem
import model.Venue

class EventMapsMapper() {
    fun createMapsInfo(
        mapsEventView: MapsEventView,
        viewId: String,
        name: String,
        zoomSteps: Int,
        icon: String?
    ): ButtonItem? {
        // Only QUADARIX yields a button. Every other provider returns null, so callers must
        // handle the absence of a maps entry.
        return when (mapsEventView.mapsProvider) {
            Core_MapsProviderEnum.QUADARIX -> createMapsLink(
                viewId,
                name,
                zoomSteps,
                icon,
                mapsEventView.mapsVenueId,
                mapsEventView.mapsApiKey
            )
            else -> null
        }
    }

    private fun createMapsLink(
        viewId: String,
        name: String,
        zoomSteps: Int,
        icon: String?,
        venueId: String?,
        apiKey: String?,
    ): Venue? {
        // A QUADARIX view that lacks either value also gives null, the same result as any other
        // provider.
        if (venueId == null) return null
        if (apiKey == null) return null
        return Venue(
            id = viewId,
            title = name,
            color = zoomSteps,
            iconUrl = icon,
            apiKey = apiKey,
            venueId = venueId,
        )
    }
}
