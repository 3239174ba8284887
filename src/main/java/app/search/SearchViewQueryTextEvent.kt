package app.search

import androidx.appcompat.widget.SearchView

/**
 * Event for query text in a search view.
 */
data class SearchViewQueryTextEvent(
        val view: SearchView,
        val queryText: CharSequence,
        val isSubmitted: Boolean
)
