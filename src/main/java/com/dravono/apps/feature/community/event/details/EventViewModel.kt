/*
 * Loads one event by id or slug and turns the fetched data into a view state with sections,
 * layout, coloring, an optional advertisement, a profile mask and attend and scan flags. When the
 * event has a hashtag, it then fetches tweets and merges them into that state's sections.
 * setEventIdAndSlug stores the identifiers and calls invoke, which runs loadEvent, and it reloads
 * whenever observeEventStatusChanges emits the same id. The base class holds the state, replaced
 * through postState variants, while one-off outcomes go out through stateEvents, exposed as
 * actions. The previous event and tweet subscriptions are disposed before each new request starts.
 */
package com.dravono.apps.feature.community.event.details

import androidx.lifecycle.LiveData
import app.event.model.BadgeScanEligibility
import app.liveevent.SingleEventLiveData
import app.model2.Address
import com.dravono.apps.android.coreapi.EventQuery
import com.dravono.apps.android.coreapi.type.Core_EventViewsLayout
import com.dravono.apps.core.data.db.room.model.event.Event
import app.event.model.EventContext as EventData
import com.dravono.apps.core.data.model.twitter.Tweet
import com.dravono.apps.core.ui.base.ActionCallback
import com.dravono.apps.core.ui.base.BaseEventViewModel
import com.dravono.apps.data.SessionMode
import com.dravono.apps.feature.people.mask.Mask
import com.dravono.apps.feature.people.mask.NoMask
import com.dravono.apps.feature.people.mask.ProfileMask
import com.dravono.apps.tracking.AnalyticsTracker
import io.reactivex.rxjava3.disposables.Disposable
import app.logging.ErrorLogger
import eventitems.Advertisement
import eventitems.EventInfoItem
import eventitems.EventView
import eventitems.ExhibitorAdvertisement
import eventitems.LoadingItem
import eventitems.RedirectAdvertisement
import eventitems.TweetsItem
import bravano.ExhibitorMapper
import app.logging.Logger
import subscriptions.RxSubscriptions
import java.net.URLEncoder

/**
 * Also acts as an ActionCallback, whose invoke reloads the event with the current id and slug.
 */
