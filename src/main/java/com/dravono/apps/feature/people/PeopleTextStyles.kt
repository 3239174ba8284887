package com.dravono.apps.feature.people

/**
 * Text style ids of the people feature.
 */
object PeopleTextStyles {
    val delete_contact_style = R.style.DeleteContactText
}
