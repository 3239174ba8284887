package com.dravono.apps.feature.people.person

/**
 * Singleton PersonCard whose viewType, Int.MAX_VALUE, differs from the 0, 1, 3, 8 and 9 of the
 * other cards.
 */
object LastSection : PersonCard() {
    override val viewType: Int
        get() = SECTION_TYPE
    private val SECTION_TYPE = Int.MAX_VALUE
}
