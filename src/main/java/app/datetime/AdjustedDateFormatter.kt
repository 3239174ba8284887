package app.datetime

import app.event.TimezoneSettings
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.temporal.TemporalAccessor

/**
 * A date formatter that allows to adjust date to timezone via [EventDateAdjuster].
 * Adjustments apply before formatting and mode is changed via builder functions
 */
class AdjustedDateFormatter private constructor(
        private val formatter: DateFormatter,
        private val adjuster: EventDateAdjuster,
        private val mode: AdjustmentMode,
) {

    /**
     * At most one mode is active. If several were set, adjust and toString check them in a fixed
     * order: auto, then eventId, then timezoneProvider. The builders only ever set one.
     */
    private class AdjustmentMode(
            private val auto: Boolean = false,
            private val eventId: String? = null,
            private val timezoneProvider: TimezoneSettings? = null
    ) {
        /**
         * With no mode set, the date comes back unchanged, so the formatter behaves like a plain
         * DateFormatter.
         */
        fun adjust(date: ZonedDateTime, adjuster: EventDateAdjuster): ZonedDateTime {
            return when {
                auto -> adjuster.adjustToSelectedEvent(date)
                eventId != null -> adjuster.adjustToEvent(date, eventId)
                timezoneProvider != null -> adjuster.adjustToTimezone(date, timezoneProvider)
                else -> date
            }
        }

        override fun toString(): String {
            val mode = when {
                auto -> "auto"
                eventId != null -> "eventId: $eventId"
                timezoneProvider != null -> "event: $timezoneProvider"
                else -> "none"
            }
            return "AutoAdjuster, mode: $mode"
        }
    }

    /**
     * Starts with no adjustment, so dates format as given until a builder is called.
     */
    constructor(dateFormatter: DateFormatter, dateAdjuster: EventDateAdjuster)
            : this(dateFormatter, dateAdjuster, AdjustmentMode())

    /**
     * Only ZonedDateTime values are adjusted. Any other TemporalAccessor reaches the formatter untouched, whatever
     * mode is set.
     */
    private fun <T: TemporalAccessor> applyAdjustment(date: T): T {
        return when (date) {
            is ZonedDateTime -> mode.adjust(date, adjuster) as T
            else -> date
        }
    }

    /**
     * Adds an adjustment to a specific timezone before formatting
     */
    fun withTimezoneAdjustment(timezoneAdjustmentProvider: TimezoneSettings): AdjustedDateFormatter {
        // Each builder returns a new instance with a fresh mode, so modes never combine and the
        // receiver keeps its own mode.
        return AdjustedDateFormatter(formatter, adjuster, AdjustmentMode(
                timezoneProvider = timezoneAdjustmentProvider))
    }

    /**
     * Adds an adjustment to a specified event timezone before formatting
     */
    fun withEvent(eventId: String): AdjustedDateFormatter {
        return AdjustedDateFormatter(formatter, adjuster, AdjustmentMode(
                eventId = eventId))
    }

    /**
     * Adds an adjustment to the selected event timezone before formatting
     */
    fun withAutoAdjustment(): AdjustedDateFormatter {
        return AdjustedDateFormatter(formatter, adjuster, AdjustmentMode(auto = true))
    }

    /**
     * Adjust date based on the adjustment mode and call [DateFormatter.format] with adjusted
     * date
     */
    fun formatWithPattern(date: TemporalAccessor, format: DatePattern)
            = formatter.format(applyAdjustment(date), format)

    fun formatWithPatternString(date: TemporalAccessor, pattern: String)
            = formatter.formatWithPattern(applyAdjustment(date), pattern)

    fun formatAuto(date: ZonedDateTime) = formatter.formatDate(applyAdjustment(date))
    /**
     * Both ends go through the same mode, so formatRange compares them in the adjusted zone.
     */
    fun formatRange(start: ZonedDateTime, end: ZonedDateTime) = formatter.formatRange(
        start = applyAdjustment(start),
        end = applyAdjustment(end)
    )

    /**
     * Drops an optional adjustment to event timezone before formatting
     */
    fun withoutAdjustment(): AdjustedDateFormatter {
        return AdjustedDateFormatter(formatter, adjuster, AdjustmentMode())
    }

    /**
     * Adjust date based on the adjustment mode and call [DateFormatter.formatDayAndTime] with
     * adjusted date
     */
    fun formatRelativeDateTime(date: ZonedDateTime) = formatter.formatDayAndTime(applyAdjustment(date))

    /**
     * Example: "AdjustedDateFormatter, AutoAdjuster, mode: auto".
     */
    override fun toString() = "${AdjustedDateFormatter::class.java.simpleName}, $mode"

    fun getFormatter(): DateFormatter {
        return formatter
    }
}
