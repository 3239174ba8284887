/*
 * Drives a single meeting screen: it loads the meeting by id, turns the data into a
 * MeetingViewState through the item factory, and posts taps as MeetingsEffect values on
 * stateEvents. Every successful fetch, join or status change goes through onMeetingFetched, which
 * replaces the MeetingLookup session and restarts the reminder stream. The open and show methods
 * read from that session, so before a meeting has loaded, requireNotNull makes them throw. Status
 * changes are shown at once in the header item and put back on failure.
 */
package com.dravono.apps.feature.meetings

import androidx.lifecycle.LiveData
import network.GraphQlErrorsException as ApiException
import app.liveevent.SingleEventLiveData
import app.meeting.MeetingItemFactory
import app.meeting.ParticipantStatusMapper
import com.dravono.apps.core.data.MeetingRepository
import app.meeting3.MeetingData
import com.dravono.apps.core.ui.base.ActionCallback
import com.dravono.apps.core.ui.base.BaseEventViewModel
import di.model.JoinMeetingUseCase
import di.model.ParticipantStatusUpdater
import di.model.ReminderScheduler
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.disposables.Disposable

class MeetingViewModel(
    private val meetingId: String,
    private val meetingRepository: MeetingRepository,
    private val refreshTimeUseCase: ReminderScheduler,
    private val stateGenerator: MeetingItemFactory,
    private val userStatusGenerator: ParticipantStatusMapper,
    private val joinRoundtableUseCase: JoinMeetingUseCase,
    private val changeMeetingStatusUseCase: ParticipantStatusUpdater,
) : BaseEventViewModel<MeetingViewState>(), ActionCallback {

    private val stateEvents = SingleEventLiveData<MeetingsEffect>()
    val stateLiveData: LiveData<MeetingsEffect> = stateEvents
    /**
     * Lookup over the last fetched meeting; null until the first success.
     */
    private var session: MeetingLookup? = null
    /**
     * Kept so each new fetch can dispose the previous reminder stream first.
     */
    private var reminderDisposable: Disposable? = null

    /**
     * refresh delegates here too, so both reload from scratch through Loading.
     */
    override fun invoke() { loadMeeting() }

    private fun loadMeeting() {
        postState(MeetingViewState.Loading)
        // Fetches on the io scheduler and delivers results on the main scheduler, so state is
        // posted from the main side.
        val disposable = meetingRepository.getMeeting(meetingId)
            .subscribeOn(schedulerProvider.ioScheduler)
            .observeOn(schedulerProvider.mainScheduler)
            .subscribeBy(
                onError = ::onEventFetchError,
                onSuccess = ::onMeetingFetched,
            )
        addDisposable(disposable)
    }

    override fun refresh() = invoke()

    fun acceptMeeting() {
        changeMeetingStatus(true)
    }

    fun declineMeeting() {
        changeMeetingStatus(false)
    }

    fun resetEvent() {
        stateEvents.setValue(MeetingsEffect.Dismiss)
    }

    fun openExhibitor(exhibitorId: String) {
        requireNotNull(session)
            .getExhibitorData(exhibitorId)
            .also {
                stateEvents.setValue(MeetingsEffect.OpenExhibitorDetails(it.id, it.eventId))
            }
    }

    fun openPerson(personId: String) {
        // Throws IllegalArgumentException when nothing is loaded or the id has no exhibitor
        // meeting; the popup gets the exhibitor's id, not personId.
        requireNotNull(session?.findExhibitorMeeting(personId))
            .also {
                stateEvents.setValue(
                    MeetingsEffect.OpenExhibitorOptionsPopup(
                        it.exhibitorData.id,
                        it.name,
                        userStatusGenerator.map(it.status),
                    ),
                )
            }
    }

    fun openExhibitorDetail(exhibitorId: String) {
        requireNotNull(session)
            .getExhibitorData(exhibitorId)
            .also {
                stateEvents.setValue(
                    MeetingsEffect.OpenChat(
                        it.id,
                        it.eventId,
                        it.name,
                    ),
                )
            }
    }

    fun openPersonMeeting(personId: String) {
        requireNotNull(session)
            .getPersonUserData(personId)
            .also { stateEvents.setValue(MeetingsEffect.OpenUserDetails(it)) }
    }

    fun showPersonDetail(personId: String) {
        requireNotNull(session?.findPersonMeeting(personId))
            .also {
                // The last flag is true only when the person has a user id, the same value
                // showPersonMeeting requires.
                stateEvents.setValue(
                    MeetingsEffect.OpenUserOptionsPopup(
                        it.personData.personId,
                        it.name,
                        userStatusGenerator.map(it.status),
                        it.personData.userId != null,
                    ),
                )
            }
    }

    fun showPersonMeeting(personId: String) {
        requireNotNull(session)
            .getPersonUserData(personId)
            .also {
            // Throws if the person has no user id; the chat name joins first and last name with
            // one space.
            stateEvents.setValue(
                MeetingsEffect.OpenChat(
                    requireNotNull(it.userId),
                    it.eventId,
                    "${it.firstName} ${it.lastName}",
                ),
            )
        }
    }

    fun joinRoundtable() {
        // Progress appears only when already Loaded; only the error path hides it, while success
        // posts a fresh generated state before opening the video screen.
        showProgress(true)
        val disposable = joinRoundtableUseCase.joinMeeting(meetingId)
            .subscribeBy(
                onError = {
                    stateEvents.setValue(MeetingsEffect.ShowSnackbar(exceptionHandler.getErrorMessage(it)))
                    showProgress(false)
                },
                onSuccess = {
                    onMeetingFetched(it.meetingToUpdate)
                    stateEvents.setValue(MeetingsEffect.OpenVideoRoundtableScreen(it.videoConfig))
                },
            )
        addDisposable(disposable)
    }

    private fun changeMeetingStatus(accept: Boolean) {
        // This meetingId comes from the session, shadows the constructor value, and throws if
        // nothing is loaded.
        val meetingId = requireNotNull(session?.getCurrentMeetingId())
        // Null when not Loaded or no Header exists; then both the early change and the rollback
        // are skipped.
        val statusBeforeAction = currentStatusState()
        // Show the new status right away; the previous one is restored if the request fails.
        toggledStatusState(statusBeforeAction)?.run { showAsChanged(this) }
        val disposable = changeMeetingStatusUseCase.updateParticipantState(meetingId, accept)
            .subscribeBy(
                onError = {
                    stateEvents.setValue(MeetingsEffect.ShowSnackbar(exceptionHandler.getErrorMessage(it)))
                    statusBeforeAction?.run { showAsChanged(this) }
                },
                onSuccess = {
                    onMeetingFetched(it)
                },
            )
        addDisposable(disposable)
    }

    private fun onMeetingFetched(meetingData: MeetingData) {
        session = MeetingLookup(meetingData)
        postState(stateGenerator.create(meetingData))
        observeMeetingChanges(meetingData)
    }

    private fun observeMeetingChanges(meetingData: MeetingData) {
        // Disposing first leaves only one reminder stream active per fetched meeting.
        reminderDisposable?.dispose()
        val disposable = refreshTimeUseCase.scheduleReminders(meetingData)
            .subscribeBy(onNext = {
                if (state is MeetingViewState.Loaded) {
                    postState(stateGenerator.create(meetingData))
                }
            })
        reminderDisposable = disposable
        addDisposable(disposable)
    }

    private fun toggledStatusState(startState: StatusState?): StatusState? {
        // Accepted becomes Declined and any SelectedState becomes Cancelled, whatever the accept
        // flag; Idle, Declined, Cancelled or null give null, so nothing changes until the
        // response.
        return when {
            startState == StatusState.Accepted -> {
                StatusState.Declined
            }
            startState is StatusState.SelectedState -> {
                StatusState.Cancelled
            }
            else -> null
        }
    }

    private fun currentStatusState(): StatusState? {
        val items = (state as? MeetingViewState.Loaded)?.meetingItems
        return items?.filterIsInstance<Header>()?.firstOrNull()?.meetingStatus
    }

    private fun showAsChanged(state: StatusState) {
        (this.state as? MeetingViewState.Loaded)?.meetingItems?.map {
            when (it) {
                is Header -> it.copy(meetingStatus = state)
                else -> it
            }
        }?.run {
            (this@MeetingViewModel.state as? MeetingViewState.Loaded)?.copy(meetingItems = this)
        }?.run {
            postState(this)
        }
    }

    private fun onEventFetchError(throwable: Throwable) {
        postState(throwable.toViewState())
    }

    private fun Throwable.toViewState(): MeetingViewState {
        // An API error with any custom attribute code NOT_ALLOWED yields Forbidden; other API
        // errors keep their message, and any other throwable gives Error(null).
        return if (this is ApiException && errors.any { it.customAttributes["code"] == "NOT_ALLOWED" }) {
            MeetingViewState.Forbidden
        } else {
            MeetingViewState.Error((this as? ApiException)?.message)
        }
    }

    private fun showProgress(show: Boolean) {
        val currentState = state
        if (currentState is MeetingViewState.Loaded) {
            postState(currentState.copy(showProgressDialog = show))
        }
    }

    interface MeetingViewModelFactory {
        /**
         * Builds a view model bound to one meeting id, used by loading and joining.
         */
        fun create(meetingId: String): MeetingViewModel
    }
}
