/*
 * Completes a weakly held RxJava Single emitter from the SDK's route callback, with the route on
 * success or a RouteException otherwise.
 */
package app.map

import app.route.RouteException
import com.quadarix.mapssdk.OnRouteResultListener
import com.quadarix.mapssdk.Route
import com.quadarix.mapssdk.errors.MIError
import com.quadarix.mapssdk.errors.MIErrorEnum
import io.reactivex.rxjava3.core.SingleEmitter
import java.lang.ref.WeakReference

class WeakRouteResultListener(onRouteResult: SingleEmitter<Route>) : OnRouteResultListener {

    private val callback = WeakReference(onRouteResult)

    override fun onRouteResult(route: Route?, error: MIError?) {
        @Suppress("NAME_SHADOWING") val callback = callback.get()
        // Skips emitting once the emitter is collected or its subscriber has disposed.
        if (callback == null || callback.isDisposed()) return

        if (route != null) {
            callback.onSuccess(route)
        } else {
            // A null route with no error still fails, using UNKNOWN_ERROR.
            callback.onError(RouteException(error ?: MIError(MIErrorEnum.UNKNOWN_ERROR)))
        }
    }
}
