/*
 * Drives the person profile screen. refresh first posts a placeholder card list built from
 * basicInfo, then merges each server profile emission with any locally saved contact info into the
 * cards held in state. User actions on ratings, tags, notes, connection requests, meetings and
 * bookmarks rebuild the card list, replacing cards by type or id, either right away or when the
 * repository call finishes. One-shot navigation goes out through events, while screen content goes
 * through postState. onBasicInfoReceived must run before refresh or any method that reads
 * basicInfo, and connectionId, meetingData and profile stay null until the first profile arrives.
 */
package com.dravono.apps.feature.people.person

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import appstate.AppStateManager
import com.dravono.apps.core.data.ContactRepository
import com.dravono.apps.core.data.MeetingRepository
import com.dravono.apps.core.data.NotificationRepository
import com.dravono.apps.core.data.worker.ContactInfoWorker
import com.dravono.apps.core.ui.adapter.tags.TextTag
import com.dravono.apps.core.ui.base.ActionCallback
import com.dravono.apps.core.ui.base.BaseEventViewModel
import com.dravono.apps.core.ui.model.ConnectionStatus
import com.dravono.apps.feature.myvisits.meet.Slot
import com.dravono.apps.feature.people.PeopleColors
import com.dravono.apps.feature.people.PeopleStrings
import com.dravono.apps.feature.people.mask.ProfileMask
import com.dravono.apps.tracking.AnalyticsTracker
import com.dravono.apps.core.data.db.room.model.ContactInfo
import app.logging.ErrorLogger
import app.presentation.ExhibitorBookmarkToggle
import bravano.Exhibitor
import util.getColorInt
import app.identity.EventUserKey
import app.identity.UserKey
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import app.liveevent.SingleEventLiveData
import app.logging.Logger
import app.meeting.booking.BookedMeeting
import app.meeting.booking.FeedbackRating
import app.meeting.booking.MeetingActions
import app.meeting.booking.PastMeeting
import app.meeting.booking.RatingState
import app.meeting3.MeetingData
import profileedit.EditPeopleState
import app.agenda.ui.BookmarkToggleUseCase
import app.agenda.ui.Program
import app.model2.TextEdit as NoteEdit
import app.model2.RatingEdit
import app.model2.TagsEdit
import app.model2.User2
import com.dravono.apps.feature.people.person.PersonAction
import com.dravono.apps.feature.people.person.BookedMeetingCardWrapper as BookedMeetingCardSection

