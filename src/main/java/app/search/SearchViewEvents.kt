package app.search

import androidx.appcompat.widget.SearchView
import app.observable.ObservableValue

/**
 * [SearchView] related event observables.
 * Must only be used from the main thread.
 */
fun SearchView.queryTextChangeEvents(): ObservableValue<SearchViewQueryTextEvent> {
    // Each call builds a new observable; subscribing replaces the view's query listener.
    return SearchViewQueryTextObservable(this)
}
