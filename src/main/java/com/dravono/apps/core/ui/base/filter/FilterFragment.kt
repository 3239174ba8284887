/*
 * Shows the filter category list, a results button and a banner for the active search query,
 * sending edits to the view model and drawing the state it renders. Adapter edits go to
 * updateFilter, and search field text is debounced and sent as an unsubmitted search, while losing
 * focus submits it. render also pushes the selected option ids into the shared communicator. The
 * communicator must be assigned before onAttach, which hands it to the view model. View lookups go
 * through a cache that onDestroyView clears, along with the search subscription.
 */
package com.dravono.apps.core.ui.base.filter

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import io.reactivex.rxjava3.kotlin.subscribeBy
import androidx.transition.TransitionManager
import app.coloring.AppColoring
import app.search.SearchViewQueryTextEvent
import app.search.queryTextChangeEvents
import com.dravono.apps.core.ui.base.BaseStateFragment
import com.dravono.apps.core.ui.base.filter.adapter.FilterAdapter
import com.dravono.apps.core.ui.widget.LottieEmptyView
import filters.FilterCategory
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import resources.R
import app.imagepicker.animateText
import app.imagepicker.formatCount
import app.imagepicker.hideKeyboard
import timber.log.Timber
import java.util.concurrent.TimeUnit

class FilterFragment : BaseStateFragment<FilterFragmentViewState, FilterViewModel>() {

    companion object {
        fun newInstance() = FilterFragment()
    }


    /**
     * Read in onAttach, so reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var communicator: FilterCommunicator
    private val filterAdapter = FilterAdapter()

    /**
     * Last text seen in the search field; onCreateOptionsMenu compares it with the shared query to
     * avoid re-applying the same text.
     */
    private var query: String? = null

    private var searchDisposable: Disposable? = null

    /**
     * When unset, the expand and collapse listeners return true, so the action view expands or
     * collapses as usual; a callback returning false blocks it.
     */
    var collapseCallback: (() -> Boolean)? = null
    var expandCallback: (() -> Boolean)? = null
    var showResultsCallback: (() -> Unit)? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (findViewCached(R.id.recyclerView) as RecyclerView).adapter = filterAdapter
        ((findViewCached(R.id.recyclerView) as RecyclerView).itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        (findViewCached(R.id.recyclerView) as RecyclerView).layoutManager = LinearLayoutManager(context)
        filterAdapter.setOnFilterUpdatedListener { onFilterUpdated(it) }


        (findViewCached(R.id.showButton) as Button).setOnClickListener(::onShowResultsClicked)
        (findViewCached(R.id.clearSearchButton) as ImageButton).setOnClickListener { onClearClicked(view, it) }
    }

    private fun onFilterUpdated(category: FilterCategory) {
        Timber.d("Filter updated: $category")

        viewModel.updateFilter(category)
    }

    private fun submitCurrentQuery() {
        viewModel.search(query.orEmpty(), true)
    }

    /**
     * Even a submitted event is sent with isSubmitted false. Submission here only hides the
     * keyboard and moves focus to the root view, which can take focus from the field and so reach
     * onSearchFocusChanged.
     */
    private fun onSearchUpdated(event: SearchViewQueryTextEvent) {
        if (event.isSubmitted) {
            view?.hideKeyboard()
            view?.requestFocus()
        }
        // The CharSequence is copied to a String, and orEmpty sends "" if it is ever null.
        query = event.queryText.toString()
        viewModel.search(query.orEmpty(), false)
    }

    private fun onShowResultsClicked(view: View) {
        showResultsCallback?.invoke()
    }

    private fun onClearClicked(view: View, button: View) {
        (view as? ViewGroup)?.let { TransitionManager.beginDelayedTransition(it) }

        (findViewCached(R.id.searchLayout) as RelativeLayout).isVisible = false
        // Clears the shared search directly with a null query, whereas clearSearch goes through
        // viewModel.clearSearch.
        communicator.searchRelay.accept(FilterCommunicator.Search(null, false))
        // Makes onCreateOptionsMenu run again, and it reads the now-empty searchRelay.
        activity?.invalidateOptionsMenu()
    }


