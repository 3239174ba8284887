package com.dravono.apps.feature.people

/**
 * String ids of the people feature.
 */
object PeopleStrings {
    val bio_section_header = R.string.bio_section_header
    val empty_profile_bio_section = R.string.empty_profile_bio_section
    val ratingUpdatedMessage = R.string.rating_updated_message
    val ratingPositiveMessage = R.string.rating_positive_message
    val ratingLowMessage = R.string.rating_low_message
    val meetingDeclinedMessage = R.string.meeting_declined_message
}
