/*
 * Presents a paged, grouped list of exhibitor items linked to one exhibitor of an event and keeps
 * their bookmark flags current. Each fetched page is mapped to Exhibitor items, merged with what
 * is already shown, and regrouped under optional headers. Placeholder EmptyItems are appended
 * while a page loads and removed on error. Bookmark changes arrive from a repository stream or
 * from a toggle call, and both patch the matching item in place. initialize must run before the
 * first page is requested, because exhibitorId is lateinit.
 */
package com.dravono.apps.feature.bravano.linked

import app.paging.CursorPaginatedResponse
import app.presentation.ExhibitorBookmarkToggle
import io.reactivex.rxjava3.kotlin.subscribeBy
import com.dravono.apps.android.coreapi.type.Core_EventExhibitorListViewFilterInput
import com.dravono.apps.android.coreapi.type.Core_EventFilterInInput
import com.dravono.apps.core.data.toPageResultWithLimit
import com.dravono.apps.core.ui.base.filter.FilterListPresenter
import com.dravono.apps.core.ui.base.list.ListState
import com.dravono.apps.feature.bravano.ExhibitorResources
import bravano.EmptyItem
import bravano.Exhibitor
import bravano.ExhibitorMapper
import bravano.Header as HeaderItem
import bravano.ListItem
import com.apollographql.apollo.api.Input
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import app.logging.Logger
import resources.StringResourceProvider
import utils.CollectionUtils

