package ui.sections

import app.people.PeopleCard

/**
 * An exhibitor's team members as a Section.
 */
data class MembersSection(
    val members: PeopleCard
) : Section()
