package timezone

import app.activity.DeviceTimezoneSetting
import app.event.EventTypeChecker
import com.dravono.apps.core.data.EventRepository
import com.dravono.apps.core.data.db.room.model.event.EventType

/**
 * Whether a meeting of an event shows in the device's timezone: always for a virtual event, else as
 * the event's timezone display is toggled.
 */
class TimezoneAdjustmentGenerator(private val eventRepository: EventRepository) {

    fun getAdjustment(eventId: String, timezoneType: String?): DeviceTimezoneSetting =
        DeviceTimezoneSetting(EventType.fromValue(timezoneType)?.let(EventTypeChecker::isVirtual) == true ||
            eventRepository.getCachedEvent(eventId)?.isDeviceTimezone() == true)

    fun generate(eventId: String, type: String?): DeviceTimezoneSetting = getAdjustment(eventId, type)
}
