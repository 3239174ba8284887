package com.dravono.apps.feature.people

/**
 * Layout and graph ids of the people feature.
 */
object PeopleLayouts {
    val peopleList = R.navigation.people_list_graph
}
