/*
 * Loads a playlist of upcoming programs, picks which one is current, and reloads automatically
 * shortly after that program ends. `initialize` stores the view id and listens for bookmark
 * changes. `loadPlaylist` posts a loading state, queries from 12 hours ago, strips each program
 * down and drops ended ones. `updatePlaylist` then chooses the current program, arms a timer that
 * calls `loadPlaylist(null)`, and posts the result. Bookmark toggles and the bookmark stream both
 * patch `isBookmarked` in the posted playlist. Three disposables track the timer, the load and the
 * bookmark stream, and `onCleared` disposes all of them.
 */
package com.dravono.apps.feature.sessions.playlist

import app.agenda.ui.BookmarkToggleUseCase
import app.agenda.ui.Program
import com.dravono.apps.android.coreapi.ProgramPlaylistQuery
import com.dravono.apps.core.ui.base.BaseEventViewModel
import time.DateProvider
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.util.concurrent.TimeUnit
import app.logging.Logger

class ProgramPlaylistPresenter(
    private val dateProvider: DateProvider,
    private val programBookmarkProgramUseCase: BookmarkToggleUseCase
) : BaseEventViewModel<ProgramPlaylistViewState>() {
    /**
     * Must be set by `initialize` before `loadPlaylist` runs, because reading an unassigned
     * `lateinit` throws.
     */
    private lateinit var viewId: String
    /**
     * Pending auto-reload timer; it is disposed before each replacement so at most one reload is
     * scheduled.
     */
    private var subscription: Disposable? = null
    private var loadSubscription: Disposable? = null
    private var bookmarkSubscription: Disposable? = null

    /**
     * Keeps node order and blanks the detail fields (`capacity` becomes -1). Only programs whose
     * end is after now are kept.
     */
    private fun ProgramPlaylistQuery.Data.toUpcomingPlaylist(): List<Program> {
        val nodes = root.plannings.nodes

        return nodes
            .map {
                Program.fromBasicInfo(it.fragments.programBasicInfo).copy(
                    description = null,
                    place = null,
                    speakers = emptyList(),
                    capacity = -1,
                    attendeeCount = 0,
                    format = null,
                    streamUrl = null
                )
            }
            // Filter out sessions that already ended
            .filter { it.endsAt.isAfter(dateProvider.now()) }
    }

    /**
     * If `currentId` is null or matches no program, the first program is current. An empty list
     * gives a null session and no timer.
     */
    private fun updatePlaylist(programs: List<Program>, currentId: String?) {
        // By default, the first program is the current program of the playlist
        var currentProgram = programs.firstOrNull()

        if (currentId != null) {
            // A program with the given id, when found, becomes the current program
            programs.firstOrNull {
                it.id == currentId
            }?.let {
                currentProgram = it
            }
        }

        // Schedule a reload shortly after the current program ends
        subscription?.dispose()
        // Example: a program ending 120 seconds from now gives a 123-second timer. The extra 3
        // seconds make the reload run past the end, where the filter drops the ended program. If
        // the program has already ended, or there is none, the timer is null.
        subscription = currentProgram?.endsAt
            ?.takeIf { dateProvider.now().isBefore(it) }
            ?.let { endDate ->
                val duration = endDate.toEpochSecond() - dateProvider.now().toEpochSecond() + 3

                Logger.info("Setting auto play for next session in $duration seconds")
                Completable.timer(duration, TimeUnit.SECONDS).subscribeBy(
                    onComplete = {
                        // Reload the playlist from now to automatically switch to the next session
                        loadPlaylist(null)
                    }
                )
            }

        // A new state is built here, so `isLoading` falls back to false.
        postState(
            ProgramPlaylistViewState(
                session = currentProgram,
                playlist = programs,
                errorMessage = null,
                isEmpty = programs.isEmpty()
            )
        )
    }

    private fun onPlaylistLoadError(throwable: Throwable) {
        Logger.error(throwable, "Error loading playlist")

        val message = exceptionHandler.getErrorMessage(throwable)
        // Keeps the existing playlist and only stops loading and sets the message.
        postState(state.copy(
            isLoading = false,
            errorMessage = message
        ))
    }

    /**
     * The pair holds the program id and its new bookmark flag. An id that isn't in the list leaves
     * the list unchanged, but `errorMessage` is still cleared.
     */
    private fun onProgramBookmarkChanged(result: Pair<String, Boolean>) {
        val newPlaylist = state.playlist.map {
            if (it.id == result.first) {
                it.copy(isBookmarked = result.second)
            }
            else it
        }
        postState(state.copy(
            playlist = newPlaylist,
            errorMessage = null
        ))
    }

    private fun onProgramBookmarkError(throwable: Throwable) {
        Logger.error(throwable, "Error bookmarking program")

        val message = exceptionHandler.getErrorMessage(throwable)
        // Unlike the load error, this also passes the throwable along and leaves `isLoading` as it
        // is.
        postState(state.copy(
            errorMessage = message
        ), throwable)
    }

    /**
     * Runs the toggle on the io scheduler. Each program it emits patches the matching playlist
     * entry.
     */
    fun bookmarkProgram(program: Program) {
        programBookmarkProgramUseCase.toggleBookmark(program)
            .subscribeOn(schedulerProvider.ioScheduler)
            .subscribeBy(
                onError = ::onProgramBookmarkError,
                onNext = { onProgramBookmarkChanged(it.id to it.isBookmarked) }
            )
    }

    fun loadPlaylist(sessionId: String?) {
        // The old timer is dropped first so a stale reload can't fire while this load runs.
        subscription?.dispose()
        subscription = null

        postState(
            ProgramPlaylistViewState(
                session = null,
                playlist = listOf(),
                isLoading = true
            )
        )

        // The query starts 12 hours in the past
        loadSubscription?.dispose()
        // The window starts 12 hours back so programs already under way are included, while ended
        // ones are filtered afterwards. Disposing the previous load means only the latest result
        // reaches `updatePlaylist`.
        loadSubscription = eventsRepository.getProgramPlaylist(viewId, dateProvider.now().minusHours(12))
            .subscribeOn(schedulerProvider.ioScheduler)
            .map { it.toUpcomingPlaylist() }
            .subscribeBy(
                onError = ::onPlaylistLoadError,
                onSuccess = { updatePlaylist(it, sessionId) }
            )
    }

    fun initialize(viewId: String) {
        this.viewId = viewId
        bookmarkSubscription?.dispose()
        // Calling `initialize` again replaces the earlier bookmark subscription instead of adding
        // a second one.
        bookmarkSubscription = eventsRepository.getProgramBookmarks().subscribeBy(onNext = ::onProgramBookmarkChanged)
    }

    override fun onCleared() {
        super.onCleared()
        subscription?.dispose()
        loadSubscription?.dispose()
        bookmarkSubscription?.dispose()
    }
}
