package com.dravono.apps.feature.people

/**
 * Layout ids of the person profile's sections.
 */
object PeopleTagConfig {
    val section_person_bio = R.layout.person_bio
    val section_user_general = R.layout.section_user_general
    val section_past_meetings = R.layout.section_past_meetings
    val config = R.layout.item_tag_removable
}
