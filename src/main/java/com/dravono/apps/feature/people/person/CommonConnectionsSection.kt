/*
 * Wraps a PeopleCard as a PersonCard with viewType 9, keeping PersonCard's own id.
 */
package com.dravono.apps.feature.people.person

import app.people.PeopleCard

data class CommonConnectionsSection(
    val wrapped: PeopleCard,
) : PersonCard() {
    override val viewType: Int
        get() = sectionType
    private val sectionType = 9
}
