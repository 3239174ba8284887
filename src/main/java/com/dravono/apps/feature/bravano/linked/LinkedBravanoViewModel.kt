package com.dravono.apps.feature.bravano.linked

import app.imagepicker.DurationFormatter
import app.paging.CursorPaginatedResponse
import app.presentation.ExhibitorBookmarkToggle
import bj.subscribeBy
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
import f3.FilterInputs
import si.Observable
import app.logging.Logger
import resources.StringResourceProvider
import xb.toGroupKey

class LinkedBravanoViewModel(
  private val stringResourceProvider: StringResourceProvider,
  private val bookmarkExhibitorUseCase: ExhibitorBookmarkToggle,
  private val exhibitorConverter: ExhibitorMapper,
) : FilterListPresenter<ListItem, ListState<ListItem>, Core_EventExhibitorListViewFilterInput>() {

  override val initialState = ListState<ListItem>(bravano = emptyList())
  private lateinit var exhibitorId: String
  private var hasMore = false

  override fun isStateCheckEnabled(): Boolean {
    return hasMore
  }

  /**
   * Call this before any page is fetched: fetchPage reads the lateinit exhibitorId, which throws
   * if it is still unset.
   */
  fun initialize(eventId: String, exhibitorId: String) {
    this.exhibitorId = exhibitorId
    this.setEventId(eventId)
  }

  override fun buildFilterInput(filters: List<Core_EventFilterInInput>): Core_EventExhibitorListViewFilterInput {
    return Core_EventExhibitorListViewFilterInput(
      filters = FilterInputs.toInputs(filters)
    )
  }

  override fun fetchPage(): Observable<CursorPaginatedResponse<ListItem>> {
    return eventsRepository.getLinkedBravano(this.exhibitorId, searchQuery, null)
      .map {
        val result = it.bravano
        toPageResultWithLimit(
          pageInfo = result.pageInfo.fragments.pageInfoBis,
          items = result.nodes.map {
            exhibitorConverter.toExhibitor(
              basicExhibitorInfo = it.fragments.basicExhibitorInfo,
              eventId = eventId
            )
          },
          totalCount = result.totalCount,
        )
      }
  }

  override fun mergeItems(current: List<ListItem>, new: List<ListItem>): List<ListItem> {
    // Headers and EmptyItem placeholders are dropped from the current list and rebuilt below.
    // distinctBy keeps the first copy of a key, so an item already loaded wins over a repeat from
    // the new page.
    val allItems = current
      .asSequence()
      .filter { it is Exhibitor }
      .plus(new)
      .distinctBy { it.key }

    // Group items by header / groupBy
    val groups = allItems.groupBy { item ->
      toGroupKey((item as Exhibitor).groupBy)
    }

    // Headers appear only when there are at least two groups. A single group is shown as a flat
    // list, even if it has a title.
    val showHeader = groups.size > 1
    val items = mutableListOf<ListItem>()

    groups.forEach { (title, groupItems) ->
      if (title != null && showHeader) {
        items.add(
          HeaderItem(
            title = title
          )
        )
      } else {
        // An untitled group still gets a header, using the default title, so it is set apart from
        // the titled groups.
        if (showHeader) {
          items.add(
            HeaderItem(
              title = stringResourceProvider.getString(ExhibitorResources.DEFAULT_GROUP_TITLE)
            )
          )
        }
      }
      items.addAll(groupItems)
    }

    return items
  }

  override fun onItemsReplaced(items: List<ListItem>) {
    postState(
      ListState(
        bravano = items,
      )
    )
  }

  override fun onSearchChanged(eventId: String, query: String) {
    // Nothing to do
  }

  override fun onFiltersChanged(eventId: String, filters: Core_EventExhibitorListViewFilterInput) {
    // Nothing to do
  }

  override fun onLoadingStarted() {
    super.onLoadingStarted()
    val items = state.bravano.toMutableList()

    // Placeholders are added only when the list doesn't already end in one, so repeated loading
    // calls don't stack them. Seven fill the list while more pages remain, and one is used
    // otherwise.
    if (items.lastOrNull() !is EmptyItem) {
      val itemCount = if (hasNextPage()) 7 else 1
      items += DurationFormatter.fillWith(EmptyItem, itemCount)
    }

    postState(
      ListState(
        bravano = items,
        isLoading = hasNextPage(),
      )
    )
  }

  override fun onPageChanged(page: Int, pageSize: Int) {
    // Nothing to do
  }

  override fun onNextPageError(throwable: Throwable) {
    Logger.d(throwable, "Error fetching bravano next page")
    var items = state.bravano.toMutableList()
    // Only the placeholders are removed, so the pages already loaded stay visible next to the
    // error.
    items = items.filter { it !is EmptyItem }.toMutableList()
    val message = exceptionHandler.getMessage(throwable)
    postState(
      ListState(
        bravano = items,
        isLoading = false,
        error = message,
      )
    )
  }

  override fun onStart() {
    super.onStart()

    postState(ListState(bravano = emptyList()))

    // Bookmarked exhibitor update
    eventsRepository.exhibitorBookmarkedUpdated
      .observeOn(schedulerProvider.ioScheduler)
      .subscribeBy(onNext = { update ->
        val exhibitor = state.bravano
          .filterIsInstance<Exhibitor>()
          .find { it.id == update.exhibitorId }

        if (exhibitor != null) {
          // Updates for bravano not in the current list are ignored.
          updateExhibitor(exhibitor = exhibitor.copy(isBookmarked = update.isBookmarked))
        }
      })
  }

  fun bookmarkExhibitor(exhibitor: Exhibitor) {
    addDisposable(
      bookmarkExhibitorUseCase.toggleBookmark(exhibitor)
        .subscribeOn(schedulerProvider.ioScheduler)
        .subscribeBy(onError = ::onExhibitorBookmarkError, onNext = ::updateExhibitor)
    )
  }

  private fun onExhibitorBookmarkError(e: Throwable) {
    Logger.d(e, "Error bookmarking exhibitor")
    val message = exceptionHandler.getMessage(e)
    postErrorState(
      state.copy(
        error = message,
      ), e
    )
  }

  /**
   * Replaces every entry with the same id in place, so order and headers stay the same.
   */
  private fun updateExhibitor(exhibitor: Exhibitor) {
    val items = state.bravano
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
        bravano = newItems,
      )
    )
  }
}
