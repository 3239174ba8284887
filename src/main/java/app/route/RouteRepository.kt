/*
 * Wraps a walking-route query in an RxJava Single, so nothing runs until subscription; each
 * subscription then builds a fresh routing provider, registers a listener holding the emitter,
 * sets its options and starts the query.
 */
package app.route

import com.quadarix.mapssdk.MPRoutingProvider
import com.quadarix.mapssdk.Point
import com.quadarix.mapssdk.Route
import app.map.WeakRouteResultListener
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter

class RouteRepository {

    private fun fetchRoute(avoidStairs: Boolean, start: Point, end: Point, emitter: SingleEmitter<Route>) {
        MPRoutingProvider()
            .apply {
                setOnRouteResultListener(WeakRouteResultListener(emitter))
                setTravelMode("WALKING")
                if (avoidStairs) {
                    // Only when avoidStairs is true is the "steps" restriction added, before query
                    // runs.
                    addRouteRestriction("steps")
                }
                query(start, end)
            }
    }

    fun observeRoute(start: Point, end: Point, avoidStairs: Boolean): Single<Route> =
        Single.create { fetchRoute(avoidStairs, start, end, it) }
}
