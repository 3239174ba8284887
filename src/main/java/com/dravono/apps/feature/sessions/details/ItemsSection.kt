package com.dravono.apps.feature.sessions.details

import ui.sections.Section

/**
 * The rows SessionDetailsMapper built for a session, and the event it belongs to.
 */
data class ItemsSection(val items: List<Section>, val eventId: String?) : ProgramSection()
