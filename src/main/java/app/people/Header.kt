/*
 * Header row whose text also serves as its list identity.
 */
package app.people

import header.HeaderContent

data class Header(override val text: String) : ScreenKey, HeaderContent {
    override val id: String
        get() = text

}
