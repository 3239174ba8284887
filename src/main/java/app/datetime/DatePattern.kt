package app.datetime

/**
 * Model for dates format supported
 */
enum class DatePattern(val pattern: String) {

    // T means the time, formatted depending on the 24-hour setting and locale
    TIME_ONLY("T"),

    // Format a month
    MONTH_ONLY("MMMM"),
    /**
     * These are skeletons, not final patterns. DatePatternFactory replaces T and reorders the
     * fields for the locale.
     */
    MONTH_YEAR("MMMM yyyy"), // Use Month year
    DATETIME_FULL("EEEE dd MMMM T"),
    DATETIME_SHORT("EEE, MMM dd T"), // Short regarding day and month name
    DATETIME_SHORT_YEAR("EEE, MMM dd, yyyy T"),

    DATE_FULL("EEEE dd MMMM"), // Use Month name
    DATE_SHORT("EEE, MMM dd"), // Short regarding day and month name
    DATE_SHORT_YEAR("EEE, MMM dd, yyyy"),
    DATE_FULL_YEAR("EEEE, MMMM dd, yyyy"),

    MONTH_SHORT_AND_YEAR("MMM uuuu")
}
