package app.datetime

import com.dravono.apps.core.data.EventRepository2 as EventDataRepository
import com.dravono.apps.core.data.EventRepository
import com.dravono.apps.core.data.PreferencesManager
import app.event.TimezoneSettings
import dagger.Lazy
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

/**
 * Manages date adjustments in different modes
 */
class EventDateAdjuster(
        private val eventsCache: EventRepository,
        private val preferencesManager: PreferencesManager,
        private val eventRepository: Lazy<EventDataRepository>
) {
    /**
     * Adjust a date to the currently selected event and cached timezone
     */
    fun adjustToSelectedEvent(date: ZonedDateTime): ZonedDateTime {
        // With no selected event id, the date is returned unchanged.
        val selectedEventId = preferencesManager.selectedEventId ?: return date
        return adjustToEvent(date, selectedEventId)
    }

    /**
     * Adjust a date to a selected timezone
     */
    fun adjustToTimezone(date: ZonedDateTime, timezoneAdjustmentProvider: TimezoneSettings): ZonedDateTime {
        // When isDeviceTimezone is false, the same date object is returned.
        var adjustedDateTime = date
        // If user chose the device time zone convert to the system default zone, otherwise keep the original zone
        if (timezoneAdjustmentProvider.isDeviceTimezone())
            adjustedDateTime = adjustedDateTime.withZoneSameInstant(ZoneId.systemDefault())

        return adjustedDateTime
    }

    /**
     * Adjust a date to a specific event timezone from the cache
     */
    fun adjustToEvent(date: ZonedDateTime, eventId: String): ZonedDateTime {
        // An event missing from the cache leaves the date unchanged. Otherwise the cached event
        // supplies the timezone settings.
        val cachedEvent = eventsCache.getCachedEvent(eventId) ?: return date
        return adjustToTimezone(date, cachedEvent)
    }

}
