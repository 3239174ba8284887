package com.dravono.apps.feature.sessions.details

/**
 * One section of a session's details page.
 */
sealed class ProgramSection
