package com.dravono.apps.feature.sessions.details

import ui.sections.Section

/**
 * The summary row of a session's details page.
 */
data class SessionItem(val title: String?, val imageUrl: String?, val bookmarked: Boolean) : Section()
