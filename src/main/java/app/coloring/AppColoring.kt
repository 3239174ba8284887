/*
 * Data class of three colour ints; toString shows each one through colorToString rather than as a
 * raw integer.
 */
package app.coloring

import utils.colorToString

data class AppColoring(val primaryColor: Int,
                       val secondaryColor: Int,
                       val textColor: Int) {
    override fun toString(): String {
        return "AppColoring [primaryColor: ${primaryColor.colorToString()}, secondaryColor: ${secondaryColor.colorToString()}, textColor: ${textColor.colorToString()}]"
    }
}