    //region SearchView wiring
    private fun setupSearchView(item: MenuItem) {
        (item.actionView as? SearchView)?.let { view ->
            val events = view.queryTextChangeEvents()
                    .debounce(500, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())

            // Each selection of the search item runs this setup again. Disposing the previous
            // subscription keeps each text event from being forwarded more than once. Because of
            // the 500 ms debounce, typing "abc" quickly sends only "abc", once, half a second
            // after the last key.
            searchDisposable?.dispose()
            searchDisposable = events.subscribeBy(onNext = ::onSearchUpdated)
            view.setOnQueryTextFocusChangeListener { view, hasFocus ->
                onSearchFocusChanged(view, hasFocus)
            }
        }
        item.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                return expandCallback?.invoke() ?: true

            }

            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                return collapseCallback?.invoke() ?: true
            }

        })
    }


    /**
     * Losing focus is the point at which a search counts as submitted.
     */
    private fun onSearchFocusChanged(view: View, hasFocus: Boolean) {
        if (!hasFocus) {
            submitCurrentQuery()
        }
    }

    fun focusSearchInput() {
        view?.hideKeyboard()
        view?.requestFocus()
    }

    //endregion
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The search view is wired each time the item is selected, including through
        // performIdentifierAction in onCreateOptionsMenu.
        return when (item.itemId) {
            R.id.actionSearch -> {
                setupSearchView(item)
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    //region Rendering
    override fun render(state: FilterFragmentViewState) {

        filterAdapter.setItems(state.filters)
        (findViewCached(R.id.emptyView) as LottieEmptyView).isVisible = state.filters.isEmpty()

        (findViewCached(R.id.content) as Group).isVisible = state.filters.isNotEmpty()

        // Caps the shown number: 742 results show the formatted 500 followed by "+", while exactly
        // 500 shows the formatted 500 alone.
        val count = if (state.resultsCount > 500) {
            "${formatCount(500, context)}+"
        } else {
            formatCount(state.resultsCount, context)
        }
        val buttonText = getString(R.string.show_results_with_count, count)
        // Skips the text animation when the label is unchanged, for example on a render that only
        // changed the query.
        if ((findViewCached(R.id.showButton) as Button).text != buttonText) {
            (findViewCached(R.id.showButton) as Button).animateText(buttonText)
        }

        // Flattens the option ids of all categories in order, so A[1, 2] and B[3] publish [1, 2,
        // 3].
        communicator.selectedOptionsRelay.accept(state.filters.map {
            it.options.map { filterCategoryOption -> filterCategoryOption.id }
        }.flatten())

        (findViewCached(R.id.searchQueryText) as TextView).text = getString(R.string.search_query_format, state.query)

        (findViewCached(R.id.searchLayout) as RelativeLayout).isVisible = state.query.isNullOrBlank().not()

    }

    //endregion
    fun clearSearch() {
        (view as? ViewGroup)?.let { TransitionManager.beginDelayedTransition(it) }

        (findViewCached(R.id.searchLayout) as RelativeLayout).isVisible = false
        viewModel.clearSearch()
        activity?.invalidateOptionsMenu()
    }

    override fun onColoringChanged(coloring: AppColoring) {
        super.onColoringChanged(coloring)

        filterAdapter.coloring = coloring
        (findViewCached(R.id.showButton) as Button).backgroundTintList = ColorStateList.valueOf(coloring.secondaryColor)
        (findViewCached(R.id.emptyView) as LottieEmptyView).applyColoring(coloring)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        viewModel.attachCommunicator(communicator)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_filter, menu)
        // Restores a shared query that is not blank and differs from the local one. It expands the
        // search item and fills in the text without submitting it.
        communicator.searchRelay.value?.let { search ->
            if (search.query.isNullOrBlank().not() && search.query != query) {
                menu.performIdentifierAction(R.id.actionSearch, 0)
                view?.hideKeyboard()
                (menu.findItem(R.id.actionSearch)?.actionView as? SearchView)?.setQuery(search.query, false)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_filter, container, false)
    }

    override fun createViewModel() = ViewModelProvider(this, viewModelFactory).get(FilterViewModel::class.java)

    fun clearViewCache() = viewCache.clear()

    val viewCache = mutableMapOf<Int, View>()
    /**
     * Looks in the cache first, then falls back to findViewById and stores the hit. Null results
     * are not cached, so a missing id is searched again on every call.
     */
    fun findViewCached(i: Int): View? {
        return viewCache[i] ?: view?.findViewById<View>(i)?.also { viewCache[i] = it }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        searchDisposable?.dispose()
        searchDisposable = null
        // Clearing the cache stops later lookups from returning views from the destroyed
        // hierarchy.
        clearViewCache()
    }
}
