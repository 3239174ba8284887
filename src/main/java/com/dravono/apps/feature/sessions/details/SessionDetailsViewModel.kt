package com.dravono.apps.feature.sessions.details

import app.agenda.ui.BookmarkToggleUseCase
import app.agenda.ui.Program
import app.imagepicker.fromHtml
import app.presentation.ExhibitorBookmarkToggle
import app.logging.Logger
import com.dravono.apps.core.ui.base.BaseEventViewModel

/**
 * Loads one session: its description as the page's info section, and the rows SessionDetailsMapper
 * builds (stream, details, exhibitors, linked sessions, speakers...) when a mapper is given.
 */
class SessionDetailsViewModel(
    private val mapper: SessionDetailsMapper? = null,
    private val bookmarkToggle: BookmarkToggleUseCase? = null,
    private val exhibitorBookmarkToggle: ExhibitorBookmarkToggle? = null,
) : BaseEventViewModel<ProgramViewState>() {

    /** Bookmarks a session the page lists, then reloads the page [programId] to show it. */
    fun attendProgram(program: Program, programId: String) {
        val toggle = bookmarkToggle ?: return
        toggle.toggleBookmark(program)
            .subscribeOn(schedulerProvider.ioScheduler)
            .subscribe({ loadProgram(programId) }, { e ->
                postState(state.copy(errorMessage = exceptionHandler.getErrorMessage(e)))
            })
            .addTo()
    }

    /** Bookmarks an exhibitor the page lists, then reloads the page [programId] to show it. */
    fun bookmarkExhibitor(exhibitor: bravano.Exhibitor, programId: String) {
        val toggle = exhibitorBookmarkToggle ?: return
        toggle.toggleBookmark(exhibitor)
            .subscribeOn(schedulerProvider.ioScheduler)
            .subscribe({ loadProgram(programId) }, { e ->
                postState(state.copy(errorMessage = exceptionHandler.getErrorMessage(e)))
            })
            .addTo()
    }

    private var session: Program? = null

    /** Bookmarks the session this page shows (as loaded last), then reloads it. */
    fun bookmarkSession(programId: String) {
        attendProgram(session ?: return, programId)
    }

    fun loadProgram(programId: String) {
        val sections = if (hasState()) state.sections else emptyList()
        postState(ProgramViewState(sections, isRefreshing = true))
        eventsRepository.getProgramDetails(programId)
            .subscribeOn(schedulerProvider.ioScheduler)
            .subscribe({ data ->
                session = Program.fromBasicInfo(data.program.program.fragments.programBasicInfo)
                val info = data.program.program.htmlDescription?.fromHtml()?.toString()
                val items = mapper?.let { ItemsSection(it.buildItems(data), data.program.program.event?.id) }
                postState(ProgramViewState(listOfNotNull(InfoSection(info, null), items)))
            }, { e ->
                Logger.error(e, "Error loading session")
                postState(ProgramViewState(sections, errorMessage = exceptionHandler.getErrorMessage(e)))
            })
            .addTo()
    }
}
