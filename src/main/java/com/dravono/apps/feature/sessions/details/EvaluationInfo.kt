package com.dravono.apps.feature.sessions.details

import ui.sections.Section

/**
 * The user's rating of a finished session (grade null when not rated yet).
 */
data class EvaluationInfo(val grade: Float?, val comment: String?) : Section()
