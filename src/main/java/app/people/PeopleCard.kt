/*
 * Card of member rows that reports more people when totalCount exceeds the listed members.
 */
package app.people

data class PeopleCard(
    val title: Int?,
    val members: List<ScreenKey>,
    val totalCount: Int,
    val identifier: String? = null
) {
    private val moreAvailable: Boolean = totalCount > members.size

    fun hasMore() = moreAvailable
}
