package com.dravono.apps.feature.people

/**
 * Layout ids of the person profile's sections.
 */
object PeopleTagConfig {
    val section_person_bio = R.layout.person_bio
}
