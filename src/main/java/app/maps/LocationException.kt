/*
 * Throwable carrying a QuadaRix SDK error's message for Rx error channels.
 */
package app.maps

import com.quadarix.mapssdk.errors.MIError

class LocationException(error: MIError) : Throwable(error.message)
