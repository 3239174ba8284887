package com.dravono.apps.feature.sessions.details

import eventviews.EventArgs
import ui.sections.Section

/**
 * The event views a session links to, as a row of its details page.
 */
data class ScheduleFragment(val views: List<EventArgs>) : Section()
