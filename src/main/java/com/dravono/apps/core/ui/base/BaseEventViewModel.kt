/*
 * A base ViewModel for event screens that holds session mode, the selected event id and the latest
 * screen state, and routes errors and navigation to LiveData outputs. initialize must run first:
 * it sets the repository, error mapper and schedulers, subscribes to session-mode changes, then
 * calls observeStates and onCreated. States are posted through postState, postStateImmediately or
 * postStateDelayed. Each of these cancels any pending delayed state, and postState and
 * postStateImmediately skip a state equal to the last one. Subscriptions live in disposables until
 * onCleared, or in stopDisposables until onStop.
 */
package com.dravono.apps.core.ui.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.jakewharton.rxrelay3.PublishRelay
import com.dravono.apps.core.data.EventRepository2 as EventsRepository
import com.dravono.apps.core.data.db.room.model.event.Event
import com.dravono.apps.data.SessionManager
import com.dravono.apps.data.SessionMode
import app.common2.ErrorMessageMapper
import core.exception.AppException
import core.exception.NotEventMemberException
import core.exception.WrappedException
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.exceptions.CompositeException
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.util.concurrent.TimeUnit
import app.imagepicker.StrictLiveData
import app.liveevent.SingleEventLiveData
import app.logging.Logger
import scheduler.SchedulerProvider

/**
 * T is the screen state type; the Any bound keeps it non-null, so state comparisons never meet a
 * null.
 */
abstract class BaseEventViewModel<T : Any> : ViewModel() {

    /**
     * Set only by initialize; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var eventsRepository: EventsRepository
        private set

    lateinit var schedulerProvider: SchedulerProvider

    lateinit var exceptionHandler: ErrorMessageMapper
        private set

    /**
     * Holds the last state that postState or postStateImmediately accepted; use hasState before
     * reading it.
     */
    lateinit var state: T

    lateinit var sessionMode: SessionMode
        private set

    /**
     * Changed only through updateEventId, which also triggers selectEventId.
     */
    var eventId: String? = null
        private set

    // Observe the ID of the currently selected event
    private val eventIdObservationEnabled: Boolean = false

    // Throttle window, in milliseconds, applied to the states coming through [throttleStateRelay].
    protected open val throttleDelayMillis: Long = 250

    // Whether a new state equal to the current one is ignored instead of posted.
    private val stateCheckEnabled = true

    /**
     * Hook that joinPublicEvent, joinEventAsAdmin and loadEventData call with true on subscribe
     * and false in doFinally.
     */
    open fun setLoading(isLoading: Boolean) {}

    /**
     * Receives WrappedException from handleThrowable and NotEventMemberException from
     * loadEventData, with or without its event.
     */
    val eventStateSubject = StrictLiveData<AppException>()

    private val navigationEventsSubject = SingleEventLiveData<NavigationPage>()

    /**
     * Exposed as plain LiveData so only this class can push navigation pages.
     */
    val navigationEvents: LiveData<NavigationPage> = navigationEventsSubject

    val stateSubject = StrictLiveData<T>()

    /**
     * Timer of postStateDelayed; every post disposes it, so a newer state cancels a delayed one.
     */
    private var pendingStateDisposable: Disposable? = null
    private var throttleDisposable: Disposable? = null
    private var sessionModeDisposable: Disposable? = null

    private val disposables = CompositeDisposable()
    /**
     * Cleared on each onStop, unlike disposables, which are cleared only in onCleared.
     */
    private val stopDisposables = CompositeDisposable()

    private val throttleStateRelay: PublishRelay<T> = PublishRelay.create()

    /**
     * Looked up in the repository cache on every read; null when eventId is null, otherwise
     * whatever the cache returns.
     */
    val currentEvent: Event?
        get() = eventId?.let { eventsRepository.getEventFromCache(it) }

    /**
     * Throws IllegalStateException through error when no id has been set.
     */
    fun requireEventId(): String = eventId ?: error("Field eventId has not been initialized!")

    fun initialize(
        sessionManager: SessionManager,
        eventsRepository: EventsRepository,
        exceptionHandler: ErrorMessageMapper,
        schedulerProvider: SchedulerProvider
    ) {
        this.eventsRepository = eventsRepository
        this.exceptionHandler = exceptionHandler
        this.schedulerProvider = schedulerProvider
        // Snapshot taken before subscribing so the first emission is compared against the current
        // mode.
        sessionMode = sessionManager.sessionMode
        // Disposing the old subscription keeps a second initialize call from leaving two session
        // listeners.
        sessionModeDisposable?.dispose()
        sessionModeDisposable = sessionManager.sessionModeObservable
            .subscribeBy(
                onError = { Logger.error(it, "Error subscribing for session mode") },
                onNext = {
                    if (sessionMode != it) {
                        // onSessionModeChanged is what stores the new mode; an override that skips
                        // super leaves sessionMode stale, and later emissions compare against the
                        // old value.
                        onSessionModeChanged(sessionMode, it)
                    }
                }
            )
        // Runs after the fields are set because observeStates reads eventsRepository and
        // throttleDelayMillis.
        observeStates()
        onCreated()
    }

