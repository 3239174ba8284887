/*
 * Runs a location search through QuadaRixRepository and maps each MPLocation to a SearchLocation
 * holding its id, name and joined aliases. Result order and count are kept, and repository errors
 * pass through unchanged.
 */
package app.maps

import com.google.android.gms.maps.model.LatLngBounds
import com.quadarix.mapssdk.MPLocation
import com.dravono.apps.maps.SearchLocation
import io.reactivex.rxjava3.core.Single

class LocationSearchMapper(
    private val quadaRixRepository: QuadaRixRepository,
    private val locationTextGenerator: LocationAliasFormatter,
) {
    fun searchLocations(
        query: String,
        take: Int,
        bounds: LatLngBounds?
    ): Single<List<SearchLocation>> = quadaRixRepository
        .searchLocations(query, take, bounds)
        .map { mapLocations(it) }

    private fun mapLocations(list: List<MPLocation>): List<SearchLocation> = list
        .map {
            // floorAndTypeText is null when a location has no aliases.
            SearchLocation(
                id = it.id,
                name = it.name,
                floorAndTypeText = locationTextGenerator.joinAliases(it.aliases)
            )
        }
}