class EventDetailsViewModel(
    private val analytics: AnalyticsTracker,
    private val eventSectionGenerator: EventDetailsMapper,
    private val exhibitorConverter: ExhibitorMapper,
    private val badgeScanningEvalutor: BadgeScanEligibility,
) : BaseEventViewModel<EventViewState>(),
    ActionCallback {

    /**
     * Held so fetchTweets and loadEvent can cancel a tweet request that is still running before
     * starting another.
     */
    private var tweetsDisposable: Disposable? = null
    private var eventDisposable: Disposable? = null
    /**
     * Last event delivered by a fetch or saved by a timezone toggle; while null,
     * toggleTimezoneDisplay does nothing.
     */
    private var event: Event? = null
    var eventName: String? = null
        private set

    var slug: String? = null
        private set

    val eventIdOrNull: String? get() = eventId

    val eventSlug: String? get() = slug

    private fun updateState(state: EventViewState) = postState(state)

    private fun Disposable.trackDisposable() = addTo()

    private fun <T> SingleEventLiveData<T>.sendEvent(event: T) = postValue(event)

    /**
     * Set by onEventFetched and cleared at the start of every load, so fetchTweets cannot reuse
     * the previous event's tag.
     */
    private var twitterHashtag: String? = null
    private var refreshEnabled: Boolean = false

    /**
     * Kept across loads so the loading placeholder uses the last event's layout; LIST until an
     * event says GRID.
     */
    private var layout = DisplayMode.LIST

    /**
     * SingleEventLiveData carries one-off outcomes (Empty, Loading, Error) apart from the
     * persistent view state.
     */
    private val stateEvents: SingleEventLiveData<EventListState> = SingleEventLiveData()
    val actions: LiveData<EventListState> = stateEvents

    /**
     * Posts an empty state at once so observers have a state before any event is requested.
     */
    init {
        postStateImmediately(
            EventViewState(
                eventName = null,
                sections = emptyList(),
                displayMode = layout
            )
        )
    }

    /**
     * Returns NoMask when the event has no person or hasPendingChanges is false; a null
     * hasPendingChanges still builds a ProfileMask from the person's fields.
     */
    private fun buildMask(data: EventQuery.Data): Mask {
        val eventPerson = data.core_event.eventPerson?.fragments?.eventPerson ?: return NoMask
        if (eventPerson.hasPendingChanges == false) {
            return NoMask
        }
        val address = eventPerson.address?.fragments?.address?.let { Address.fromAddressFragment(it) }
        return ProfileMask(
            imageUrl = eventPerson.photoUrl,
            firstName = eventPerson.firstName,
            lastName = eventPerson.lastName,
            jobTitle = eventPerson.jobTitle,
            organization = eventPerson.organization,
            bio = eventPerson.biography,
            landline = eventPerson.landlinePhone?.formattedNumber,
            mobile = eventPerson.mobilePhone?.formattedNumber,
            address = address,
            website = eventPerson.websiteUrl,
            email = eventPerson.email
        )
    }

    private fun onEventFetchCompleted() {
        Logger.info("Successfully fetched event.")
    }

    private fun onEventFetchError(e: Throwable) {
        Logger.error(e, "Error fetching an event!")
        val errorMessage = exceptionHandler.getErrorMessage(e)
        // A NOT_ALLOWED error code sends a one-off Empty action and leaves the state as it is; any
        // other error is shown through errorMessage.
        if (exceptionHandler.getErrorCode(e) == "NOT_ALLOWED") {
            stateEvents.sendEvent(EventListState.Empty)
        } else {
            updateState(
                state.copy(errorMessage = errorMessage)
            )
        }
    }

    private fun onEventFetched(context: EventData) {
        event = context.event
        val data = context.data
        val coreEvent = data.core_event
        layout =
            if (coreEvent.contents.viewsLayout == Core_EventViewsLayout.GRID) DisplayMode.GRID else DisplayMode.LIST
        twitterHashtag = coreEvent.twitterHashtag
        eventName = coreEvent.title
        // Must run before buildAdvertisement, whose exhibitor branch calls requireEventId() for
        // the id this line stores.
        updateEventId(coreEvent.id)
        slug = coreEvent.slug
        val advertisement = buildAdvertisement(data)
        val mask = buildMask(data)
        val isAttending = coreEvent.userStatus?.isAttending ?: false
        val eventPerson = coreEvent.eventPerson
        val isBadgeScanAllowed = eventPerson?.isScanningBadgesAllowed ?: false
        // The mapper returns the sections together with their coloring as a pair.
        val (sections, coloring) = eventSectionGenerator.mapEventDetails(context)
        val newState = EventViewState(
            eventName = coreEvent.title,
            sections = sections,
            displayMode = layout,
            coloring = coloring,
            advertisement = advertisement,
            mask = mask,
            isScanEnabled = badgeScanningEvalutor.canScanBadges(context),
            isAttending = isAttending
        )
        updateState(newState)
        // Only a non-empty hashtag triggers a fetch, and only after the new sections are posted,
        // so applyTweets maps over them.
        if (twitterHashtag.isNullOrEmpty().not()) {
            fetchTweets()
        }
    }

    /**
     * Updates the stored event even when no EventInfoItem exists; otherwise each EventInfoItem is
     * replaced by a copy of the first one carrying the new event, and the error and advertisement
     * are cleared.
     */
    private fun applyTimezoneChange(event: Event) {
        this.event = event
        val eventInfoItem = state.sections.filterIsInstance<EventInfoItem>().firstOrNull() ?: return
        val eventWithTimezone = eventInfoItem.copy(event = event)
        val newSections = state.sections.map {
            if (it is EventInfoItem) eventWithTimezone
            else it
        }
        val newState =
            this.state.copy(sections = newSections, errorMessage = null, advertisement = null)
        updateState(newState)
    }

    private fun onTimezoneChangeError(e: Throwable) {
        Logger.error(e, "Error updating timezone setting for the event!")
        val errorMessage = exceptionHandler.getErrorMessage(e)
        updateState(
            state.copy(errorMessage = errorMessage)
        )
    }

    /**
     * Replaces only the TweetsItem whose tag matches with a TweetsItem(tag, false, true, empty
     * list); if none matches, the sections are unchanged.
     */
    private fun handleTweetsError(e: Throwable, hashTag: String) {
        Logger.error(e, "Error fetching tweets")
        val tweetsItem = TweetsItem(hashTag, false, true, emptyList())
        val newSections = state.sections.map { if (it is TweetsItem && it.tag == hashTag) tweetsItem else it }
        postStateImmediately(
            state.copy(sections = newSections, isLoading = false)
        )
    }

    /**
     * Fills the matching TweetsItem with the tweets. For null or empty tweets the replacement is
     * built with an empty list and then removed, so tag "#x" with null tweets leaves no item for
     * that tag.
     */
    private fun applyTweets(hashTag: String, tweets: List<Tweet>?) {
        val tweetsItem = TweetsItem(hashTag, false, false, tweets.orEmpty())
        val newSections = state.sections.map { if (it is TweetsItem && it.tag == hashTag) tweetsItem else it }.toMutableList()
        if (tweets.isNullOrEmpty()) {
            newSections.remove(tweetsItem)
        }
        postStateImmediately(
            state.copy(sections = newSections, isLoading = false)
        )
    }

    /**
     * Returns null or an advertisement to display. An advertisement won't be displayed if the
     * an event is already bookmarked.
     */
    private fun buildAdvertisement(data: EventQuery.Data): Advertisement? {
        // Skips the advertisement when isEventFetched reports the event id.
        val alreadyBookmarked = eventsRepository.isEventFetched(data.core_event.id)
        if (alreadyBookmarked) return null

        // Only the first advertisement is considered; a redirect ad wins, then an exhibitor ad,
        // and any other kind yields null.
        val advertisement = data.core_event.advertisements?.firstOrNull()
            ?: return null
        return advertisement.asCore_RedirectUrlAdvertisement?.let { ad ->
            RedirectAdvertisement(
                id = ad.id,
                imageUrl = ad.imageUrl,
                redirectUrl = ad.redirectUrl
            )
        } ?: advertisement.asCore_ExhibitorAdvertisement?.let { ad ->
            val exhibitor = ad.exhibitor.fragments.basicExhibitorInfo
            ExhibitorAdvertisement(
                id = ad.id,
                exhibitor = exhibitorConverter.toExhibitor(exhibitor, requireEventId()),
                imageUrl = ad.imageUrl
            )
        }
    }

    /**
     * Cancels both running subscriptions first, so results from an earlier id or slug stop
     * arriving once the new load starts.
     */
    private fun loadEvent(eventId: String?, slug: String?) {
        tweetsDisposable?.dispose()
        eventDisposable?.dispose()
        twitterHashtag = null
        // With neither identifier there is nothing to query, so an empty state is posted and no
        // request is made.
        if (eventId == null && slug == null) {
            ErrorLogger.log("Unexpected error: view model received null for both event id and event slug!!")
            updateState(EventViewState(eventName = null, sections = emptyList()))
            return
        }
        // The loading state is posted with a short delay.
        val newState = EventViewState(
            eventName = null,
            sections = listOf(LoadingItem),
            displayMode = layout,
            isLoading = true
        )
        // The loading placeholder is posted after 150 ms on the computation scheduler.
        postStateDelayed(newState, 150L, scheduler = schedulerProvider.computationScheduler)
        val eventSingle = eventsRepository.getEventWithAttendees(eventId, slug)
            .subscribeOn(schedulerProvider.ioScheduler)
        eventDisposable = RxSubscriptions.subscribeBy(
            observable = eventSingle,
            onError = this::onEventFetchError,
            onComplete = this::onEventFetchCompleted,
            onNext = this::onEventFetched
        ).trackDisposable()
        // Also registered with the base class's disposables besides trackDisposable.
        addDisposable(eventDisposable!!)
    }

    fun fetchTweets() {
        tweetsDisposable?.dispose()
        val tag = twitterHashtag
        if (tag == null) {
            Logger.warning("Can't fetch twitter info: either event or its twitter tag is null!")
            return
        }
        // The tag is URL-encoded with UTF-8 before the repository call, which also receives the
        // value 3.
        val encodedTag = URLEncoder.encode(tag, "utf-8")
        val tweetsSingle = eventsRepository.tweetHashtag(encodedTag, 3)
            .subscribeOn(schedulerProvider.ioScheduler)
            .observeOn(schedulerProvider.mainScheduler)
        // Results are observed on the main scheduler; errors and results both go to handlers keyed
        // by the captured tag, not the field, which a later load may clear.
        tweetsDisposable = RxSubscriptions.subscribeByNext(
            observable = tweetsSingle,
            onError = { handleTweetsError(it, tag) },
            onNext = { applyTweets(tag, it.tweets) }
        ).trackDisposable()
    }

    /**
     * Selects the event in the repository, stores the id and slug, loads at once, then reloads
     * each time the status stream emits this same id.
     */
    fun setEventIdAndSlug(eventId: String?, slug: String?) {
        eventsRepository.setSelectedEvent(eventId)
        updateEventId(eventId)
        this.slug = slug
        invoke()
        RxSubscriptions.subscribeBy(
            eventsRepository.observeEventStatusChanges(),
            onError = { Logger.warning("Error observing refresh event!") },
            onNext = {
                if (it == eventId) {
                    invoke()
                }
            }
        ).trackDisposable()
    }

    /**
     * Guest mode sends a one-off Loading action; every other session mode sends Error.
     */
    fun updateGuestModeState() {
        if (sessionMode == SessionMode.GUEST_MODE) {
            stateEvents.sendEvent(EventListState.Loading)
        } else {
            stateEvents.sendEvent(EventListState.Error)
        }
    }

    /**
     * Keeps the repository's selected event in step with the base class.
     */
    override fun selectEventId(eventId: String?) {
        super.selectEventId(eventId)
        eventsRepository.setSelectedEvent(eventId)
    }

    /**
     * Tracks the view only when an event id is known; otherwise it only logs a warning with the
     * view.
     */
    fun logViewEvent(eventView: EventView) {
        val eventId = this.eventIdOrNull
        if (eventId != null) {
            analytics.trackEventViewShow(eventId, eventView.id)
        } else {
            Logger.warning("Can't log event, eventId == null!\n\t$eventView")
        }
    }

    fun isEventBookmarked(eventId: String): Boolean {
        return eventsRepository.addFetchedEvent(eventId)
    }

    /**
     * Flips toggledTimezoneDisplay on a copy, saves it on the io scheduler, and applies it to the
     * sections only after the save completes.
     */
    fun toggleTimezoneDisplay() {
        val event = event ?: return
        val updatedEvent =
            event.copy(toggledTimezoneDisplay = event.toggledTimezoneDisplay.not())
        val saveSingle = eventsRepository.saveEventToDatabase(updatedEvent)
            .subscribeOn(schedulerProvider.ioScheduler)
        RxSubscriptions.subscribeByComplete(
            saveSingle,
            onError = this::onTimezoneChangeError,
            onComplete = { applyTimezoneChange(updatedEvent) }
        ).trackDisposable()
    }

    override fun invoke() {
        loadEvent(eventIdOrNull, slug)
    }

    /**
     * Returns refreshEnabled, which starts false.
     */
    override fun isStateCheckEnabled(): Boolean {
        return this.refreshEnabled
    }

    companion object
}
