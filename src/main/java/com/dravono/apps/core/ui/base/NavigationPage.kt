/*
 * A closed set of navigation targets, so a when over it needs no else branch.
 */
package com.dravono.apps.core.ui.base

import com.dravono.apps.core.data.db.room.model.event.Event

sealed class NavigationPage {
    data class ShowLoginPage(val eventId: String?) : NavigationPage()
    data class ShowEventRegistrationPage(val event: Event) : NavigationPage()
}
