package com.dravono.apps.feature.people

/**
 * String ids of the people feature.
 */
object PeopleStrings {
    val bio_section_header = R.string.bio_section_header
    val empty_profile_bio_section = R.string.empty_profile_bio_section
    val chooseFromGallery = R.string.choose_photo_from_gallery
    val takePhoto = R.string.take_photo
    val removePhoto = R.string.profile_edit_remove_photo
    val generalInfoTitle = R.string.profile_edit_general_info_title
    val bioTitle = R.string.profile_edit_bio_title
    val socialMediaTitle = R.string.profile_edit_social_media_title
    val contactTitle = R.string.profile_edit_contact_title
}
