/*
 * Wraps an MIError privately; no message or cause is set.
 */
package app.route

import com.quadarix.mapssdk.errors.MIError

internal class RouteException(private val error: MIError) : Exception()