    // Called once the view model is initialized (its repositories and schedulers are set).
    open fun onCreated() {}

    /**
     * The field is set before selectEventId runs, so currentEvent already resolves the new id
     * there.
     */
    protected fun updateEventId(id: String?) {
        eventId = id
        selectEventId(id)
    }

    /**
     * Returns false unless overridden, so observeStates skips the selected-id subscription by
     * default.
     */
    open fun isEventIdObservationEnabled(): Boolean {
        return eventIdObservationEnabled
    }

    protected open fun isStateCheckEnabled(): Boolean {
        return stateCheckEnabled
    }

    fun hasState(): Boolean = ::state.isInitialized

    fun isEventAttending(): Boolean {
        return currentEvent?.isAttending ?: false
    }

    fun isLoggedIn(): Boolean {
        return sessionMode == SessionMode.LOGGED_IN
    }

    /**
     * Returns true when the error was consumed; postState then drops the state it came with.
     */
    protected fun handleThrowable(throwable: Throwable): Boolean {
        return when (throwable) {
            is WrappedException -> {
                eventStateSubject.postValue(throwable)
                true
            }
            is NotEventMemberException -> {
                loadEventData(throwable)
                true
            }
            else -> false
        }
    }

    protected open fun selectEventId(eventId: String?) {
        // A null id only clears eventId and triggers no refresh.
        eventId ?: return
        eventsRepository.refreshEvent(eventId)
    }

    open fun onStart() {}

    open fun observeStates() {
        // When enabled, every selected-id emission goes through updateEventId and refreshes that
        // event.
        if (isEventIdObservationEnabled()) {
            eventsRepository
                .observeSelectedEventId()
                .subscribeBy(
                    onError = { Logger.error(it, "Error subscribing for currently selected event id") },
                    onNext = { updateEventId(it.orNull()) }
                )
                .addTo()
        }

        // throttleFirst passes the first state, then drops others for 250 ms by default; states at
        // 0, 100 and 300 ms post the first and third.
        throttleDisposable = throttleStateRelay
            .throttleFirst(throttleDelayMillis, TimeUnit.MILLISECONDS)
            .subscribeBy(
                onError = { Logger.error(it, "Error subscribing for session mode") },
                onNext = { postState(it) }
            )
    }

    open fun onSessionModeChanged(previous: SessionMode, current: SessionMode) {
        this.sessionMode = current
        // Only a move from any other mode into LOGGED_IN calls onLoggedIn; leaving LOGGED_IN just
        // records the mode.
        if (previous != SessionMode.LOGGED_IN && current == SessionMode.LOGGED_IN) {
            onLoggedIn()
        }
    }

    /**
     * Navigates and returns true only when a cached event exists and is not attended; with no
     * cached event it returns false.
     */
    protected fun navigateIfNotAttending(): Boolean =
        currentEvent
            ?.takeIf { !it.isAttending }
            ?.let { event ->
                navigationEventsSubject.setValue(NavigationPage.ShowEventRegistrationPage(event))
                true
            } ?: false

    /**
     * Checked first by checkAccessRequirements, whose || skips the attending check once the login
     * page is shown.
     */
    protected fun navigateIfNotLoggedIn(): Boolean {
        if (sessionMode == SessionMode.LOGGED_IN) return false
        // eventId may be null here; it is passed as is.
        navigationEventsSubject.setValue(NavigationPage.ShowLoginPage(eventId))
        return true
    }

    /**
     * Ensures event access requirements are met, and triggers actions if not.
     *
     * @return `true` if any action was triggered, `false` otherwise.
     */
    protected fun checkAccessRequirements(): Boolean =
        navigateIfNotLoggedIn() || navigateIfNotAttending()

    /**
     * Added to disposables so onCleared cancels it; the returned Disposable lets a caller cancel
     * earlier.
     */
    protected fun scheduleDelayedAction(delayInMillis: Long, scheduler: Scheduler, action: () -> Unit): Disposable =
        Completable.complete()
            .delay(delayInMillis, TimeUnit.MILLISECONDS, scheduler).subscribeOn(scheduler)
            .subscribeBy(
                onError = { Logger.error(it, "Error when posting a delayed action") },
                onComplete = { action() }
            )
            .addTo()

    /**
     * Sets the state and triggers its emitting to the corresponding LiveData.
     * @return `true` if the state is successfully set, `false` otherwise.
     */
    protected open fun postState(state: T, throwable: Throwable? = null): Boolean {
        // A handled throwable stops here before the pending state or the current one is touched;
        // an unhandled one is ignored and the state is still posted.
        throwable?.let { if (handleThrowable(it)) return false }
        pendingStateDisposable?.dispose()

        // The hasValue check comes before reading this.state, and equality uses T's equals.
        if (isStateCheckEnabled() && stateSubject.hasValue() && this.state == state) return false
        // postValue delivers later, but the state field is updated right away, so a second equal
        // call is already skipped.
        stateSubject.postValue(state)
        this.state = state
        return true
    }

