/*
 * Books a meeting slot through ContactRepository and reports progress by posting
 * BookMeetingViewState values: a loading state first, then either a success state or an error
 * state carrying a message from exceptionHandler. The two public methods differ only in the
 * repository call and the id they pass. Both run the request on the IO scheduler and register the
 * subscription with addDisposable.
 */
package com.dravono.apps.feature.myvisits.meet

import com.dravono.apps.android.coreapi.fragment.Meeting
import com.dravono.apps.core.data.ContactRepository
import com.dravono.apps.core.ui.base.BaseEventViewModel

import io.reactivex.rxjava3.kotlin.subscribeBy

import io.reactivex.rxjava3.core.Single

import timber.log.Timber

class BookMeetingPresenter(
    private val userRepository: ContactRepository,
) : BaseEventViewModel<BookMeetingViewState>() {

    fun bookMeeting(
        exhibitorId: String,
        eventId: String,
        slot: Slot,
        placeId: String,
        note: String?,
    ) {
        // Posted before subscribing so the UI shows loading while the request runs; fields not
        // passed take the state's defaults.
        postState(BookMeetingViewState(isLoading = true))

        // Only slot.id is sent, and the Meeting returned on success is ignored.
        val request: Single<Meeting> = userRepository.createExhibitorMeeting(
            exhibitorId = exhibitorId,
            eventId = eventId,
            slotId = slot.id,
            placeId = placeId,
            userNotes = note,
        ).subscribeOn(schedulerProvider.ioScheduler)

        addDisposable(
            request.subscribeBy(
                ::onMeetingBookError,
                { onMeetingBookSuccess() },
            )
        )
    }

    fun bookMeetingForEventPerson(
        eventPersonId: String,
        eventId: String,
        slot: Slot,
        placeId: String,
        note: String?,
    ) {
        postState(BookMeetingViewState(isLoading = true))

        val request: Single<Meeting> = userRepository.requestMeeting(
            eventPersonId = eventPersonId,
            eventId = eventId,
            slotId = slot.id,
            placeId = placeId,
            userNotes = note,
        ).subscribeOn(schedulerProvider.ioScheduler)

        // Same flow as bookMeeting, so both paths end in the same success and error states.
        addDisposable(
            request.subscribeBy(
                ::onMeetingBookError,
                { onMeetingBookSuccess() },
            )
        )
    }

    private fun onMeetingBookSuccess() {
        postState(BookMeetingViewState(isLoading = false, isSuccess = true))
    }

    private fun onMeetingBookError(throwable: Throwable) {
        Timber.e(throwable, "Error booking a meeting!")
        val message = exceptionHandler.getErrorMessage(throwable)
        postState(BookMeetingViewState(isLoading = false, isSuccess = false, errorMessage = message))
    }
}
