package colors

import android.graphics.Color

/**
 * This "#RRGGBB" or "#AARRGGBB" text as a colour, or null when it is not one.
 */
fun String.parseColorOrNull(): Int? = try {
    Color.parseColor(this)
} catch (e: IllegalArgumentException) {
    null
} catch (e: IndexOutOfBoundsException) {
    null
}
