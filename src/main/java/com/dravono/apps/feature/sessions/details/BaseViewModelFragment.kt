package com.dravono.apps.feature.sessions.details

import app.chat.ProgramQueryData

/**
 * Builds the summary row of a session's details page.
 */
class BaseViewModelFragment {
    fun buildSummary(data: ProgramQueryData): SessionItem {
        val program = data.programData.program
        return SessionItem(program.title, program.bannerUrl, program.isBookmarked)
    }
}
