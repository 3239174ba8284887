/*
 * Maps a checked flag to a drawable reference for the primary or secondary style, returning the
 * CHECKED variant when true and the UNCHECKED one when false.
 */
package community.style

import app.common2.Drawables

object TintResolver {
    fun pickPrimary(checked: Boolean): Int =
        if (checked) Drawables.PRIMARY_CHECKED else Drawables.PRIMARY_UNCHECKED

    fun pickSecondary(checked: Boolean): Int =
        if (checked) Drawables.SECONDARY_CHECKED else Drawables.SECONDARY_UNCHECKED
}
