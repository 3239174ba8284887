/*
 * Self flag and optional names of the person the meetings belong to.
 */
package meetings

data class UserMeetingPerson(
    val isSelfUser: Boolean,
    val firstName: String?,
    val lastName: String?
)