class PersonPresenter(
    private val cardsFacade: PersonProfileMapper,
    private val appStateManager: AppStateManager,
    private val analytics: AnalyticsTracker,
    private val bookmarkProgramUseCase: BookmarkToggleUseCase,
    private val userRepository: ContactRepository,
    private val notificationRepository: NotificationRepository,
    private val bookmarkExhibitorUseCase: ExhibitorBookmarkToggle,
    private val bookedMeetingUseCase: MeetingActions,
    private val resources: Resources,
    private val workManager: WorkManager,
    private val meetingRepository: MeetingRepository,
    private val meetingToPastMeetingConverter: MeetingDataMapper
) : BaseEventViewModel<PersonViewState>(), ActionCallback {
    /**
     * Keeps a second refresh from starting while one is running; the doFinally on the profile
     * stream clears it on completion, error or disposal.
     */
    private var refreshing = false
    /**
     * Set only by onBasicInfoReceived; reading it earlier, as refresh, requestMeeting,
     * deleteConnection and the slot picker do, throws UninitializedPropertyAccessException.
     */
    lateinit var basicInfo: User2
        private set
    private var feedbackSent = false
    /**
     * First taken from basicInfo's key type in refresh, then overwritten by the userId of each
     * loaded profile.
     */
    var userId: String? = null
        private set
    var profile: EditPeopleState? = null
        private set
    /**
     * Null until a profile is loaded, so updateConnection and notify return silently before then.
     */
    private var connectionId: String? = null
    /**
     * Read by acceptSlot, rate and requestMeeting to pass the person's free meeting slots to the
     * picker or request screen.
     */
    private var meetingData: MeetingSlotsState? = null
    /**
     * The single live program-bookmark stream; onResume disposes it before subscribing again so
     * only one stays active.
     */
    private var subscription: Disposable? = null
    /**
     * Carries one-shot navigation actions, kept apart from the view state; events is its read-only
     * view.
     */
    private val stateRelay = SingleEventLiveData<PersonAction>()
    val events: LiveData<PersonAction> = stateRelay

    fun reset(meeting: PastMeeting) {
        // Puts the matching past meeting back into the give-feedback rating state; past meetings
        // with other ids are left as they are.
        updateMeeting(meeting.id) { it.copy(ratingState = RatingState.GiveFeedback(false)) }
    }

    fun hideRatingCard() {
        postState(state.copy(rateHintState = RateHintState.HIDDEN))
    }

    fun hideMeetingFeedbackHint() {
        postState(state.copy(displayMeetingFeedback = MeetingVisibilityState.Hidden, errorMessage = null))
    }

    fun checkAccess() {
        checkAccessRequirements()
    }

    fun getCurrentEventName(): String? = currentEvent?.title

    fun updateConnection(rating: RatingEdit?, tagged: TagsEdit?, noted: NoteEdit?) {
        // Both guards return silently: before a profile loads, or when the cards hold no
        // ContactInfoSection.
        val connectionId = this.connectionId ?: return
        val stateCard = state.cards.firstOrNull { it is ContactInfoSection } as ContactInfoSection? ?: return

        // A cleared rating is stored as 0.0f, not null.
        val newRating: Float = rating?.rating ?: 0.0f
        val newTags: List<TextTag>? = tagged?.tags?.map { tag ->
            TextTag(tag, resources.getColorInt(PeopleColors.tagBackground))
        }
        val newNote: String? = noted?.text

        // The card changes at once, before any network call, so the edit shows even if the sync
        // fails later.
        val updatedCard = stateCard.copy(rating = newRating, tags = newTags, note = newNote)
        postState(state.copy(cards = state.cards.map {
            if (it is ContactInfoSection) updatedCard else it
        }, message = null, errorMessage = null))

        // doOnComplete with fromRating = true makes the feedback message ratingUpdatedMessage,
        // whatever the rating value.
        val updateRatingTask = userRepository.updateConnectionScore(connectionId, newRating).doOnComplete {
            showRatingFeedback(fromHint = false, rating = newRating, fromRating = true)
        }

        // Sends only real changes. A new rating counts only when the card already had one: from a
        // null rating to 3.0 with the same note and tags, nothing is sent, though the card shows
        // 3.0.
        if (newNote != stateCard.note || newTags != stateCard.tags ||
            (newRating != stateCard.rating && stateCard.rating != null)
        ) {
            // The repository receives the raw tag strings from tagged, not the coloured TextTags
            // shown on the card.
            userRepository.updateConnection(connectionId, newNote, tagged?.tags)
                .andThen(updateRatingTask)
                .subscribeOn(schedulerProvider.ioScheduler)
                .onErrorResumeNext {
                    // Keep the change locally and sync it once the network is back
                    scheduleContactInfoSync()
                    // onErrorResumeNext turns any failure of the two remote calls into this local
                    // save, so onError below fires only when the local save fails as well.
                    userRepository.saveContactInfo(
                        ContactInfo(connectionId, newRating.toDouble(), newNote, tagged?.tags)
                    )
                }
                .subscribeBy(
                    onError = { error ->
                        onErrorWithMessage(
                            error, "Error updating connection"
                        )
                    }, onComplete = {
                        Logger.debug(
                            "Connection updated with id=$userId updated with:" + "\n\tnote: $newNote" + "\n\ttags: ${tagged?.tags}"
                        )
                    }
                )
        }
    }

    fun acceptSlot() {
        if (checkAccessRequirements()) return
        // Precondition: the loaded profile must have reported available slots; the hard cast
        // throws on any other meetingData, including null.
        val state = meetingData as MeetingSlotsState.AvailableSlots
        // A null slot opens the picker with nothing preselected.
        stateRelay.postValue(buildAvailableSlotsState(state, null))
    }

    fun saveContact() {
        if (checkAccessRequirements()) return
        // When checkAccessRequirements returns true, the action stops there and no event is
        // posted.
        val userId = userId ?: return
        stateRelay.postValue(
            PersonAction.OpenChatRoom(userId, eventId)
        )
    }

    fun rate(id: String) {
        if (checkAccessRequirements()) return
        val state = meetingData as MeetingSlotsState.AvailableSlots
        // An id that matches no slot gives null, which opens the picker exactly as acceptSlot
        // does.
        val slotState: Slot? = state.availableSlots.slots.firstOrNull { it.id == id }
        stateRelay.postValue(buildAvailableSlotsState(state, slotState))
    }

    fun requestMeeting() {
        // Unlike the other actions, this one checks userId before checkAccessRequirements, so
        // without a user id the access check never runs.
        val userId = userId ?: return
        if (checkAccessRequirements()) return
        val slots = meetingData as? MeetingSlotsState.AvailableSlots
        val slotsInfo = if (slots != null) {
            // Fully qualified because the imported MeetingData from app.meeting3 has the same
            // simple name.
            com.dravono.apps.feature.people.person.MeetingData(slots.eventId, slots.availableSlots.slots, slots.eventPersonId)
        } else null
        stateRelay.postValue(PersonAction.OpenRequestConnection(basicInfo.firstName, userId, eventId, slotsInfo))
    }

    fun notify(rating: Float, tagged: Boolean) {
        // Same guards as updateConnection: no connection yet, or no contact card, and nothing
        // happens.
        val cid = this.connectionId ?: return
        val stateCard = state.cards.firstOrNull { it is ContactInfoSection } as ContactInfoSection? ?: return
        // The original stateCard is kept so onContactRatingError can put it back if the server
        // rejects the score.
        val contactInfoState = stateCard.copy(rating = rating)

        postStateImmediately(
            state.copy(cards = state.cards.map {
                if (it is ContactInfoSection) contactInfoState else it
            }, message = null, errorMessage = null)
        )

        // On success, tagged is passed as fromHint: true sets the hint to RATED, false hides it. A
        // rating of 1.0 or above shows the positive message; 0.5 shows the low one.
        userRepository.updateConnectionScore(cid, rating).subscribeOn(schedulerProvider.ioScheduler)
            .subscribeBy(onError = { onContactRatingError(it, stateCard) }, onComplete = {
                showRatingFeedback(tagged, rating)
            })
    }

    /**
     * Declines the connection request behind the card. A card without a request id, such as the
     * one handleMeetingDeclined inserts, is just removed.
     */
    fun startSync(contactInfoSection: ConnectionRequestSection) {
        val requestId = contactInfoSection.requestId
        if (requestId == null) {
            removeCard(contactInfoSection)
            return
        }
        val requestInfoState = contactInfoSection.copy(isLoading = true)
        // Swaps the card, matched by id, for a loading copy; this also clears every other
        // view-state field.
        loadContactRequestSection(requestInfoState)

        val rejectTask =
            notificationRepository.declineConnectionRequest(requestId).subscribeOn(schedulerProvider.ioScheduler)
        addDisposable(rejectTask.subscribeBy(onError = { error ->
            onRequestCardError(
                error, contactInfoSection
            )
        }, onComplete = {
            removeCard(requestInfoState)
        }))
    }

    fun acceptRequest(card: ConnectionRequestSection) {
        // Without a request id, the card is left untouched.
        val requestId = card.requestId ?: return
        val updated = card.copy(isLoading = true)
        loadContactRequestSection(updated)

        val acceptTask =
            notificationRepository.acceptConnectionRequest(requestId).subscribeOn(schedulerProvider.ioScheduler)
        addDisposable(acceptTask.subscribeBy(onError = { error ->
            onRequestCardError(error, card)
        }, onComplete = {
            removeCard(updated)
            refresh()
        }))
    }

    fun logClickOnUserName() {
        // Copied into locals so both values can be smart-cast to non-null for the tracker call.
        val peopleId = this.userId
        val eventId = eventId
        if (peopleId != null && eventId != null) {
            analytics.trackUserShow(
                eventId, peopleId
            )
        } else {
            Logger.warn("userId or eventId is null, can't log user view event!")
        }
    }

    fun onResume() {
        subscription?.dispose()
        subscription = null

        val bookmarkTask = eventsRepository.getProgramBookmarks()
        // Every bookmark change is applied through onProgramBookmarked to any program card that
        // holds the program.
        subscription = bookmarkTask.subscribeBy(onError = {
            onErrorWithMessage(
                it, "Error getting program bookmark!"
            )
        }, onNext = { onProgramBookmarked(it) }).addTo()
    }

    fun bookmarkProgram(program: Program) {
        bookmarkProgramUseCase.toggleBookmark(program).subscribeOn(schedulerProvider.ioScheduler)
            .subscribeBy(onError = {
                onErrorWithMessage(it, "Error bookmarking program")
            }, onNext = { updateProgram(it) })
    }

    fun updateMeeting(meetingId: String, shouldShowHint: Boolean, rating: FeedbackRating?, fromHint: Boolean) {
        // Offline, only a network error is posted and no feedback is sent.
        val networkState = appStateManager.isOnline()
        if (networkState) {
            val getDetailsTask =
                meetingRepository.sendFeedback(meetingId, shouldShowHint, rating?.value)
                    .subscribeOn(schedulerProvider.ioScheduler)
            // The returned MeetingData is mapped back into the past-meeting card; fromHint
            // additionally hides the feedback hint.
            addDisposable(getDetailsTask.subscribeBy(onError = {
                onMeetingFeedbackError(it)
            }, onSuccess = { onMeetingDataLoaded(it, fromHint) }))
        } else {
            postState(state.copy(errorMessage = exceptionHandler.getNetworkErrorMessage()))
        }
    }

    fun cancelMeeting(id: String) {
        // Every booked-meeting card with this id starts its own cancel call; with no match,
        // nothing happens.
        state.cards.filterIsInstance<BookedMeetingCardSection>().forEach { card ->
            if (card.wrapped.id == id) {
                bookedMeetingUseCase.cancel(card.wrapped)
                    .subscribeOn(schedulerProvider.ioScheduler)
                    .observeOn(schedulerProvider.mainScheduler)
                    .subscribeBy(
                        onError = { onErrorWithMessage(it, "Error cancelling meeting") },
                        onComplete = { onMeetingCancelled() },
                        onNext = { updateMeeting(it) }
                    )
            }
        }
    }

    fun bookmarkExhibitor(exhibitor: Exhibitor) {
        bookmarkExhibitorUseCase.toggleBookmark(exhibitor).subscribeOn(schedulerProvider.ioScheduler)
            .subscribeBy(onError = { onExhibitorBookmarkError(it) }, onNext = { updateExhibitor(it) })
    }

    fun declineMeeting(meeting: BookedMeeting) {
        bookedMeetingUseCase.decline(meeting)
            .subscribeOn(schedulerProvider.ioScheduler)
            .observeOn(schedulerProvider.mainScheduler)
            .subscribeBy(
                onError = { onErrorWithMessage(it, "Error declining meeting") },
                onComplete = { handleMeetingDeclined(meeting) },
                onNext = { updateMeeting(it) }
            )
    }

    fun acceptMeeting(meeting: BookedMeeting) {
        bookedMeetingUseCase.accept(meeting).subscribeOn(schedulerProvider.ioScheduler)
            .subscribeBy(onError = {
                onErrorWithMessage(it, "Error accepting meeting")
            }, onNext = { updateMeeting(it) })
    }

    fun deleteConnection() {
        // The loading flag is cleared by either outcome; success also sets isDeleted.
        postState(state.copy(isLoading = true))
        userRepository.deleteConnection(basicInfo.id).subscribeOn(schedulerProvider.ioScheduler)
            .subscribeBy(onError = { onDeleteConnectionError(it) }, onComplete = { onConnectionDeleted() })
    }

    /**
     * Lets the screen's retry callback run the same guarded refresh.
     */
    override fun invoke() = refresh()

    override fun refresh() {
        if (refreshing) {
            return
        }
        refreshing = true

        // Taken from basicInfo so the placeholder screen has a user id before the server profile
        // replaces it.
        userId = findPeopleId()

        ErrorLogger.log("refresh - before post state init")
        // A fresh state holding the general card plus the LastSection loading card; isRefreshing
        // is true here because the flag was just set.
        postState(PersonViewState(cards = buildPersonItems(), isRefreshing = refreshing))

        val peopleInfoTask = cardsFacade.observeProfile(basicInfo, eventId).subscribeOn(schedulerProvider.ioScheduler)
        // The saved contact info is turned into an Observable so it can be combined with each
        // profile emission inside flatMap.
        val contactInfoTask =
            userRepository.getContactInfo(basicInfo.id).toObservable().subscribeOn(schedulerProvider.ioScheduler)

        // The saved contact is read again for every profile emission. When none is saved, the
        // empty result becomes a pair with null, so the profile still gets through.
        val profileTask =
            peopleInfoTask.flatMap { profile ->
                contactInfoTask.map<Pair<PersonProfileMapper.PersonProfile, ContactInfo?>> { contact ->
                    profile to contact
                }.defaultIfEmpty(profile to null)
            }.doFinally { refreshing = false }
        addDisposable(profileTask.subscribeBy(onError = {
            onProfileError(it)
        }, onComplete = { onPersonProfileComplete() }, onNext = {
            ErrorLogger.log("getPersonProfile - onNext - before onPersonProfile")
            onPersonProfile(it.first, it.second)
        }))
    }

    fun onBasicInfoReceived(basicInfo: User2, eventId: String?) {
        // Must be called before refresh. updateEventId also changes the event that the analytics,
        // chat and meeting actions use.
        this.basicInfo = basicInfo
        updateEventId(eventId)
    }

    fun getUser() {
        if (!appStateManager.isOnline()) {
            ErrorLogger.log("getUser - no network - before postState")
            postState(state.copy(errorMessage = exceptionHandler.getNetworkErrorMessage()))
            return
        }

        // With no user id, it returns without posting anything.
        val currentUserId = this.userId ?: return
        val userTask = userRepository.getUser(currentUserId).subscribeOn(schedulerProvider.ioScheduler)
        userTask.subscribeBy(onError = {
            onUserError(it)
        }, onNext = {
            ErrorLogger.log("getUser - onNext - before set userProfile")
            val maskedProfile = ProfileMask.fromUserData(it)
            if (maskedProfile != null) {
                stateRelay.postValue(PersonAction.RedirectToMaskProfile(maskedProfile))
            }
        })
    }

    private fun buildAvailableSlotsState(
        slots: MeetingSlotsState.AvailableSlots,
        slot: Slot?
    ): PersonAction.OpenSlotPicker {
        // Used by acceptSlot and rate; only the preselected slot differs between them.
        return PersonAction.OpenSlotPicker(basicInfo.name, slot, slots.availableSlots.slots, slots.eventId, slots.eventPersonId)
    }

    private fun onMeetingDataLoaded(meetingData: MeetingData, fromHint: Boolean) {
        if (fromHint) {
            postState(state.copy(displayMeetingFeedback = MeetingVisibilityState.Hidden, errorMessage = null))
        }

        updateMeeting(meetingData.id) {
            // Replaces the past meeting whose id matches the returned data with its mapped form,
            // in every past-meetings section that holds it.
            meetingToPastMeetingConverter.map(meetingData)
        }
    }

    private fun onProgramBookmarked(pair: Pair<String, Boolean>) {
        val id = pair.first
        val bookmarked = pair.second

        // Searches every program card for a Program with this id. Ids on no card are ignored,
        // because updateProgram only runs for a match.
        val program = state.cards
            .mapNotNull { (it as? ProgramCardWrapper)?.wrapped?.items }
            .flatten()
            .firstOrNull { it is Program && it.id == id } as Program?
        program?.let { updateProgram(it.copy(isBookmarked = bookmarked)) }
    }

    private fun onExhibitorBookmarkError(throwable: Throwable) {
        Logger.error(throwable, "Error toggling exhibitor update state")
        postState(
            state.copy(errorMessage = exceptionHandler.getErrorMessage(throwable)), throwable
        )
    }

    private fun onErrorWithMessage(error: Throwable, message: String) {
        Logger.error(error, message)
        postState(
            state.copy(errorMessage = exceptionHandler.getErrorMessage(error)), error
        )
    }

    private fun onProfileError(throwable: Throwable) {
        Logger.error(throwable, "Error fetching profile")
        val message = exceptionHandler.getErrorMessage(throwable)
        // The LastSection loading card is dropped, so a failed load shows what was already built,
        // with no spinner card.
        val cards = state.cards.filterNot { it is LastSection }
        ErrorLogger.log("onProfileError - before postState")
        // A fresh state: apart from the cards and the error, every field goes back to its default,
        // and isRefreshing becomes false.
        postState(PersonViewState(cards = cards, isRefreshing = false, errorMessage = message))
    }

    private fun onUserError(throwable: Throwable) {
        Logger.error(throwable, "Error getting self user!")
        val message = exceptionHandler.getErrorMessage(throwable)
        ErrorLogger.log("getUser - onError - before set postState")
        postState(state.copy(errorMessage = message))
    }

    private fun onRequestCardError(throwable: Throwable, contactInfoSection: ConnectionRequestSection) {
        Logger.error(throwable, "Error interacting with the request card!")
        val message = exceptionHandler.getErrorMessage(throwable)
        loadContactRequestSection(contactInfoSection.copy(isLoading = false), message)
    }

    private fun onContactRatingError(throwable: Throwable, card: ContactInfoSection) {
        Logger.error(throwable, "Error updating the contact rating")
        val message = exceptionHandler.getErrorMessage(throwable)
        postState(state.copy(cards = state.cards.map {
            // Restores the card as it was before the optimistic rating change and shows the error.
            if (it is ContactInfoSection) card else it
        }, message = null, errorMessage = message))
    }

    private fun showRatingFeedback(fromHint: Boolean, rating: Float, fromRating: Boolean = false) {
        // Rating from the hint marks the hint RATED; other paths hide it.
        val hintState = if (fromHint) RateHintState.RATED else RateHintState.HIDDEN
        val message = when {
            fromRating -> PeopleStrings.ratingUpdatedMessage
            // For example, 1.0 or above gives the positive message and 0.5 the low one; a rating
            // update with fromRating set always gives ratingUpdatedMessage.
            rating >= 1.0f -> PeopleStrings.ratingPositiveMessage
            else -> PeopleStrings.ratingLowMessage
        }
        // Posted after 300 ms on the main scheduler instead of at once.
        postStateDelayed(
            state.copy(rateHintState = hintState, message = message, errorMessage = null),
            300L,
            schedulerProvider.mainScheduler
        )
    }

    private fun updateProgram(program: Program) {
        val wrappers = state.cards.mapNotNull { it as? ProgramCardWrapper }
        if (wrappers.isEmpty()) {
            return
        }
        // One post for each program card that holds the program; cards are matched by their own
        // id.
        wrappers.forEach { card ->
            if (card.hasProgram(program.id)) {
                val updated = card.withProgram(program)
                postState(state.copy(cards = state.cards.map {
                    if (it is ProgramCardWrapper && it.id == updated.id) updated else it
                }))
            }
        }
    }

    private fun updateExhibitor(exhibitor: Exhibitor) {
        // The first bravano wrapper is the base for the update; exhibitor ids not in it leave
        // the items unchanged.
        val section = state.cards.firstOrNull { it is BravanoSectionWrapper } as BravanoSectionWrapper?
            ?: return
        val items = section.wrapped.items.map {
            if (it is Exhibitor && it.id == exhibitor.id) exhibitor else it
        }
        val updatedSection = BravanoSectionWrapper(section.wrapped.copy(items = items))
        // Every BravanoSectionWrapper card is replaced by the one rebuilt from the first.
        postState(state.copy(cards = state.cards.map {
            if (it is BravanoSectionWrapper) updatedSection else it
        }))
    }

    private fun updateMeeting(meeting: BookedMeeting) {
        val updatedCard = BookedMeetingCardSection(meeting)
        val cards = state.cards.map {
            if (it is BookedMeetingCardSection && it.wrapped.id == meeting.id) updatedCard else it
        }
        // A fresh state keeps only the cards; messages, errors, hint states and the refreshing
        // flag go back to their defaults.
        postState(PersonViewState(cards = cards))
    }

    private fun updateMeeting(meetingId: String, update: (PastMeeting) -> PastMeeting) {
        state.cards.filterIsInstance<PastMeetingsSection>().forEach { section ->
            val oldMeeting = section.meetings.firstOrNull { it.id == meetingId } ?: return@forEach
            val newMeeting = update(oldMeeting)
            val updatedSection = section.copy(meetings = section.meetings.map {
                if (it.id == meetingId) newMeeting else it
            })
            postState(state.copy(cards = state.cards.map {
                if (it is PastMeetingsSection && it.id == section.id) updatedSection else it
            }))
        }
    }

    private fun scheduleContactInfoSync() {
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        // A new one-time request is queued for each failed contact edit, and each waits until a
        // network connection is available.
        val request = OneTimeWorkRequestBuilder<ContactInfoWorker>()
            .setConstraints(constraints)
            .build()
        workManager.enqueue(request)
    }

    private fun onMeetingCancelled() {
        refresh()
    }

    private fun handleMeetingDeclined(meeting: BookedMeeting) {
        if (feedbackSent) {
            onMeetingCancelled()
        } else {
            // With a null request id, startSync only removes this notice card, and acceptRequest
            // ignores it.
            val requestCard = ConnectionRequestSection(null, PeopleStrings.meetingDeclinedMessage, null, null)
            val cards = state.cards.map {
                if (it is BookedMeetingCardSection && it.wrapped.id == meeting.id) requestCard else it
            }
            // Posted like the loading card before it (set at once, it was overwritten by that
            // pending post); like the other full rebuilds it resets every field except cards.
            postState(PersonViewState(cards = cards))
        }
    }

    private fun loadContactRequestSection(newCard: ConnectionRequestSection, message: String? = null) {
        val finalCards = state.cards.map {
            // Matched by id, because the copy being posted differs in isLoading from the card in
            // state.
            if (it is ConnectionRequestSection && it.id == newCard.id) newCard else it
        }
        // Passing no message also clears any earlier error.
        postState(PersonViewState(cards = finalCards, errorMessage = message))
    }

    private fun removeCard(card: PersonCard) {
        // Removes by equality, so the argument must equal the card currently in state, field for
        // field.
        postState(PersonViewState(cards = state.cards.filter { it != card }))
    }

    private fun onDeleteConnectionError(throwable: Throwable) {
        Logger.error(throwable, "Error deleting contact!")
        postState(state.copy(isLoading = false, errorMessage = exceptionHandler.getErrorMessage(throwable)))
    }

    private fun onConnectionDeleted() {
        postState(state.copy(isDeleted = true, isLoading = false))
    }

    private fun onMeetingFeedbackError(throwable: Throwable) {
        Logger.error(throwable, "Error sending meeting feedback!")
        postState(
            state.copy(errorMessage = exceptionHandler.getErrorMessage(throwable))
        )
    }

    private fun onPersonProfile(
        peopleInfo: PersonProfileMapper.PersonProfile?, contact: ContactInfo?
    ) {
        // A null profile emission is skipped, and the state stays as it was.
        if (peopleInfo == null) {
            return
        }

        // Values from the locally saved ContactInfo take priority over the server card. Null
        // fields fall back to the server's tags, note and rating.
        var finalCards = peopleInfo.cards
        val cards = finalCards.firstOrNull { it is ContactInfoSection } as ContactInfoSection?

        if (cards != null) {
            val tags: List<TextTag>? =
                contact?.tags?.map { tag -> TextTag(tag, resources.getColorInt(PeopleColors.tagBackground)) }

            val updatedCard = cards.copy(
                tags = tags ?: cards.tags,
                note = contact?.note ?: cards.note,
                rating = contact?.rating?.toFloat() ?: cards.rating
            )
            val publishStateCards = finalCards.map {
                if (it is ContactInfoSection) updatedCard else it
            }

            finalCards = publishStateCards
        }

        meetingData = peopleInfo.userMeetingData
        connectionId = peopleInfo.connectionId
        // These fields enable connection edits and meeting actions from now on; they are replaced
        // by each later profile emission.
        userId = peopleInfo.userId
        profile = peopleInfo.editableProfile
        ErrorLogger.log("onPersonProfile - before postState")
        postState(
            PersonViewState(
                cards = finalCards,
                isRefreshing = refreshing,
                rateHintState = peopleInfo.hintState,
                displayMeetingFeedback = peopleInfo.displayMeetingFeedbackHint
            )
        )
    }

    private fun onPersonProfileComplete() {
        ErrorLogger.log("onPersonProfileComplete - before postState")
        postState(state.copy(isRefreshing = false))
    }

    private fun findPeopleId(): String? {
        // Only these two key types give an id; any other basicInfo type gives null.
        return when (val contactType = basicInfo) {
            is UserKey -> contactType.userId
            is EventUserKey -> contactType.userId
            else -> null
        }
    }

    private fun buildPersonItems(showLoading: Boolean = true): List<PersonCard> {
        findPeopleId()
        // Connected users get a status button; not-connected and self users get none
        val status = basicInfo.status?.takeIf {
            it !in arrayOf(ConnectionStatus.NOT_CONNECTED, ConnectionStatus.SELF)
        }
        val statusRes: Pair<Int?, Int?> = status?.let { it.iconRes to it.labelRes } ?: (null to null)
        val (statusIcon, statusLabel) = statusRes

        val generalSection = GeneralSection(
            basicInfo.firstName,
            basicInfo.lastName,
            basicInfo.position,
            basicInfo.type,
            basicInfo.company,
            basicInfo.image,
            statusIcon,
            statusLabel,
            basicInfo.status == ConnectionStatus.CONNECTED,
            basicInfo.status == ConnectionStatus.NOT_CONNECTED
        )

        // LastSection is the loading placeholder that onProfileError filters out.
        return listOfNotNull<PersonCard>(generalSection, if (showLoading) LastSection else null)
    }
}
