/*
 * Holds the drawable ids of the six my visits tab icons as plain Int values, read when the object
 * is first used.
 */
package com.dravono.apps.feature.myvisits

/**
 * Drawable ids of the my visits tabs.
 */
object TabIcons {
    val scheduleIcon = R.drawable.my_visits_tab_schedule
    val bravanoIcon = R.drawable.my_visits_tab_bravano
    val peopleIcon = R.drawable.my_visits_tab_people
    val meetingsIcon = R.drawable.my_visits_tab_meetings
    val productsIcon = R.drawable.my_visits_tab_products
    val videosIcon = R.drawable.my_visits_tab_videos
}
