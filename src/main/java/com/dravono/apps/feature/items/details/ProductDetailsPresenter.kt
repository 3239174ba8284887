/*
 * Drives a product details screen by holding a list of section items as view state and replacing
 * that list whenever data or bookmarks change. initProduct must run before the other entry points,
 * since it sets the product and event id that invoke, trackProductView, toggleBookmark and
 * onProduct read. invoke posts a placeholder state, loads the full product sections, and
 * subscribes to exhibitor and product bookmark streams. Each update maps over the current items,
 * swaps the matching entries for copies and posts a copied state. The summary bookmark toggle is
 * optimistic and reverts when the request fails.
 */
package com.dravono.apps.feature.items.details

import appstate.AppStateManager
import app.presentation.ExhibitorBookmarkToggle
import app.presentation.ProductBookmarkToggle
import com.dravono.apps.android.coreapi.ProductQuery
import com.dravono.apps.android.coreapi.ToggleBookmarkProductMutation
import com.dravono.apps.core.data.PreferencesManager
import com.dravono.apps.core.data.model.event.ExhibitorBookmarked
import bravano.Exhibitor
import com.dravono.apps.core.ui.adapter.product.recycler.Product
import com.dravono.apps.core.ui.base.ActionCallback
import com.dravono.apps.core.ui.base.BaseEventViewModel
import com.dravono.apps.tracking.AnalyticsTracker
import app.logging.Logger
import core.exception.LoginRequiredException
import io.reactivex.rxjava3.kotlin.subscribeBy
import exhibitor.details.items.EmptyItem
import exhibitor.details.items.BravanoSection
import exhibitor.details.items.SimilarProductsItem
import exhibitor.details.items.SummaryItem

