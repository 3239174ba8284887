package com.dravono.apps.feature.people

/**
 * Drawable ids of the people feature.
 */
object PeopleResources {
    val ic_message = R.drawable.ic_message
    val ic_connect = R.drawable.ic_connect
    val ic_book_meeting = R.drawable.ic_book_meeting
}
