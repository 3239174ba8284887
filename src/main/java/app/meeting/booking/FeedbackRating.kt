/*
 * Two rating levels, each carrying a numeric score of 5 or 1.
 */
package app.meeting.booking

enum class FeedbackRating(
    val value: Float
) {
    GREAT(5f), NOT_GREAT(1f)
}
