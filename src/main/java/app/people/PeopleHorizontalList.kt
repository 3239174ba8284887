package app.people

import app.model2.User2

data class PeopleHorizontalList(
    /**
     * list of all people
     */
    val people: List<User2>,
    /**
     * text on secondary action button
     */
    val secondaryActionText: String?,
    /**
     * type of people to show
     */
    val peopleType: PeopleType,
    /**
     * total count of the list
     */
    val totalCount: Int
) : ScreenKey {
    /**
     * Every instance returns this same id, whatever its people, type or count.
     */
    override val id: String
        get() = PeopleHorizontalList::class.java.canonicalName!!
}
