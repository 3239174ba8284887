package time

import org.threeten.bp.ZonedDateTime

/**
 * The current time, in the device's zone. Open so that tests can supply a fixed clock.
 */
open class DateProvider {
    open fun now(): ZonedDateTime = ZonedDateTime.now()
}
