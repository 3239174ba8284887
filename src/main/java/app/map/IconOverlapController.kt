/*
 * Switches the map's hide-on-icon-overlap setting as the camera moves, turning it on at or below
 * the zoom threshold.
 */
package app.map

import com.quadarix.mapssdk.MapControl
import com.google.android.gms.maps.GoogleMap

class IconOverlapController(
    private val googleMap: GoogleMap,
    private val mapControl: MapControl,
    private val zoomThreshold: Float
) : GoogleMap.OnCameraMoveListener {
    /**
     * Null until the first camera move, so the first move always pushes the setting.
     */
    private var lastHideOnIconOverlap: Boolean? = null

    override fun onCameraMove() {
        // Icons are hidden on overlap only at or below the zoom threshold
        val hideOnOverlap = googleMap.cameraPosition.zoom <= zoomThreshold
        // Only changes reach the SDK; with threshold 15, zooming from 14 to 14.5 sends nothing.
        if (lastHideOnIconOverlap != hideOnOverlap) {
            mapControl.setLocationHideOnIconOverlapEnabled(hideOnOverlap)
            lastHideOnIconOverlap = hideOnOverlap
        }
    }
}
