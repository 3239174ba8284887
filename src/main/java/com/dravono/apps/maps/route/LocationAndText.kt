/*
 * Pairs a field's typed text with its resolved location, if any.
 */
package com.dravono.apps.maps.route

import com.quadarix.mapssdk.MPLocation

data class LocationAndText(val text: String = "", val location: MPLocation? = null)
