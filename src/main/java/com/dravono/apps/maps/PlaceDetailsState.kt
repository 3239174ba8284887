/*
 * Lists what the details sheet can show: a plain place, or an exhibitor that is loading, loaded or
 * failed. Each variant carries its placeId.
 */
package com.dravono.apps.maps

sealed class PlaceDetailsState {

    data class StandardPlace(
        val name: String,
        val placeId: String,
        val additionalText: String?,
    ) : PlaceDetailsState()
    data class ExhibitorLoading(val placeId: String) : PlaceDetailsState()
    data class LoadedExhibitor(
        val placeId: String,
        val exhibitorDetails: ExhibitorDetails,
    ) : PlaceDetailsState()
    data class ExhibitorLoadingError(val placeId: String) : PlaceDetailsState()
}
