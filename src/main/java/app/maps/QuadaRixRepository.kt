/*
 * searchLocations turns the SDK's callback-based location query into an RxJava Single. The other
 * methods read synchronously from data the SDK has already loaded. The filter builder is prepared
 * when searchLocations is called, but the filter is built and the query started only on
 * subscription. Each subscriber therefore triggers its own SDK request.
 */
package app.maps

import com.google.android.gms.maps.model.LatLngBounds
import com.quadarix.mapssdk.MPFilter
import com.quadarix.mapssdk.MPLocation
import com.quadarix.mapssdk.MPLocationSourceStatus
import com.quadarix.mapssdk.MPQuery
import com.quadarix.mapssdk.MapExtend
import com.quadarix.mapssdk.QuadaRix
import com.quadarix.mapssdk.Venue
import com.quadarix.mapssdk.errors.MIError
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter

/**
 * Thin wrapper around the static QuadaRix SDK calls.
 */
class QuadaRixRepository {
    fun searchLocations(
        query: String,
        numberOfResults: Int,
        bounds: LatLngBounds?
    ): Single<List<MPLocation>> {
        // The take value caps the number of results; bounds, when present, are passed as the
        // query's map extent.
        val mpFilterBuilder = MPFilter.Builder()
            .setTake(numberOfResults)
            .also { if (bounds != null) it.setMapExtend(MapExtend(bounds)) }
        val mpQuery = MPQuery.Builder()
            .setQuery(query)
            .build()
        return Single.create { emitter -> queryLocations(mpQuery, mpFilterBuilder, emitter) }
    }

    private fun queryLocations(
        query: MPQuery,
        filterBuilder: MPFilter.Builder,
        emitter: SingleEmitter<List<MPLocation>>
    ) = QuadaRix.getLocationsAsync(query, filterBuilder.build()) { locations, error ->
        deliverLocations(emitter, locations, error)
    }

    private fun deliverLocations(
        emitter: SingleEmitter<List<MPLocation>>,
        locations: List<MPLocation>?,
        error: MIError?
    ) {
        // An SDK error takes precedence over any locations reported with it.
        if (error != null) {
            emitter.onError(
                LocationException(error)
            )
            return
        }

        // A null list with no error counts as zero results, not a failure.
        emitter.onSuccess(locations ?: emptyList())
    }

    fun findLocationByExternalId(venueName: String, externalId: String): MPLocation? =
        QuadaRix.getLocations().firstOrNull {
            it.getExternalId() == externalId && it.getVenue() == venueName
        }

    fun getLocationById(locationId: String): MPLocation? =
        QuadaRix.getLocationById(locationId)

    fun getVenueById(venueId: String): Venue? = QuadaRix.getVenues()?.getVenueById(venueId)

    /**
     * A missing location source counts as unavailable, because null never equals AVAILABLE.
     */
    fun isLocationSourceAvailable(): Boolean = QuadaRix.getQuadaRixLocationSource()?.getStatus() ==
        MPLocationSourceStatus.AVAILABLE
}