class ProductDetailsPresenter(
  private val sectionsGenerator: ProductSectionsBuilder,
  private val appStateManager: AppStateManager,
  private val preferencesManager: PreferencesManager,
  private val analytics: AnalyticsTracker,
  private val bookmarkExhibitorUseCase: ExhibitorBookmarkToggle,
  private val bookmarkProductUseCase: ProductBookmarkToggle
) : BaseEventViewModel<ProductViewState>(), ActionCallback {
  /**
   * Set only by initProduct; reading it earlier throws UninitializedPropertyAccessException.
   */
  private lateinit var product: Product
  /**
   * Starts as the passed product's name and is overwritten with the loaded name in onProduct.
   */
  lateinit var productName: String
  private var productSection: SummaryItem? = null

  /**
   * Posts a summary built from the passed product with loading set to true, so name, image and
   * bookmark flag show before the full query answers.
   */
  override fun invoke() {
    val sectionsList = listOf(
      productSection ?: SummaryItem(product.name, null, product.isBookmarked, product.image, emptyList()),
      EmptyItem
    )

    postState(ProductViewState(sectionsList, true))

    addDisposable(eventsRepository.getProduct(product.id)
      .subscribeOn(schedulerProvider.ioScheduler)
      .subscribeBy(::onProductError, onNext = ::onProduct))

    // These two streams keep on-screen exhibitors and similar products in step with bookmark
    // changes; ids not present in the current items are ignored.
    addDisposable(eventsRepository.observeExhibitorBookmarks()
      .subscribeBy(onNext = ::onExhibitorBookmarked))

    addDisposable(eventsRepository.getProductBookmarks()
      .subscribeBy(onNext = ::onProductBookmarked))
  }

  /**
   * Replaces every exhibitor with the same id in every BravanoSection, leaves other entries and
   * item types as they are, and clears any error message.
   */
  private fun updateExhibitor(exhibitor: Exhibitor) {
    val sections = state.items.map { detailItem ->
      when (detailItem) {
        is BravanoSection -> {
          BravanoSection(detailItem.wrapped.copy(bravano = detailItem.wrapped.bravano.map {
            if (it is Exhibitor && it.id == exhibitor.id) {
              exhibitor
            } else {
              it
            }
          }))
        }
        else -> detailItem
      }
    }

    postState(state.copy(items = sections, errorMessage = null))
  }

  /**
   * Replaces the matching product in the similar products sections
   */
  private fun updateProduct(product: Product) {
    // Matching is by id only, so a product shown in several similar-products sections is replaced
    // in each; the error message is cleared.
    val sections = state.items.map { detailItem ->
      when (detailItem) {
        is SimilarProductsItem -> {
          SimilarProductsItem(detailItem.section.copy(products = detailItem.section.products.map {
            if (it.id == product.id) product else it
          }))
        }
        else -> detailItem
      }
    }

    postState(state.copy(items = sections, errorMessage = null))
  }

  fun markProductsHintShown() {
    preferencesManager.alreadyLaunchedProductsHint = true
  }

  /**
   * Stores the event id that requireEventId later returns for analytics and section generation.
   */
  fun initProduct(product: Product, eventId: String) {
    this.product = product
    updateEventId(eventId)
    productName = product.name
  }

  fun trackProductView() {
    analytics.trackProductShow(requireEventId(), product.id)
  }

  fun toggleBookmark() {
    // Logged-out users get a login-required error and no request is sent.
    if (!appStateManager.isLoggedIn()) {
      postState(state.copy(errorMessage = exceptionHandler.getErrorMessage(LoginRequiredException())))
      return
    }

    // Without a summary item there is no bookmark state to flip, so nothing happens.
    val summaryItem = state.items.filterIsInstance<SummaryItem>().firstOrNull() ?: return

    // Optimistically mark the product as (un)bookmarked
    setProductBookmarked(!summaryItem.isBookmarked)

    // Example: summary shows false, so it is set to true at once; on failure it goes back to the
    // captured false, and on success it takes the server's isBookmarked value.
    addDisposable(eventsRepository.bookmarkProduct(product.id)
      .subscribeOn(schedulerProvider.ioScheduler)
      .observeOn(schedulerProvider.mainScheduler)
      .subscribeBy({
        setProductBookmarked(summaryItem.isBookmarked)
        onBookmarkToggleError(it)
      }, ::onBookmarkToggle))
  }

  private fun onBookmarkToggle(data: ToggleBookmarkProductMutation.Data) {
    setProductBookmarked(data.core_bookmarkProduct.isBookmarked)
  }

  fun bookmarkExhibitor(exhibitor: Exhibitor) {
    addDisposable(bookmarkExhibitorUseCase.toggleBookmark(exhibitor)
      .subscribeOn(schedulerProvider.ioScheduler)
      .subscribeBy(::onExhibitorBookmarkError, onNext = ::updateExhibitor))
  }

  fun bookmarkProduct(product: Product) {
    addDisposable(bookmarkProductUseCase.toggleBookmark(product)
      .subscribeOn(schedulerProvider.ioScheduler)
      .subscribeBy(::onError, onNext = ::updateProduct))
  }

  fun getAlreadyLaunchedProductsHint(): Boolean{
    return preferencesManager.alreadyLaunchedProductsHint
  }

  /**
   * Copies the first SummaryItem with the new flag and puts that copy in place of every
   * SummaryItem in the list.
   */
  private fun setProductBookmarked(bookmarked: Boolean) {
    val summaryItem = state.items.filterIsInstance<SummaryItem>().firstOrNull() ?: return

    val updatedItem = summaryItem.copy(isBookmarked = bookmarked)
    postState(state.copy(items = state.items.map {
      if (it is SummaryItem) {
        updatedItem
      } else {
        it
      }
    }))
  }

  private fun onBookmarkToggleError(error: Throwable) {
    Logger.d(error, "Error bookmarking the product")

    // Display error
    val errorMsg = exceptionHandler.getErrorMessage(error)

    postState(state.copy(errorMessage = errorMsg))
  }

  private fun onError(error: Throwable) {
    Logger.d(error, "Error fetching similar products")

    // Display error
    val errorMsg = exceptionHandler.getErrorMessage(error)
    // Unlike onBookmarkToggleError, this also hands the throwable to postState.
    postState(state.copy(errorMessage = errorMsg), error)
  }

  private fun onExhibitorBookmarkError(error: Throwable) {
    Logger.d(error, "Error toggling exhibitor update state")

    // Display error
    val errorMsg = exceptionHandler.getErrorMessage(error)

    postState(state.copy(errorMessage = errorMsg), error)
  }

  private fun onProductError(error: Throwable) {
    Logger.d(error, "Error fetching product details!")

    // Show error
    val errorMsg = exceptionHandler.getErrorMessage(error)
    // Stops the loading indicator while the placeholder sections stay on screen.
    postState(state.copy(errorMessage = errorMsg, isLoading = false))
  }

  private fun onProduct(data: ProductQuery.Data) {
    // Builds a fresh ProductViewState from the generated sections instead of copying the current
    // state, so the placeholder items are replaced.
    val sections = sectionsGenerator.createSections(data, requireEventId())

    productName = data.product.name
    postState(ProductViewState(sections))
  }

  /**
   * pair.first is compared with product ids and pair.second becomes the new bookmark flag of the
   * first match.
   */
  private fun onProductBookmarked(pair: Pair<String, Boolean>) {
    state.items.filterIsInstance<SimilarProductsItem>()
      .map { it.section.products }
      .flatten()
      .firstOrNull { it.id == pair.first }
      ?.let { updateProduct(it.copy(isBookmarked = pair.second)) }
  }

  /**
   * The predicate only matches Exhibitor entries, so the nullable cast just carries the no-match
   * case through to ?.let.
   */
  private fun onExhibitorBookmarked(bookmarked: ExhibitorBookmarked) {
    (state.items.filterIsInstance<BravanoSection>()
      .map { it.wrapped.bravano }
      .flatten()
      .firstOrNull { it is Exhibitor && it.id == bookmarked.exhibitorId } as Exhibitor?)
      ?.let { updateExhibitor(it.copy(isBookmarked = bookmarked.isBookmarked)) }
  }
}
