/*
 * Runs an exhibitor details screen: it keeps the screen's list of section cards in the base
 * class's state, loads that list from eventsRepository, and keeps bookmarks and meetings in step
 * with it. `initialize` must come first, because it sets the lateinit `exhibitorId` that almost
 * every other method reads. It also posts the preview card and subscribes to the product,
 * exhibitor and program bookmark streams. `invoke` clears all subscriptions and resubscribes,
 * shows a loading card and fetches the details, which `handleExhibitorData` turns into a new card
 * list. Each change rebuilds the cards by copy-and-replace, while one-off navigation requests go
 * out through `events`.
 */
package com.dravono.apps.feature.bravano.details

import app.agenda.ui.BookmarkToggleUseCase
import app.agenda.ui.Program
import androidx.lifecycle.LiveData
import appstate.AppStateManager
import app.meeting.booking.BookedMeeting
import app.meeting.booking.MeetingActions
import app.callback.PrimaryStringListener
import com.dravono.apps.android.coreapi.ExhibitorQuery
import com.dravono.apps.core.data.model.event.ExhibitorBookmarked
import com.dravono.apps.core.ui.adapter.product.recycler.Product
import com.dravono.apps.core.ui.base.ActionCallback
import com.dravono.apps.core.ui.base.BaseEventViewModel
import com.dravono.apps.feature.bravano.details.model.InfoSection
import com.dravono.apps.feature.myvisits.meet.Slot
import com.dravono.apps.tracking.AnalyticsTracker
import app.exhibitor.convert.ExhibitorSectionsGenerator
import app.exhibitor.convert.MeetingSlotConverter
import extensions.replaceAt
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.net.UnknownHostException
import app.liveevent.SingleEventLiveData
import app.logging.Logger
import app.presentation.ExhibitorBookmarkToggle
import app.presentation.ProductBookmarkToggle
import ui.sections.DetailsSection
import ui.sections.Exhibitor
import ui.sections.LinkedBravanoWrapper as LinkedExhibitorsSection
import ui.sections.LoadingSection
import ui.sections.PendingMeetingSection
import ui.sections.ProductsSectionWrapper as ProductsSection
import ui.sections.ProgramCardSection

/**
 * Two AnalyticsTracker instances are injected: `analytics` sends only the exhibitor view event,
 * and `dravonoAnalytics` sends the information open and close events.
 */
