package app.datetime

/**
 * How much of a session's date a time range shows: the times only, the day and the times, or the
 * day with its year and the times.
 */
enum class DateDisplayMode {
    FORCE_FULL_YEAR,
    TIME,
    DATE_AND_TIME
}
