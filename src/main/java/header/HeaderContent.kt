package header

import androidx.annotation.ColorInt

/**
 * A section header row of a list: its text, a colour that overrides the list's coloring (null
 * keeps it), and whether it sticks to the top while its section scrolls.
 */
interface HeaderContent {
    val text: String

    @get:ColorInt
    val forceColor: Int?
        get() = null

    val isSticky: Boolean
        get() = false
}