class LinkedBravanoViewModel(
  private val stringResourceProvider: StringResourceProvider,
  private val bookmarkExhibitorUseCase: ExhibitorBookmarkToggle,
  private val exhibitorConverter: ExhibitorMapper,
) : FilterListPresenter<ListItem, ListState<ListItem>, Core_EventExhibitorListViewFilterInput>() {

  override fun createState() = ListState<ListItem>(items = emptyList())
  /**
   * Set only by initialize; reading it earlier throws UninitializedPropertyAccessException.
   */
  private lateinit var exhibitorId: String
  private var hasMore = false
  private var bookmarksDisposable: Disposable? = null

  override fun isStateCheckEnabled(): Boolean {
    return hasMore
  }

  fun initialize(eventId: String, exhibitorId: String) {
    this.exhibitorId = exhibitorId
    this.updateEventId(eventId)
  }

  override fun buildFilterInput(filters: List<Core_EventFilterInInput>): Core_EventExhibitorListViewFilterInput {
    return Core_EventExhibitorListViewFilterInput(
      mustEventFiltersIn = Input.optional(filters)
    )
  }

  /**
   * Each node becomes an Exhibitor carrying the current event id. The page info, mapped nodes and
   * total count are packed into one cursor page result.
   */
  override fun nextPageSource(): Observable<CursorPaginatedResponse<ListItem>> {
    return eventsRepository.getLinkedBravano(this.exhibitorId, searchQuery, null)
      .map {
        val result = it.bravano
        result.pageInfo.fragments.pageInfoBis.toPageResultWithLimit(
          data = result.nodes.map {
            exhibitorConverter.toExhibitor(
              info = it.fragments.basicExhibitorInfo,
              eventId = requireEventId()
            )
          },
          totalResults = result.totalCount,
        )
      }
  }

  /**
   * Only Exhibitor entries are kept from the current list, which drops old headers and loading
   * placeholders. The new page is then appended, and distinctBy keeps the first item for each key.
   * For example, current [Header, X, Empty] plus new [X', Y] with X' sharing X's key gives [X, Y].
   */
  override fun mergeItems(current: List<ListItem>, new: List<ListItem>): List<ListItem> {
    val allItems = current
      .asSequence()
      .filter { it is Exhibitor }
      .plus(new)
      .distinctBy { it.key }

    // Group items by header / groupBy
    val groups = allItems.groupBy { item ->
      CollectionUtils.nullIfBlank((item as Exhibitor).groupBy)
    }

    // Headers are added only when there are two or more groups. Groups "Gold" and blank give
    // [Header Gold, …, Header noGroupLabel, …], while a single group of any kind stays a flat
    // list.
    val showHeader = groups.size > 1
    val items = mutableListOf<ListItem>()

    groups.forEach { (title, groupItems) ->
      if (title != null && showHeader) {
        items.add(
          HeaderItem(
            text = title
          )
        )
      } else {
        if (showHeader) {
          items.add(
            HeaderItem(
              text = stringResourceProvider.getString(ExhibitorResources.noGroupLabel)
            )
          )
        }
      }
      items.addAll(groupItems)
    }

    return items
  }

  override fun publishItems(items: List<ListItem>) {
    postState(
      ListState(
        items = items,
      )
    )
  }

  override fun trackSearch(eventId: String, query: String) {
    // Nothing to do
  }

  override fun trackFiltersApplied(eventId: String, filters: Core_EventExhibitorListViewFilterInput) {
    // Nothing to do
  }

  override fun onNextPageStart() {
    super.onNextPageStart()
    val items = state.items.toMutableList()

    // The check on the last item stops repeated starts from stacking placeholders. Seven
    // placeholders are added when more pages are expected and one otherwise.
    if (items.lastOrNull() !is EmptyItem) {
      val itemCount = if (hasMorePages()) 7 else 1
      items += List(itemCount) { EmptyItem }
    }

    postState(
      ListState(
        items = items,
      )
    )
  }

  fun onPageChanged(page: Int, pageSize: Int) {
    // Nothing to do
  }

  override fun onPageError(throwable: Throwable) {
    Logger.d(throwable, "Error fetching bravano next page")
    var items = state.items.toMutableList()
    // Placeholders are removed so that only loaded items remain next to the error message.
    items = items.filter { it !is EmptyItem }.toMutableList()
    val message = exceptionHandler.getErrorMessage(throwable)
    postState(
      ListState(
        items = items,
        errorMessage = message,
      )
    )
  }

  override fun onStart() {
    super.onStart()

    // The list is cleared on every start.
    postState(ListState(items = emptyList()))

    // Bookmarked exhibitor update
    bookmarksDisposable?.dispose()
    bookmarksDisposable = eventsRepository.observeExhibitorBookmarks()
      .observeOn(schedulerProvider.ioScheduler)
      .subscribeBy(onNext = { update ->
        val exhibitor = state.items
          .filterIsInstance<Exhibitor>()
          .find { it.id == update.exhibitorId }

        if (exhibitor != null) {
          // Updates for bravano not in the current list are ignored.
          updateExhibitor(exhibitor = exhibitor.copy(isBookmarked = update.isBookmarked))
        }
      }).keepUntilStop()
  }

  /**
   * The toggled exhibitor emitted by the use case replaces the matching item through
   * updateExhibitor.
   */
  fun bookmarkExhibitor(exhibitor: Exhibitor) {
    addDisposable(
      bookmarkExhibitorUseCase.toggleBookmark(exhibitor)
        .subscribeOn(schedulerProvider.ioScheduler)
        .subscribeBy(onError = ::onExhibitorBookmarkError, onNext = ::updateExhibitor)
    )
  }

  private fun onExhibitorBookmarkError(e: Throwable) {
    Logger.d(e, "Error bookmarking exhibitor")
    val message = exceptionHandler.getErrorMessage(e)
    postState(
      state.copy(
        errorMessage = message,
      ), e
    )
  }

  /**
   * Every item with the same id is replaced, and list order and size are preserved.
   */
  private fun updateExhibitor(exhibitor: Exhibitor) {
    val items = state.items
    val newItems = ArrayList<ListItem>(items.size)

    for (item in items) {
      newItems.add(
        if (item is Exhibitor && item.id == exhibitor.id) {
          exhibitor
        } else item
      )
    }

    postState(
      state.copy(
        items = newItems,
      )
    )
  }
}
