package com.dravono.apps.feature.myvisits

/**
 * String ids of the my visits feature.
 */
object MyVisitsStrings {
    val title = R.string.my_visits_title
    val visit_export_no_calendar = R.string.my_visits_export_no_calendar
}
