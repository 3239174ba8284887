/*
 * Collects the string resource ids used by the my visits screens as plain Int values. One group
 * serves the schedule list and another the meetings list, and some ids appear under two names.
 */
package com.dravono.apps.feature.myvisits

/**
 * String ids of the my visits feature.
 */
object MyVisitsStrings {
    val title = R.string.my_visits_title
    val visit_export_no_calendar = R.string.my_visits_export_no_calendar
    val no_results_animation = R.string.my_visits_schedule_no_results_animation
    val no_results_title = R.string.my_visits_schedule_no_results_title
    val no_results_message = R.string.my_visits_schedule_no_results_message
    val error_title = R.string.my_visits_schedule_error_title
    val error_message = R.string.my_visits_schedule_error_message
    val book_meeting_loading_title = R.string.my_visits_book_meeting_loading_title
    val book_meeting_loading_message = R.string.my_visits_book_meeting_loading_message
    /**
     * Reads a from-to dates template that sits outside the my_visits string prefix.
     */
    val book_meeting_slot_time = R.string.client_mbr_dates_from_to_template
    val book_meeting_success = R.string.my_visits_book_meeting_success
    /**
     * Same resource as no_results_animation, so changing one name's id leaves the other on the old
     * resource.
     */
    val emptyIcon = R.string.my_visits_schedule_no_results_animation
    val emptyTitle = R.string.my_visits_meetings_no_results_title
    val emptyDescription = R.string.my_visits_meetings_no_results
    /**
     * Same id as error_title. The description beside it uses a meetings message, not the schedule
     * one.
     */
    val errorTitle = R.string.my_visits_schedule_error_title
    val errorDescription = R.string.my_visits_meetings_error_message
    val requestMeetTitle = R.string.my_visits_request_meet_title
    val selectSlotTitle = R.string.my_visits_select_slot_title
}