    /**
     * Same as [postState] except that the state value is posted (with delay) **ONLY IF**
     * subsequently no state value was posted.
     */
    protected fun postStateDelayed(state: T, delayInMillis: Long, scheduler: Scheduler) {
        pendingStateDisposable?.dispose()
        // Zero means post now; for example, postStateDelayed(A, 500) followed by postState(B) at
        // 200 ms drops A, since B disposes its timer.
        if (delayInMillis == 0L) {
            postState(state)
        } else {
            pendingStateDisposable = Completable.complete()
                .delay(delayInMillis, TimeUnit.MILLISECONDS, scheduler)
                .subscribeBy(onComplete = { postState(state) })
        }
    }

    // Subclasses implementing ActionCallback get it invoked once the user logs in.
    open fun onLoggedIn() {
        (this as? ActionCallback)?.invoke()
    }

    // Loads again: subclasses implementing ActionCallback get it invoked, once a first state is
    // there for them to copy.
    open fun refresh() {
        // Skipped until a first state exists.
        if (this::state.isInitialized) (this as? ActionCallback)?.invoke()
    }

    fun joinPublicEvent(eventId: String) {
        // On success, the repository is told of the status change before any ActionCallback runs
        // on the io scheduler.
        eventsRepository
            .joinPublicEvent(eventId)
            .observeOn(schedulerProvider.io())
            .doOnSubscribe { setLoading(true) }
            .doFinally { setLoading(false) }
            .subscribeBy(
                onError = { Logger.error(it, "Error registering for the public event ") },
                onSuccess = {
                    Logger.debug("Registered for the event: $eventId")
                    eventsRepository.notifyEventStatusChange(eventId)
                    (this as? ActionCallback)?.invoke()
                }
            )
            .addTo()
    }

    /**
     * Same flow as joinPublicEvent, using the admin join call of the repository.
     */
    fun joinEventAsAdmin(eventId: String) {
        eventsRepository
            .joinPublicEventAsAdmin(eventId)
            .observeOn(schedulerProvider.io())
            .doOnSubscribe { setLoading(true) }
            .doFinally { setLoading(false) }
            .subscribeBy(
                onError = { Logger.error(it, "Error registering for the public event as an admin") },
                onSuccess = {
                    Logger.debug("Registered for the event as the admin: $eventId")
                    eventsRepository.notifyEventStatusChange(eventId)
                    (this as? ActionCallback)?.invoke()
                }
            )
            .addTo()
    }

    /**
     * Same as [postState] except that the state is set synchronously instead of being posted.
     */
    protected fun postStateImmediately(state: T) {
        pendingStateDisposable?.dispose()
        // Same equality rule as postState, but setValue delivers synchronously.
        if (isStateCheckEnabled() && stateSubject.hasValue() && this.state == state) return
        stateSubject.setValue(state)
        this.state = state
    }

    protected fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    protected fun clearDisposables() {
        try {
            // clear can throw CompositeException when several disposals fail; it is logged so
            // onCleared still runs its remaining steps.
            disposables.clear()
        } catch (exception: CompositeException) {
            Logger.error(exception, "Error clearing the disposables!")
        }
    }

    protected fun Disposable.addTo(): Disposable = apply { disposables.add(this) }

    // Called by the fragment on its stop; what keepUntilStop holds is disposed then.
    open fun onStop() {
        // clear keeps the composite usable, so keepUntilStop works again after the next start.
        stopDisposables.clear()
    }

    protected fun Disposable.keepUntilStop(): Disposable = apply { stopDisposables.add(this) }

    override fun onCleared() {
        super.onCleared()
        clearDisposables()
        // dispose, not clear: anything added to it later with keepUntilStop is disposed at once.
        stopDisposables.dispose()
        pendingStateDisposable?.dispose()
        sessionModeDisposable?.dispose()
        throttleDisposable?.dispose()
        // Nulled so the references are not kept after clearing.
        pendingStateDisposable = null
        throttleDisposable = null
        sessionModeDisposable = null
    }

    private fun loadEventData(exception: NotEventMemberException) {
        // An exception that already carries its event is posted directly; otherwise the first
        // emission of getEvent is fetched.
        if (exception.event != null) {
            eventStateSubject.postValue(exception)
        } else {
            eventsRepository
                .getEvent(exception.eventId)
                .observeOn(schedulerProvider.io())
                .firstOrError()
                .doOnSubscribe { setLoading(true) }
                .doFinally { setLoading(false) }
                .subscribeBy(
                    onError = {
                        Logger.error(it, "Error getting event's data")
                        eventStateSubject.postValue(exception)
                    },
                    onSuccess = {
                        eventStateSubject.postValue(exception.withEvent(it))
                    }
                )
        }
    }
}
