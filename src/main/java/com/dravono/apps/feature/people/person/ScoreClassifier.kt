/*
 * Maps a score below 1.0001, such as 1.0, to NOT_GREAT and any other score, such as 1.5, to GREAT.
 */
package com.dravono.apps.feature.people.person

import app.meeting.booking.FeedbackRating

class ScoreClassifier {
    private companion object

    fun classify(score: Float): FeedbackRating {
        if (score < 1.0001f) return FeedbackRating.NOT_GREAT
        return FeedbackRating.GREAT
    }
}
