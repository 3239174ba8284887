/*
 * A sticky list header keyed by its raw title and displayed with the first character title-cased.
 */
package app.agenda.ui

import header.HeaderContent

internal data class Header(val title: String) :
    ProgramItem(), HeaderContent {

    override val text: String
        get() = title.replaceFirstChar(Char::titlecase)

    override val key = title

    override val isSticky = true
}
