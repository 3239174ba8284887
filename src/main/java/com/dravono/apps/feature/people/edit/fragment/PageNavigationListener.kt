/*
 * Callbacks that let an edit page move to the previous or next page.
 */
package com.dravono.apps.feature.people.edit.fragment

interface PageNavigationListener {
    fun onPrevPage()
    fun onNextPage()
}
