/*
 * Gives the people feature's code names for colour resource ids, such as SENT and CONFIRMED for
 * the pending and confirmed status colours.
 */
package com.dravono.apps.feature.people

/**
 * Colour ids of the people feature.
 */
object PeopleColors {
    val SENT = R.color.status_pending
    val CONFIRMED = R.color.status_confirmed
    val tagBackground = R.color.profile_tag
    val delete_color = R.color.delete_color
    val ERROR = R.color.error
    val listBackground = R.color.people_list_background
}
