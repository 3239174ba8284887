/*
 * Models a meeting location as either physical or virtual free text.
 */
package com.dravono.apps.feature.meetings

sealed class Location {
    data class PhysicalLocation(val text: String) : Location()
    data class VirtualLocation(val text: String) : Location()
}
