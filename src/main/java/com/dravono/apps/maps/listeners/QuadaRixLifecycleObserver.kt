/*
 * Forwards the start, resume, pause, stop and destroy events of the lifecycle it observes to the
 * wrapped MapControl, so the map follows its host without manual calls.
 */
package com.dravono.apps.maps.listeners

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.quadarix.mapssdk.MapControl

internal class QuadaRixLifecycleObserver(
    private val mapControl: MapControl
) : DefaultLifecycleObserver {

    override fun onDestroy(owner: LifecycleOwner) {
        // Each override calls the empty default first and then the map; create is not forwarded.
        super.onDestroy(owner)
        mapControl.onDestroy()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        mapControl.onPause()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        mapControl.onResume()
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        mapControl.onStart()
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        mapControl.onStop()
    }
}
