package appstate

import com.dravono.apps.core.data.PreferencesManager

/**
 * The event the user has selected, as the preferences keep it; null before one is chosen.
 */
class EventHolder(private val preferencesManager: PreferencesManager) {
    val eventId: String?
        get() = preferencesManager.selectedEventId
}
