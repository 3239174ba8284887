/*
 * Three feedback states of a past meeting: awaiting feedback, rated, or not rated.
 */
package app.meeting.booking

sealed class RatingState {

    data class GiveFeedback(val notHeldAvailable: Boolean) : RatingState()

    data class FeedbackExists(val feedback: FeedbackRating, val editable: Boolean) : RatingState()

    object NotRated : RatingState()
}
