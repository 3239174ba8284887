/*
 * Reports only failed results to a weakly held error callback; a null error or a collected
 * callback means nothing happens.
 */
package app.map

import com.quadarix.mapssdk.OnResultReadyListener
import com.quadarix.mapssdk.errors.MIError
import java.lang.ref.WeakReference

class WeakResultErrorListener(onResultError: (MIError) -> Unit) : OnResultReadyListener {
    private val callback = WeakReference(onResultError)

    override fun onResultReady(error: MIError?) {
        if (error != null) {
            callback.get()?.invoke(error)
        }
    }
}
