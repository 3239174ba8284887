/*
 * Exposes route lookups with the repository work subscribed on the IO scheduler and results
 * delivered on the main scheduler.
 */
package app.route

import com.quadarix.mapssdk.Point
import scheduler.SchedulerProvider

class RouteUseCase(
    private val routeRepository: RouteRepository,
    private val schedulerProvider: SchedulerProvider
) {

    fun getRoute(start: Point, end: Point, avoidStairs: Boolean) =
        routeRepository.observeRoute(start, end, avoidStairs)
            .subscribeOn(schedulerProvider.ioScheduler)
            .observeOn(schedulerProvider.mainScheduler)
}
