package converter

import network.toDate
import org.threeten.bp.ZonedDateTime as DateTime

/**
 * Turns the API's ISO-8601 date-time text into a DateTime.
 */
class DateTimeConverter {
    fun convert(text: String): DateTime = text.toDate()
}
