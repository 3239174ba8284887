package com.dravono.apps.feature.sessions.details

import app.imagepicker.fromHtml
import app.logging.Logger
import com.dravono.apps.core.ui.base.BaseEventViewModel

/**
 * Loads one session and shows its description as the page's info section.
 */
class SessionDetailsViewModel : BaseEventViewModel<ProgramViewState>() {

    fun loadProgram(programId: String) {
        val sections = if (hasState()) state.sections else emptyList()
        postState(ProgramViewState(sections, isRefreshing = true))
        eventsRepository.getProgramDetails(programId)
            .subscribeOn(schedulerProvider.ioScheduler)
            .subscribe({ data ->
                val info = data.program.program.htmlDescription?.fromHtml()?.toString()
                postState(ProgramViewState(listOf(InfoSection(info, null))))
            }, { e ->
                Logger.error(e, "Error loading session")
                postState(ProgramViewState(sections, errorMessage = exceptionHandler.getErrorMessage(e)))
            })
            .addTo()
    }
}
