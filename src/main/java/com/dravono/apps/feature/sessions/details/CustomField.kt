package com.dravono.apps.feature.sessions.details

import app.presentation.ExhibitorListSection
import ui.sections.Section

/**
 * The exhibitors linked to a session, as a row of its details page.
 */
data class CustomField(val section: ExhibitorListSection) : Section()
