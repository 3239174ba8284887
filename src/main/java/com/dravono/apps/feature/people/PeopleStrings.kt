/*
 * Maps the names the people feature's code uses to string resource ids, so every label can be read
 * from this one object. Several names differ from their resource, such as updatingText for
 * profile_updating or noResultsTitle for noAttendees, so go by the id on the right rather than by
 * the property name.
 */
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
    val book_meeting_button = R.string.book_meeting_button
    val connection_button_contact_detail = R.string.connection_button_contact_detail
    val common_message = R.string.common_message
    val section_matching_company = R.string.section_matching_company
    val edit_button_empty_company = R.string.edit_button_empty_company
    val edit_button_admin_company = R.string.edit_button_admin_company
    val edit_button_company = R.string.edit_button_company
    val common_edit = R.string.common_edit
    val common_add = R.string.common_add
    val note_placeholder = R.string.note_placeholder
    val delete_contact_detail_popup_menu = R.string.delete_contact_detail_popup_menu
    val note_context_info = R.string.note_context_info
    val updatingText = R.string.profile_updating
    val updatedText = R.string.profile_updated
    val updateErrorText = R.string.profile_update_error
    val retryText = R.string.common_retry
    val chooseFromGallery = R.string.choose_photo_from_gallery
    val takePhoto = R.string.take_photo
    val removePhoto = R.string.profile_edit_remove_photo
    val generalInfoTitle = R.string.profile_edit_general_info_title
    val bioTitle = R.string.profile_edit_bio_title
    val socialMediaTitle = R.string.profile_edit_social_media_title
    val contactTitle = R.string.profile_edit_contact_title
    // people list
    val people_subtitle = R.string.people_list_subtitle
    /**
     * These four give the people list's error state and its no-results state, each a title and a
     * message.
     */
    val errorTitle = R.string.people_list_error_title
    val errorMessage = R.string.people_list_error_message
    val noResultsTitle = R.string.noAttendees
    val noResultsMessage = R.string.people_list_no_results_message
    /**
     * recommendedPeopleTitle and onlinePeopleTitle both point at see_all, so both titles show the
     * same text and changing one means giving it a string of its own.
     */
    val recommendedPeopleTitle = R.string.see_all
    val onlinePeopleTitle = R.string.see_all
    val online_people_no_results = R.string.online_people_no_results
    val online_people_error = R.string.online_people_error
    val common_online_people = R.string.people_online_title
    val matchmaking_tutorial_explain = R.string.matchmaking_tutorial_explain
    val matchingEditLookingFor = R.string.matching_edit_looking_for
}
