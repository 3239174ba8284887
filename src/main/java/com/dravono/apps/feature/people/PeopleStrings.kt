package com.dravono.apps.feature.people

/**
 * String ids of the people feature.
 */
object PeopleStrings {
    val bio_section_header = R.string.bio_section_header
    val empty_profile_bio_section = R.string.empty_profile_bio_section
}
