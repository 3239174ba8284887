/*
 * A list item for a section header, keyed by its text.
 */
package bravano

import header.HeaderContent

internal data class Header(override val text: String) : ListItem(),
    HeaderContent {
    override val key: String
        get() = text
}
