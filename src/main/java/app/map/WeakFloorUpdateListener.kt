/*
 * Passes floor updates to a weakly held callback, so this listener does not keep it alive; once
 * collected, updates are ignored.
 */
package app.map

import com.quadarix.mapssdk.Building
import com.quadarix.mapssdk.OnFloorUpdateListener
import java.lang.ref.WeakReference

class WeakFloorUpdateListener(onFloorUpdate: (building: Building?, floor: Int) -> Unit) :
    OnFloorUpdateListener {
    private val callback = WeakReference(onFloorUpdate)

    override fun onFloorUpdate(building: Building?, floor: Int) {
        callback.get()?.invoke(building, floor)
    }
}
