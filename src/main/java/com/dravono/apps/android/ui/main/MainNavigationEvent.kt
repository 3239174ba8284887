/*
 * Navigation requests that MainViewModel emits; TermsRequired is posted when the user has not
 * agreed to the terms.
 */
package com.dravono.apps.android.ui.main

sealed class MainNavigationEvent {
    object TermsRequired : MainNavigationEvent()
}
