/*
 * Runs two export requests for the current event, an agenda calendar and a visits share link, on
 * the IO scheduler and turns each outcome into view state. Every handler posts a whole new state
 * built from defaults, so a URL or error from an earlier export is dropped when the next state
 * arrives. Success, the completion callback and failure each end loading, and the completion
 * callback reports the no-calendar message. Subscriptions go into one container that is cleared
 * with the view model.
 */
package com.dravono.apps.feature.myvisits.export

import android.content.Context
import com.dravono.apps.core.ui.base.BaseEventViewModel
import com.dravono.apps.feature.myvisits.MyVisitsStrings
import app.logging.Logger
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import org.threeten.bp.ZoneId

class MyVisitsExportViewModel(context: Context) : BaseEventViewModel<ExportMyVisitsViewState>() {

    /**
     * Resolved once at construction, so the completion handler needs no Context later.
     */
    private val noCalendarMessage = context.getString(MyVisitsStrings.visit_export_no_calendar)

    /**
     * Holds both kinds of export subscription so onCleared can stop them together.
     */
    private val exportDisposables = CompositeDisposable()

    init {
        postState(ExportMyVisitsViewState())
    }

    fun exportCalendar(withMeetings: Boolean, withSessions: Boolean) {
        // Ignores repeat requests while a request is in flight, so one tap cannot start a second
        // calendar export.
        if (state.isLoading) {
            return
        }
        // Posted through the immediate path before subscribing; as a fresh state it also drops any
        // earlier URL or error.
        postStateImmediately(ExportMyVisitsViewState(isLoading = true))
        val calendarObservable = eventsRepository
            .exportEventAgenda(
                requireEventId(),
                withMeetings,
                withSessions
            )
            .subscribeOn(schedulerProvider.ioScheduler)
        // Positional order is error handler, completion handler, then value handler.
        calendarObservable.subscribeBy(
            this::onExportError,
            this::onEmptyData,
            this::onCalendarExported
        ).addTo(exportDisposables)
    }

    fun exportMyVisitsPdf() {
        postStateImmediately(ExportMyVisitsViewState(isLoading = true))
        // Events flagged for device timezone use the phone's zone instead of the event's own
        val selectedTimezone = if (eventsRepository.getSelectedEvent()?.isDeviceTimezone() == true) {
            // The zone's id string, such as "Europe/Berlin", is what goes to the repository.
            ZoneId.systemDefault().getId()
        } else {
            // Null when no event is selected or the event has no timezone; null is passed to the
            // repository as-is.
            eventsRepository.getSelectedEvent()?.timezone
        }
        val linkObservable = eventsRepository.getEventShareLink(requireEventId(), selectedTimezone)
            .subscribeOn(schedulerProvider.ioScheduler)
        linkObservable.subscribeBy(
            this::onExportMyVisitsPdfError,
            this::onEmptyData,
            this::onExportMyVisitsPdf
        ).addTo(exportDisposables)
    }

    /**
     * Only records the event id that later exports read through requireEventId; it starts no
     * request.
     */
    fun exportEventCalendar(eventId: String) {
        updateEventId(eventId)
    }

    private fun onCalendarExported(url: String) {
        postState(ExportMyVisitsViewState(isLoading = false, calendarUrl = url))
    }

    private fun onExportError(throwable: Throwable) {
        Logger.d(throwable, "Error fetching iCal!")
        val errorMessage = exceptionHandler.getErrorMessage(throwable)
        postState(ExportMyVisitsViewState(isLoading = false, errorMessage = errorMessage))
    }

    /**
     * Shared by both exports, so a link export that completes through this callback also shows the
     * no-calendar message.
     */
    private fun onEmptyData() {
        postState(ExportMyVisitsViewState(isLoading = false, errorMessage = noCalendarMessage))
    }

    private fun onExportMyVisitsPdf(url: String) {
        postState(ExportMyVisitsViewState(isLoading = false, myVisitsPdfUrl = url))
    }

    private fun onExportMyVisitsPdfError(throwable: Throwable) {
        Logger.d(throwable, "Error fetching my visits")
        val errorMessage = exceptionHandler.getErrorMessage(throwable)
        postState(ExportMyVisitsViewState(isLoading = false, errorMessage = errorMessage))
    }

    override fun onCleared() {
        // Cleared before the superclass teardown so that no pending export posts state afterwards.
        exportDisposables.clear()
        super.onCleared()
    }

}
