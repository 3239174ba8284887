package com.dravono.apps.feature.people.edit.fragment

/**
 * A page of the paged profile editor; the host sets itself as the page's navigation listener.
 */
interface EditPageFragment {
    var listener: PageNavigationListener?

    fun setNavigationListener(listener: PageNavigationListener?) {
        this.listener = listener
    }
}
