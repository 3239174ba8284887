/*
 * Immutable state for the event details screen, which is a ViewState through its errorMessage.
 * Only eventName and sections need values; display mode defaults to LIST, loading and scanning to
 * false, and attendance to true.
 */
package com.dravono.apps.feature.community.event.details

import app.coloring.AppColoring
import com.dravono.apps.core.ui.base.ViewState
import com.dravono.apps.feature.people.mask.Mask
import model.Advertisement
import model.EventSection

data class EventViewState(
    val eventName: String?,
    val sections: List<EventSection>,
    val displayMode: DisplayMode = DisplayMode.LIST,
    val coloring: AppColoring? = null,
    val isLoading: Boolean = false,
    override val errorMessage: String?= null,
    val advertisement: Advertisement? = null,
    val mask: Mask? = null,
    val isScanEnabled: Boolean = false,
    val isAttending: Boolean = true,
) : ViewState