class ExhibitorDetailsViewModel(
  private val bookmarkProductUseCase: ProductBookmarkToggle,
  private val bookmarkProgramUseCase: BookmarkToggleUseCase,
  private val bookedMeetingUseCase: MeetingActions,
  private val appStateManager: AppStateManager,
  private val analytics: AnalyticsTracker,
  private val bookmarkExhibitorUseCase: ExhibitorBookmarkToggle,
  private val sectionGenerator: ExhibitorSectionsGenerator,
  private val dravonoAnalytics: AnalyticsTracker,
  private val watchExhibitorRtmRepository: PrimaryStringListener,
  private val meetingSlotConverter: MeetingSlotConverter
) : BaseEventViewModel<ExhibitorDetailsState>(), ActionCallback {

  /**
   * Carries one-off requests (meeting request, open contact), separate from the screen state held
   * by the base class.
   */
  private val mutableState = SingleEventLiveData<ExhibitorDetailsEvent>()
  val events: LiveData<ExhibitorDetailsEvent> = mutableState

  private var refreshAllowed = false

  /**
   * Assigned once in `initialize`; reading it before then throws
   * UninitializedPropertyAccessException.
   */
  lateinit var exhibitorId: String
    private set

  /**
   * Set by `scheduleViewTracking` and cleared as soon as the view event is sent, so each schedule
   * call yields at most one tracked view.
   */
  private var viewTrackingPending = false
  /**
   * Rebuilt on every details load; `selectSlot` looks ids up here, and meeting requests pass the
   * whole list along.
   */
  private var slots: List<Slot> = emptyList()
  private var exhibitorName: String? = null

  /**
   * Compares exact runtime classes, so a subclass of an excluded class is kept; passing
   * LoadingSection::class.java drops only the loading placeholder.
   */
  private fun getSectionsExcluding(vararg classes: Class<*>) =
    state.exhibitor.cards.asSequence().filter { it::class.java !in classes }
      .toList()

  private fun getSections() = state.exhibitor.cards

  private fun handleBookmarkProductError(e: Throwable) {
    Logger.logError(e, "Error bookmarking the product")
    val errorMsg = exceptionHandler.getErrorMessage(e)
    postState(state.copy(error = errorMsg), e)
  }

  private fun onBookmarkToggle(bookmarked: Boolean) {
    Logger.logDebug("Changed update state to $bookmarked for exhibitor id: $exhibitorId")
    setSectionBookmarked(bookmarked = bookmarked)
  }

  private fun handleToggleUpdateError(e: Throwable) {
    Logger.logError(e, "Error toggling update for exhibitor user id: $exhibitorId")
    val errorMsg = exceptionHandler.getErrorMessage(e)
    // `toggleExhibitorBookmark` has already flipped the card, so flipping the current value undoes
    // it: a card that was false, shown true optimistically, goes back to false with the error.
    // With no InfoSection the fallback is moot, since `setSectionBookmarked` then posts nothing.
    val bookmarked = getSections().filterIsInstance<InfoSection>().firstOrNull()?.isBookmarked ?: true
    setSectionBookmarked(!bookmarked, errorMsg)
  }

  private fun handleError(e: Throwable) {
    Logger.logException(e)
    val errorMessage = exceptionHandler.getErrorMessage(e)
    postStateImmediately(state.copy(error = errorMessage))
  }

  /**
   * Replaces the whole state, including the preview card and the loading placeholder, with the
   * generated cards. The pending view is tracked first, because `eventId` is known by the time
   * data arrives.
   */
  private fun handleExhibitorData(data: ExhibitorQuery.Data) {
    trackExhibitorView()

    exhibitorName = data.exhibitor?.fragments?.exhibitorData?.name
    slots = meetingSlotConverter.buildMeetingSlots(data)
    // Null sections from the generator are dropped, so a missing block simply leaves no card.
    val cards = sectionGenerator.buildExhibitorSections(data = data).filterNotNull()
    val exhibitor = Exhibitor(
      id = exhibitorId,
      eventId = eventId,
      name = exhibitorName,
      cards = cards
    )
    postState(ExhibitorDetailsState(exhibitor))
  }

  private fun handleExhibitorBookmarkError(e: Throwable) {
    Logger.logError(e, "Error bookmarking exhibitor")
    val errorMessage = exceptionHandler.getErrorMessage(e)
    postState(state.copy(error = errorMessage), e)
  }

  /**
   * Only the first match across all linked sections builds the replacement; `updateExhibitor` then
   * swaps every entry with that id in every linked section.
   */
  private fun handleExhibitorBookmarked(bookmarked: ExhibitorBookmarked) {
    getSections()
      .filterIsInstance<LinkedExhibitorsSection>()
      .flatMap { it.wrapped.bravano }
      .find { it is bravano.Exhibitor && it.id == bookmarked.exhibitorId }
      ?.let { updateExhibitor((it as bravano.Exhibitor).copy(isBookmarked = bookmarked.isBookmarked)) }
  }

  private fun handleExhibitorError(e: Throwable) {
    Logger.logError(e, "Error fetching exhibitor data!")
    val errorMsg = exceptionHandler.getErrorMessage(e)
    // On failure the cards already shown, such as the preview, stay visible without the loading
    // placeholder, and loading ends with the error message.
    val newExhibitor = state.exhibitor.copy(cards = getSectionsExcluding(LoadingSection::class.java))
    postState(ExhibitorDetailsState(newExhibitor, isLoading = false, error = errorMsg))
  }

  private fun handleMeetingCancelError(e: Throwable) {
    Logger.logError(e, "Error cancelling meeting!")
    val errorMessage = exceptionHandler.getErrorMessage(e)
    postState(state.copy(error = errorMessage))
  }

  private fun removeCancelledMeeting(meetingId: String) {
    Logger.logDebug("Cancelled meeting, id=$meetingId")

    // Removes every pending meeting card whose meeting id matches and keeps all other cards in
    // order.
    val newSections = getSections()
      .filterNot { it is PendingMeetingSection && it.meeting.id == meetingId }

    val newExhibitor = state.exhibitor.copy(cards = newSections)
    postStateImmediately(ExhibitorDetailsState(newExhibitor))
    // Reloads the page; `invoke` disposes every running subscription, including requests still in
    // flight, before fetching again.
    invoke()
  }

  private fun handleProductBookmarkChanged(pair: Pair<String, Boolean>) {
    // The pair is (productId, isBookmarked) as emitted by the product bookmark stream.
    val (productId, isBookmarked) = pair
    // Update product state
    getSections()
      .filterIsInstance<ProductsSection>()
      .flatMap { it.wrapped.products }
      .find { it.id == productId }
      ?.let { updateProduct(it.copy(isBookmarked = isBookmarked)) }
  }

  private fun handleAttendSessionError(e: Throwable) {
    Logger.logError(e, "Error attending session!")
    val errorMessage = exceptionHandler.getErrorMessage(e)
    postState(state.copy(error = errorMessage), e)
  }


  private fun handleProgramBookmarked(pair: Pair<String, Boolean>) {
    val (programId, isBookmarked) = pair
    // Programs are searched across the items of all ProgramCardSections; the first one with the id
    // is copied with the new flag.
    getSections()
      .mapNotNull { (it as? ProgramCardSection)?.wrapped?.items }
      .flatten()
      .find { it is Program && it.id == programId }
      ?.let { updateProgram((it as Program).copy(isBookmarked = isBookmarked)) }
  }

  /**
   * Each ProgramCardSection is rebuilt with the program swapped in, and its wrapped id becomes the
   * hash of the new item list as a string. Example: items [A(false), B] with A(true) become
   * [A(true), B], with id = that list's hashCode().toString(), so a bookmark change also changes
   * the section id.
   */
  private fun updateProgram(program: Program) {
    var cards = getSections()

    getSections()
      .filterIsInstance<ProgramCardSection>()
      .map { section ->
        section.copy(
          wrapped = section.wrapped.copy(
            items = section.wrapped.items.map { if (it is Program && it.id == program.id) program else it }
          )
        ).let { card ->
          card.copy(
            wrapped = card.wrapped.copy(
              id = card.wrapped.items.hashCode().toString()
            )
          )
        }
      }.forEach {
        // A section in cards is swapped only when its items, with the program replaced, equal the
        // rebuilt card's items.
        cards = cards.map { section ->
          if (section is ProgramCardSection && section.wrapped.items.map { item -> if (item is Program && item.id == program.id) program else item } == it.wrapped.items) it else section
        }
      }

    // `state.copy` keeps any existing error here, unlike `updateExhibitor` and `updateProduct`,
    // which clear it.
    postState(
      state.copy(
        exhibitor = state.exhibitor.copy(cards = cards)
      )
    )
  }

  ///region TRACKING

  private fun trackExhibitorView() {
    // Do nothing if there is no need
    if (!viewTrackingPending || eventId == null) {
      // Nothing is sent until a view has been scheduled and an event id exists, so the request
      // stays pending until one arrives.
      return
    }
    // Track the exhibitor view
    viewTrackingPending = false
    // The null check above guards this `!!`.
    analytics.trackExhibitorShow(eventId!!, exhibitorId)
  }

  ///endregion

  private fun emitMeetingRequest(slot: Slot?) {
    // When `checkAccessRequirements` returns true, no meeting request is emitted.
    if (checkAccessRequirements()) {
      return
    }
    // The name falls back to an empty string, and `requireNotNull` throws IllegalArgumentException
    // when no event id is set yet.
    mutableState.postValue(
      ExhibitorDetailsEvent.RequestMeeting(
        exhibitorName = exhibitorName ?: "",
        preselectedSlot = slot,
        availableSlots = slots,
        eventId = requireNotNull(eventId),
        exhibitorId = exhibitorId
      )
    )
  }

  /**
   * Only the first InfoSection is touched. When it is missing, or already shows the requested
   * value, nothing is posted, so a server reply that matches the optimistic flip causes no second
   * update.
   */
  private fun setSectionBookmarked(bookmarked: Boolean, error: String? = null) {
    val sections = getSections()
    val index = sections.indexOfFirst { it is InfoSection }
    val section = sections.getOrNull(index) as? InfoSection ?: return
    if (section.isBookmarked == bookmarked) {
      return
    }
    val updated = sections.replaceAt(index, section.copy(isBookmarked = bookmarked))
    // A fresh ExhibitorDetailsState is built rather than copied, so any field left out takes its
    // default and the error becomes exactly the passed value, null by default.
    postStateImmediately(
      ExhibitorDetailsState(
        exhibitor = state.exhibitor.copy(cards = updated),
        error = error
      )
    )
  }


  /**
   * Each LinkedExhibitorsSection is rebuilt with every entry of the same id replaced; other cards
   * pass through unchanged, and the error is cleared.
   */
  private fun updateExhibitor(exhibitor: bravano.Exhibitor) {
    postState(
      state.copy(
        exhibitor = state.exhibitor.copy(
          cards = getSections().map { section ->
            if (section is LinkedExhibitorsSection) {
              // Update the bravano list
              LinkedExhibitorsSection(
                wrapped = section.wrapped.copy(
                  bravano = section.wrapped.bravano.map {
                    if (it is bravano.Exhibitor && it.id == exhibitor.id) {
                      exhibitor
                    } else {
                      it
                    }
                  }
                )
              )
            } else {
              section
            }
          }
        ),
        error = null
      )
    )
  }

  /**
   * Replaces the pending meeting card with the same id by a card for the returned meeting. If none
   * matches, the cards are unchanged but a fresh state is still posted.
   */
  private fun updateMeeting(meeting: BookedMeeting) {
    val section = PendingMeetingSection(meeting)

    val cards = state.exhibitor.cards.map {
      if (it is PendingMeetingSection && it.meeting.id == meeting.id) {
        section
      } else {
        it
      }
    }

    postStateImmediately(ExhibitorDetailsState(state.exhibitor.copy(cards = cards)))
  }


  /**
   * Every product with the same id, in every ProductsSection, is replaced; the error is cleared.
   */
  private fun updateProduct(product: Product) {
    postState(
      state.copy(
        exhibitor = state.exhibitor.copy(
          cards = getSections().map { section ->
            if (section is ProductsSection) {
              ProductsSection(
                wrapped = section.wrapped.copy(
                  products = section.wrapped.products.map {
                    if (it.id == product.id) product else it
                  }
                )
              )
            } else {
              section
            }
          }
        ),
        error = null
      )
    )
  }

  /**
   * On completion the meeting's card is removed and the whole page reloads; failures only post an
   * error message.
   */
  fun cancelMeeting(meetingId: String) =
    addDisposable(
      eventsRepository.cancelMeeting(meetingId)
        .subscribeOn(schedulerProvider.ioScheduler)
        .observeOn(schedulerProvider.mainScheduler)
        .subscribeBy(
          onError = { handleMeetingCancelError(it) },
          onComplete = { removeCancelledMeeting(meetingId) }
        )
    )

  /**
   * The use case's `decline` stream is used here: each emitted meeting replaces its card, and on
   * completion the card with this meeting's id is removed and the page reloaded.
   */
  fun bookMeeting(meeting: BookedMeeting) =
    addDisposable(bookedMeetingUseCase
      .decline(meeting)
      .subscribeOn(schedulerProvider.ioScheduler)
      .observeOn(schedulerProvider.mainScheduler)
      .subscribeBy(
        onNext = { updateMeeting(it) },
        onComplete = { removeCancelledMeeting(meeting.id) },
        onError = { handleError(it) }
      )
    )

  fun initialize(exhibitorId: String, eventId: String, preview: InfoSection?) {
    // Makes initialization happen once per ViewModel; later calls, even with a different exhibitor
    // id, are ignored.
    if (this::exhibitorId.isInitialized) {
      return
    }
    this.exhibitorId = exhibitorId
    updateEventId(eventId)
    exhibitorName = preview?.name
    // The preview, if given, is the only card until data loads; without one the list starts empty.
    // The card's own eventId is null even though the ViewModel's event id was just set.
    postStateImmediately(
      ExhibitorDetailsState(
        exhibitor = Exhibitor(
          id = exhibitorId,
          eventId = null,
          name = exhibitorName,
          cards = listOfNotNull(preview)
        ))
    )
    // These subscriptions start here; `invoke` must call this again because it clears every
    // disposable.
    observeBookmarks()
  }

  private fun observeBookmarks() {
    // Follows bookmark changes of products, bravano and programs so matching cards on this page
    // stay in step.
    addDisposable(
      eventsRepository.getProductBookmarks().subscribeBy(onNext = { handleProductBookmarkChanged(it) })
    )
    addDisposable(
      eventsRepository.observeExhibitorBookmarks().subscribeBy(onNext = { handleExhibitorBookmarked(it) })
    )
    addDisposable(
      eventsRepository.getProgramBookmarks().subscribeBy(onNext = { handleProgramBookmarked(it) })
    )
  }

  fun requestMeeting() = emitMeetingRequest(null)

  fun attendSession(meeting: BookedMeeting) =
    addDisposable(bookedMeetingUseCase
      .accept(meeting)
      .subscribeOn(schedulerProvider.ioScheduler)
      .observeOn(schedulerProvider.mainScheduler)
      .subscribeBy(
        onNext = { updateMeeting(it) },
        onError = { handleError(it) }
      )
    )

  /**
   * Without observeOn, onNext and onError run on the io scheduler's thread, and the same holds for
   * the product and program toggles below.
   */
  fun bookmarkExhibitor(exhibitor: bravano.Exhibitor) =
    addDisposable(bookmarkExhibitorUseCase
      .toggleBookmark(exhibitor)
      .subscribeOn(schedulerProvider.ioScheduler)
      .subscribeBy(
        onNext = { updateExhibitor(it) },
        onError = { handleExhibitorBookmarkError(it) }
      )
    )

  fun bookmarkProduct(product: Product) =
    addDisposable(bookmarkProductUseCase
      .toggleBookmark(product)
      .subscribeOn(schedulerProvider.ioScheduler)
      .subscribeBy(
        onNext = { updateProduct(it) },
        onError = { handleBookmarkProductError(it) }
      )
    )

  fun bookmarkProgram(program: Program) =
    addDisposable(bookmarkProgramUseCase
      .toggleBookmark(program)
      .subscribeOn(schedulerProvider.ioScheduler)
      .subscribeBy(
        onNext = { updateProgram(it) },
        onError = { handleAttendSessionError(it) }
      )
    )

  override fun isStateCheckEnabled(): Boolean = refreshAllowed


  ///region LISTENERS

  fun startWatchingExhibitor() = watchExhibitorRtmRepository.onSecondary(exhibitorId)

  fun stopWatchingExhibitor() = watchExhibitorRtmRepository.onPrimary(exhibitorId)

  /**
   * An unknown id finds no slot and behaves like `requestMeeting`, with no preselected slot.
   */
  fun selectSlot(id: String) = emitMeetingRequest(slots.firstOrNull { it.id == id })

  fun openExhibitorContact() {
    if (checkAccessRequirements()) {
      return
    }
    mutableState.postValue(
      ExhibitorDetailsEvent.OpenContact(
        exhibitorName = exhibitorName,
        eventId = eventId,
        exhibitorId = exhibitorId
      )
    )
  }

  ///endregion

  fun trackInformationOpened(informationId: String) =
    dravonoAnalytics.trackExhibitorAdvertisementOpen(requireEventId(), exhibitorId, informationId)

  fun trackInformationClosed(informationId: String) =
    dravonoAnalytics.trackExhibitorAdvertisementShow(requireEventId(), exhibitorId, informationId)

  fun scheduleViewTracking() {
    // If an event id is already set, the view is tracked at once; otherwise it stays pending until
    // the next details load.
    viewTrackingPending = true
    trackExhibitorView()
  }

  /**
   * Toggles the exhibitor bookmark, updating the info section before the request completes.
   */
  fun toggleExhibitorBookmark() {
    // When offline, only the error for an UnknownHostException is posted, and the bookmark is left
    // as it was.
    if (!appStateManager.isNetworkAvailable()) {
      val errorMsg = exceptionHandler.getErrorMessage(UnknownHostException())
      postState(state.copy(error = errorMsg))
      return
    }
    // Without an InfoSection there is nothing to toggle, so no request is made.
    val isBookmarked = getSections().filterIsInstance<InfoSection>().firstOrNull()?.isBookmarked ?: return
    // The card flips before the request; `onBookmarkToggle` then applies the server's value, and
    // `handleToggleUpdateError` flips it back.
    setSectionBookmarked(!isBookmarked)
    addDisposable(
      eventsRepository.bookmarkExhibitor(exhibitorId)
        .subscribeOn(schedulerProvider.ioScheduler)
        .observeOn(schedulerProvider.mainScheduler)
        .subscribeBy(
          onSuccess = { onBookmarkToggle(it) },
          onError = { handleToggleUpdateError(it) }
        )
    )
  }

  override fun invoke() {
    // Disposes the bookmark streams and any running requests, which is why `observeBookmarks`
    // follows straight after.
    clearDisposables()
    observeBookmarks()
    val sections = getSections()
    // The loading placeholder is appended only while no DetailsSection exists, so a reload after a
    // successful load keeps the current cards without a spinner card.
    val hasDetails = sections.any { it is DetailsSection }
    postState(
      ExhibitorDetailsState(
        exhibitor = state.exhibitor.copy(
          cards = sections + listOfNotNull(if (hasDetails) null else LoadingSection)
        ),
        isLoading = true,
      )
    )

    // Each emission rebuilds all cards through `handleExhibitorData`; an error keeps the current
    // cards and ends loading.
    addDisposable(
      eventsRepository.getExhibitorDetails(exhibitorId, requireEventId())
        .subscribeOn(schedulerProvider.ioScheduler)
        .subscribeBy(
          onNext = { handleExhibitorData(it) },
          onError = { handleExhibitorError(it) }
        )
    )
  }
}
