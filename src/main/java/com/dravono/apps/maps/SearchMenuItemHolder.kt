package com.dravono.apps.maps

import android.view.MenuItem
import androidx.appcompat.widget.SearchView

/**
 * Simple class that ties a SearchView to its MenuItem
 */
internal class SearchMenuItemHolder(
    val menuItem: MenuItem,
    val searchView: SearchView,
)
